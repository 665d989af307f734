package com.f5.versafe.mobilesafe;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HybridCipher {

    // Shared counters that the methods below check and update as they run
    public static int counterA = 1;
    public static int expectedB = 0;
    public static int stepValue = 1;
    public static int modulusValue = 2;

    public static int getSeed() {
        return 58;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getUnit() {
        return 1;
    }

    public static String encryptHybrid(String data, PublicKey publicKey) {
        SecretKeySpec aesKey = generateSecretKey();

        if ((getSeed() + stepValue) * getSeed() % modulusValue != expectedB) {
            counterA = 11;
            expectedB = getSeed();
        }

        String encryptedData = encryptWithSecretKey(data, aesKey);
        String encryptedKey = encryptWithPublicKey(encodeKey(aesKey), publicKey);

        StringBuilder builder = new StringBuilder().append(encryptedKey);

        if ((counterA + stepValue) * counterA % modulusValue != expectedB) {
            counterA = 24;
            expectedB = 15;
        }

        builder.append(CryptoStrings.Decoder.decode("", '\u0083', '\u0005'));
        builder.append(encryptedData);

        return builder.toString();
    }

    public static String encryptWithSecretKey(String data, SecretKeySpec secretKey) {
        byte[] encryptedData;
        try {
            Cipher cipher = Cipher.getInstance(CryptoStrings.Decoder.decode("", '\u00ee', 'D', '\0'));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            encryptedData = cipher.doFinal(data.getBytes(CryptoStrings.Decoder.decode("", '\u001f', '\u0001')));
        } catch (Exception e) {
            return null;
        }

        if ((counterA + stepValue) * counterA % modulusValue != expectedB) {
            int current = counterA;
            if (current * (stepValue + current) % modulusValue != 0) {
                counterA = 75;
                expectedB = 58;
            }
            counterA = 76;
            expectedB = getSeed();
        }

        try {
            return FileUtils.toHexString(encryptedData);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptWithSecretKey(String data, SecretKeySpec secretKey) {
        try {
            byte[] bytes = FileUtils.hexToBytes(data.replaceAll(
                    CryptoStrings.Decoder.decode("", '\u00b8', '\u0001'),
                    CryptoStrings.Decoder.decode("", '\u00c7', '\u0002')));

            Cipher cipher = Cipher.getInstance(CryptoStrings.Decoder.decode("", 'l', '\u0004'));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(bytes));
        } catch (Exception e) {
            if ((getSeed() + stepValue) * getSeed() % modulusValue != expectedB) {
                int current = counterA;
                if (current * (getUnit() + current) % modulusValue != 0) {
                    counterA = 1;
                    expectedB = getSeed();
                }
                counterA = getSeed();
                expectedB = getSeed();
            }
            return null;
        }
    }

    public static byte[] hashBytes(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance(CryptoStrings.Decoder.decode("", '\u0092', '\u00a5', '\u0003'));
            return digest.digest(data);
        } catch (NoSuchAlgorithmException e) {
            int current = counterA;
            if (current * (getUnit() + current) % modulusValue != 0) {
                counterA = getSeed();
                expectedB = getSeed();
            }
            return null;
        }
    }

    public static byte[] hashBytesSafe(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance(CryptoStrings.Decoder.decode("", '\u0005', '\u00bb', '\u0002'));
            return digest.digest(data);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static SecretKeySpec generateSecretKey() {
        SecretKey key;
        try {
            KeyGenerator generator = KeyGenerator.getInstance(CryptoStrings.Decoder.decode("", ']', '\u0004'));
            generator.init(128);
            key = generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        if ((counterA + stepValue) * counterA % getTwo() != expectedB) {
            counterA = 24;
            expectedB = getSeed();
        }
        return toSecretKey(key.getEncoded());
    }

    public static SecretKeySpec toSecretKey(byte[] data) {
        SecretKeySpec spec = new SecretKeySpec(data, CryptoStrings.Decoder.decode("", 'f', '\u00e0', '\u0001'));
        if ((counterA + stepValue) * counterA % modulusValue != expectedB) {
            counterA = getSeed();
            expectedB = getSeed();
        }
        return spec;
    }

    public static String encodeKey(SecretKeySpec key) {
        String encoded = FileUtils.toHexString(key.getEncoded());

        int current = counterA;
        if (current * (stepValue + current) % modulusValue != 0) {
            counterA = getSeed();
            expectedB = 79;
        }
        return encoded;
    }

    public static PublicKey publicKeyFromCertificate(String certificate) {
        counterA = 13;
        try {
            return CertificateFactory.getInstance(CryptoStrings.Decoder.decode("", '\u008e', '\u00af', '\u0001'))
                    .generateCertificate(new ByteArrayInputStream(certificate.getBytes()))
                    .getPublicKey();
        } catch (CertificateException e) {
            return null;
        }
    }

    public static String encryptWithPublicKey(String data, PublicKey publicKey) {
        byte[] bytes;
        try {
            bytes = data.getBytes(CryptoStrings.Decoder.decode("", '\u00e3', '\u00a3', '\u0002'));
        } catch (Exception e) {
            return null;
        }

        if ((counterA + stepValue) * counterA % modulusValue != expectedB) {
            counterA = 87;
            expectedB = getSeed();
        }

        try {
            Cipher cipher = Cipher.getInstance(CryptoStrings.Decoder.decode("", '\u0098', '\u0002'));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedData = cipher.doFinal(bytes);
            String result = FileUtils.toHexString(encryptedData);

            return result;
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptWithPrivateKey(String data, PrivateKey privateKey) {
        byte[] bytes;
        try {
            bytes = FileUtils.hexToBytes(data.replaceAll(
                    CryptoStrings.Decoder.decode("", '`', '\u0003'),
                    CryptoStrings.Decoder.decode("", 'C', '\u008b', '\u0003')));
        } catch (Exception e) {
            return null;
        }

        if ((getSeed() + stepValue) * getSeed() % modulusValue != expectedB) {
            counterA = 85;
            expectedB = 27;
        }

        try {
            Cipher cipher = Cipher.getInstance(CryptoStrings.Decoder.decode("", 'L', '\u0001'));
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            String result = new String(cipher.doFinal(bytes));

            return result;
        } catch (Exception e) {
            return null;
        }
    }

}
