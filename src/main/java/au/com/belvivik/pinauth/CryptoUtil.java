package au.com.belvivik.pinauth;

import f.bh;
import f.bk;
import f.bm;
import f.br;
import f.bs;
import f.bt;
import f.bu;
import f.bw;
import f.bx;
import f.ca;
import f.cf;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Internal utility methods for working with crypto functions like encrypting from a key and
 * message etc.
 */
class CryptoUtil {

    /**
     * Extracts the number of bits required from the bit-reversed first three bytes of the data.
     */
    static int extractBits(byte[] data, int bitCount) {
        int result = 0;
        for (int i = 0; i < 3; i++) {
            result <<= 8;
            result |= data[i] & 0xff;
        }
        result = Integer.reverse(result << 8);
        result = result & ((1 << bitCount) - 1);
        return result;
    }

    private static bh createCipher(boolean encrypting, byte[] key, String algorithm) {
        bh cipher;
        if ("AES".equalsIgnoreCase(algorithm) || key.length == 32) {
            cipher = new bu();
        } else {
            cipher = new bw();
        }
        cipher.a(encrypting, new ca(key));
        return cipher;
    }

    static String toHex3(int num) {
        byte[] chunk=new byte[3];
        num = Integer.reverse(num);
        for(int i=0; i < chunk.length; i++) {
            num = num >> 8;
            chunk[chunk.length -1 - i] = (byte)num;
        }
        return HexCodec.toHex(chunk);
    }

    static String generateCode(byte[] key,byte[] message) {
        ca keyParams = new ca(key);

        bw d = new bw();
        d.a(true, keyParams);
        byte[] input = new byte[8];
        int l = Math.min(input.length,message.length);
        System.arraycopy(message,0,input,0,l);
        byte[] output = new byte[8];
        d.a(input, 0, output, 0);

        char[] code = new char[8];
        for (int i = 0; i < code.length; i++) {
            code[i] = (char)((((int)output[i]) & 0xFF) % 10 + (byte) '0');
        }

        return new String(code);
    }

    static void incrementCounter(byte[] counter){
        for(int i=counter.length -1; i >= 0; i--){
            if(counter[i] != 0x09) {
                counter[i] = (byte)((int)counter[i] + 1);
                break;
            }else{
                counter[i] = 0x00;
            }
        }
    }

    static boolean verifySignature(String publicKey, String message,
            String signature)  {
        try {
            if(publicKey == null || publicKey.length() == 0){
                return false;
            }
            byte[] keyBytes = cf.a(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(toUtf8Bytes(message));

            byte[] signData = cf.b(signature.getBytes());
            return verifier.verify(signData);
        } catch (Exception e) {
            return false;
        }
    }

    static byte[] sourceKey(RandomBytesSource randomBytesSource) {

        return randomBytesSource.generateBytes(24);
    }

    static byte[] digestAll(bk hash, byte[]... bytes){
        byte[] digest=new byte[hash.a()];
        byte[] data;
        for(int i=0; i < bytes.length; i++){
            data = bytes[i];
            if(data != null) {
                hash.a(data, 0, data.length);
            }
        }
        hash.a(digest, 0);
        return digest;
    }

    /**
     * Converts a string into bytes using the UTF-8 encoding, without throwing {@link
     * UnsupportedEncodingException}, by simply using the system default encoding as a backup.
     */
    static byte[] toUtf8Bytes(String text) {
        byte[] bytes = null;
        if (text != null) {
            try {
                bytes = text.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 is not available, fall back to the default encoding.
                bytes = text.getBytes();
            }
        }
        return bytes;
    }

    /**
     * Computes a Triple DES CBC-MAC of the UTF-8 text, sized to the requested number of bytes.
     * <p>
     * A 16 byte key is extended to 24 bytes by repeating its first 8 bytes.
     * </p>
     */
    static byte[] deriveBytes(byte[] key, String text, int byteCount) {
        if (key.length == 16) {
            byte[] newKey = new byte[24];
            System.arraycopy(key, 0, newKey, 0, key.length);
            System.arraycopy(key, 0, newKey, key.length, newKey.length - key.length);
            key = newKey;
        }
        byte[] message = toUtf8Bytes(text);
        bm hmac = new bx(new bw(), byteCount * 8);
        hmac.a(new ca(key));
        hmac.a(message, 0, message.length);
        byte[] output = new byte[byteCount];
        hmac.a(output, 0);
        return output;
    }

    static byte[] deriveTruncated(byte[] secretKey, byte[] message, int i) {
        byte[] digest = hashAllThird(secretKey, message);
        Arrays.fill(secretKey, (byte) 0);
        byte[] output = new byte[i];
        System.arraycopy(digest, 0, output, 0, output.length);
        return output;
    }

    static byte[] encryptBlocks(byte[] data, byte[] key, String algorithm) {
        // Declares one block as 128 bits or 16 bytes
        if (data.length != 16) {
            return null;
        }
        bh cipher = createCipher(true, key, algorithm);
        int w = cipher.a();
        byte[] output = new byte[data.length];
        for (int s = 0; s < data.length; s += w) {
            cipher.a(data, s, output, s);
        }
        return output;
    }

    public static byte[] decryptDesCbc(byte[] msg, byte[] key, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec myIv = new IvParameterSpec(iv);

        byte[] key24 = new byte[24];
        System.arraycopy(key,0, key24, 0, 24);

        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");

        SecretKeySpec keySpec = new SecretKeySpec(key24, "DESede");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, myIv);

        return cipher.doFinal(msg);
    }

