/*
 * Computes the bank's side of a device's soft token without keeping any state of its own. At
 * registration it derives the activation code with four SHA-256 check digits and the key wrapped
 * by an XOR stream. Afterwards, accept advances only the counter held on the Bank.Device it is
 * given, and only when a code matches within WINDOW steps.
 */
package server.standin;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in bank server: the bank's side of a device's soft token. It makes the key package a
 * device imports (the key wrapped under a 16-digit activation code) and checks the codes the
 * device's token makes: the two-code confirmation at activation, then one-time codes from a
 * counter that starts after those two.
 */
final class SoftToken {

    /** The device tag that the app's PIN configuration uses in activation codes. */
    static final String DEVICE_TAG = System.getProperty("standin.deviceTag", "6100107");
    static final int KEY_ROUNDS = 24;
    /** How many counter steps ahead of the last code seen a code is still accepted. */
    static final int WINDOW = 20;

    private SoftToken() {
    }

    /** The activation code: 12 digits and 4 check digits tied to the token's serial number. */
    static String activationCode(String twelveDigits, String serial) {
        byte[] bcd = (twelveDigits + DEVICE_TAG + serial + "01").getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bcd.length; i++) {
            bcd[i] -= '0';
        }
        byte[] hash = sha256(bcd);
        StringBuilder code = new StringBuilder(twelveDigits);
        for (int i = 0; i < 4; i++) {
            code.append((char) ('0' + (hash[i] & 0xff) % 10));
        }
        return code.toString();
    }

    /** The key wrapped under the activation code, as the device unwraps it. */
    static byte[] wrap(byte[] key, String activationCode) {
        byte[] stored = activationCode.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < stored.length; i++) {
            stored[i] = (byte) ((stored[i] - '0') * 2);
        }
        return transform(key, stored, KEY_ROUNDS);
    }

    /** An XOR key stream from repeated SHA-256 of the wrapping key: its own inverse. */
    private static byte[] transform(byte[] data, byte[] key, int rounds) {
        byte[] seed = key;
        for (int r = 0; r < rounds; r++) {
            seed = sha256(seed, key);
        }
        byte[] output = new byte[data.length];
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            if (i % 32 == 0) {
                block = sha256(seed, new byte[]{(byte) (i / 32)});
            }
            output[i] = (byte) (data[i] ^ block[i % 32]);
        }
        return output;
    }

    /** The 8-digit code for a counter value: Triple DES of the counter, each byte mod 10. */
    static String code(byte[] key, byte[] counter) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            byte[] out = cipher.doFinal(counter, 0, 8);
            StringBuilder code = new StringBuilder();
            for (byte b : out) {
                code.append((char) ('0' + (b & 0xff) % 10));
            }
            return code.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The counter as the token steps it: each byte a decimal digit, carrying left. */
    static void increment(byte[] counter) {
        for (int i = counter.length - 1; i >= 0; i--) {
            if (counter[i] != 9) {
                counter[i]++;
                break;
            }
            counter[i] = 0;
        }
    }

    /** The confirmation the device sends after activating: the codes of counters 0 and 1. */
    static String confirmation(byte[] key) {
        byte[] counter = new byte[8];
        String first = code(key, counter);
        counter[7]++;
        return first + code(key, counter);
    }

    /**
     * Checks a one-time code against the device's counter, looking a few steps ahead, and moves
     * the counter past a code that matches, so that no code is accepted twice.
     */
    static boolean accept(Bank.Device device, String otp) {
        byte[] counter = device.counter.clone();
        for (int step = 0; step < WINDOW; step++) {
            if (code(device.key, counter).equals(otp)) {
                increment(counter);
                device.counter = counter;
                return true;
            }
            increment(counter);
        }
        return false;
    }

    private static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
