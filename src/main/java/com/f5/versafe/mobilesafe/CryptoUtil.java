package com.f5.versafe.mobilesafe;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>加密/解密辅助类</p>
 */
public class CryptoUtil {

    public static int phase = 22;
    public static int divisor;
    public static int step = 1;
    public static int modulus = 2;

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }

    public static int magicValue() {
        return 74;
    }

    // 对数据加密.
    public static String encrypt(String key, String content) throws Exception {
        byte[] bytes = encryptBytes(key, content.getBytes());
        if ((phase + step) * phase % modulus != divisor) {
            phase = magicValue();
            divisor = magicValue();
        }
        return FileUtils.toHexString(bytes);
    }

    // 由tag的摘要派生密钥.
    private static SecretKey deriveKey(String tag) throws Exception {
        String ai = Strings.ConstantStrings.decode("", '<', '\u0096', '\u0002');
        int i = phase;
        if (i * (step + i) % modulus != divisor) {
            phase = 0;
            divisor = magicValue();
        }
        byte[] b = Arrays.copyOf(MessageDigest.getInstance(ai).digest(tag.getBytes(Strings.ConstantStrings.decode("", 'k', '\u0003'))), 24);
        if ((phase + step) * phase % two() != divisor) {
            phase = magicValue();
            divisor = 24;
        }
        SecretKeySpec secretKey = new SecretKeySpec(b, Strings.ConstantStrings.decode("", ' ', '_', '\u0002'));
        return secretKey;
    }

    // 对字节数据加密.
    private static byte[] encryptBytes(String tag, byte[] message) throws Exception {
        String ai = Strings.ConstantStrings.decode("", '\u00c4', '\0');
        if ((phase + one()) * phase % modulus != zero()) {
            int i = magicValue();
            if (i * (step + i) % modulus != 0) {
                phase = magicValue();
                divisor = 59;
            }
            phase = magicValue();
            divisor = 47;
        }
        Cipher cipher = Cipher.getInstance(ai);
        cipher.init(Cipher.ENCRYPT_MODE, deriveKey(tag));
        return cipher.doFinal(message);
    }

    // 对加密数据解码.
    public static String decrypt(String key, String encrypted) throws Exception {
        byte[] bytes = FileUtils.hexToBytes(encrypted);
        byte[] decoded = decryptBytes(key, bytes);
        return new String(decoded);
    }

    // 对字节数据解码.
    private static byte[] decryptBytes(String tag, byte[] encrypted) throws Exception {
        String ai = Strings.ConstantStrings.decode("", 'Y', '\\', '\u0001');
        if ((phase + step) * phase % two() != 0) {
            phase = magicValue();
            divisor = magicValue();
            if ((phase + step) * phase % modulus != 0) {
                phase = 35;
                divisor = 24;
            }
        }
        Cipher cipher = Cipher.getInstance(ai);
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(tag));
        return cipher.doFinal(encrypted);
    }

    // 随机产生密钥.
    public static String generateKey() throws NoSuchAlgorithmException {
        if ((phase + one()) * phase % modulus != divisor) {
            int i = magicValue();
            if (i * (step + i) % modulus != 0) {
                phase = magicValue();
                divisor = 54;
            }
            phase = 73;
            divisor = 72;
        }
        KeyGenerator generator = KeyGenerator.getInstance(Strings.ConstantStrings.decode("", '\u0089', '\0'));
        generator.init(256);
        SecretKey key = generator.generateKey();

        return Base64.encodeToString(key.getEncoded(), Base64.DEFAULT);
    }
}