    static byte[] hashAll(byte[]... bytes){

        return digestAll(new br(), bytes);
    }


    static int hashToBits(byte[] secretKey, byte[] message, int bitCount) {
        br h = new br();
        byte[] digest= new byte[h.a()];
        h.a(secretKey, 0, secretKey.length);
        h.a(message, 0, message.length);
        h.a(digest, 0);
        h.c();
        h.a(secretKey, 0, secretKey.length);
        h.a(message, 0, message.length);
        h.a(digest,0, digest.length);
        h.a(digest, 0);

        Arrays.fill(secretKey, (byte) 0);

        int num = extractBits(digest, bitCount);
        Arrays.fill(digest, (byte) 0);
        return num;
    }


    static byte[] encryptToBytes(byte[] secretKey, String text, int byteCount) {
        byte[] message = toUtf8Bytes(text);
        bu aes = new bu();
        bm hmac = new bx(aes, byteCount * 8);
        hmac.a(new ca(secretKey));
        hmac.a(message, 0, message.length);
        byte[] output = new byte[byteCount];
        hmac.a(output, 0);
        return output;
    }

    public static byte[] decryptDesEdeIso(byte[] msg, byte[] key)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{


        byte[] iv = new byte[8];
        IvParameterSpec myIv = new IvParameterSpec(iv);

        byte[] key24 = new byte[24];
        System.arraycopy(key,0, key24, 0, 16);
        System.arraycopy(key,0, key24,16, 8);

        Cipher cipher = Cipher.getInstance("DESede/CBC/ISO10126Padding");

        SecretKeySpec keySpec = new SecretKeySpec(key24, "DESede");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, myIv);

        return cipher.doFinal(msg);

    }

    static byte[] decryptBlocks(byte[] data, byte[] key, String algorithm) {
        // Declares one block as 128 bits or 16 bytes
        if (data.length != 16) {
            return null;
        }
        bh cipher = createCipher(false, key, algorithm);
        int w = cipher.a();
        byte[] output = new byte[data.length];
        for (int s = 0; s < output.length; s += w) {
            cipher.a(data, s, output, s);
        }
        return output;
    }

    static byte[] hashAllAlt(byte[]... bytes){

        return digestAll(new bs(), bytes);
    }

    static byte[] hashAllThird(byte[]... bytes){

        return digestAll(new bt(), bytes);
    }
}
