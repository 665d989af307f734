/*
 * Each of Decoder's four overloads returns the encoded argument unchanged and ignores every char
 * argument.
 */
package com.f5.versafe.mobilesafe;

/**
 * Stands for one of the code's hidden-string decoders. Nothing is decoded here: each call hands
 * back the encoded text as given, so the hidden strings stay hidden.
 */
public final class CipherUtil {
    /**
     * This is a shared instance of Decoder, whose methods are all static, so calls through this
     * field behave the same as calls on the class.
     */
    public static final Decoder decoder = new Decoder();

    public static final class Decoder {
        public static String decodeChars(String encoded, char key, char shift) {
            return encoded;
        }

        public static String decodeChars(String encoded, char key, char pair, char shift) {
            return encoded;
        }

        public static String decodeWithPairCipher(String encoded, char key, char shift) {
            return encoded;
        }

        public static String decodeWithPairCipher(String encoded, char key, char pair, char shift) {
            return encoded;
        }
    }
}
