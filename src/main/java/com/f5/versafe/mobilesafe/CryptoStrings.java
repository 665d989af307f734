/*
 * Both decode overloads return the encoded string unchanged; the three- and four-character forms
 * differ only in which arguments they ignore.
 */
package com.f5.versafe.mobilesafe;

/**
 * Stands for one of the code's hidden-string decoders. Nothing is decoded here: each call hands
 * back the encoded text as given, so the hidden strings stay hidden.
 */
public final class CryptoStrings {
    public static final class Decoder {
        public static String decode(String encoded, char key, char shift) {
            return encoded;
        }

        public static String decode(String encoded, char key, char pair, char shift) {
            return encoded;
        }
    }
}
