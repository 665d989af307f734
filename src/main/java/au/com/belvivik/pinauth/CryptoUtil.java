/*
 * Stateless cryptographic helpers built on BouncyCastle engines and JCA ciphers. The hash helpers
 * all go through digestAll with SHA-1, SHA-256 or SHA-512. The block helpers pick AES or Triple
 * DES through createCipher, and the MAC helpers run CBC-MAC. validationValue turns a digest into a
 * small number, and formatValidation renders it as six hex digits. deriveTruncated and
 * computePinValue zero the secretKey array the caller passes in.
 */
package au.com.belvivik.pinauth;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.macs.CBCBlockCipherMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Base64;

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
    static int validationValue(byte[] data, int bitCount) {
        // The loop packs bytes 0 to 2 big-endian. Shifting left 8 and reversing moves the first
        // data bit to bit 0, and the mask keeps bitCount bits. Example: data starting 0x80 0x00
        // 0x00 gives 1 for any bitCount from 1 to 24. Bits above 24 are always zero, and a
        // bitCount of 0 returns 0.
        int result = 0;
        for (int i = 0; i < 3; i++) {
            result <<= 8;
            result |= data[i] & 0xff;
        }
        result = Integer.reverse(result << 8);
        result = result & ((1 << bitCount) - 1);
        return result;
    }

    private static BlockCipher createCipher(boolean encrypting, byte[] key, String algorithm) {
        BlockCipher cipher;
        // A 32-byte key forces AES even when the algorithm is DESede. Triple DES has an 8-byte
        // block, so the 16-byte helpers run two blocks with it.
        if ("AES".equalsIgnoreCase(algorithm) || key.length == 32) {
            cipher = new AESEngine();
        } else {
            cipher = new DESedeEngine();
        }
        cipher.init(encrypting, new KeyParameter(key));
        return cipher;
    }

    static String formatValidation(int num) {
        byte[] chunk=new byte[3];
        // Reversing undoes validationValue's bit order. The three shifts then place bits 8 to 31
        // into chunk[2], chunk[1] and chunk[0], so formatValidation(validationValue(d, 24)) is the
        // hex of d's first three bytes.
        num = Integer.reverse(num);
        for(int i=0; i < chunk.length; i++) {
            num = num >> 8;
            chunk[chunk.length -1 - i] = (byte)num;
        }
        return HexCodec.encode(chunk);
    }

    static String formatCode(byte[] key,byte[] message) {
        KeyParameter keyParams = new KeyParameter(key);

        DESedeEngine d = new DESedeEngine();
        d.init(true, keyParams);
        // Only the first 8 bytes of message count, and a shorter message is padded with zero
        // bytes.
        byte[] input = new byte[8];
        int l = Math.min(input.length,message.length);
        System.arraycopy(message,0,input,0,l);
        byte[] output = new byte[8];
        d.processBlock(input, 0, output, 0);

        char[] code = new char[8];
        for (int i = 0; i < code.length; i++) {
            // Each unsigned output byte becomes its value mod 10 as an ASCII digit. For example,
            // 0xFF is 255 and gives '5', and the result always has eight digits.
            code[i] = (char)((((int)output[i]) & 0xFF) % 10 + (byte) '0');
        }

        return new String(code);
    }

    static void incrementSequence(byte[] counter){
        // The array is read as decimal digits, one per byte, most significant first. The last
        // digit that is not 9 is incremented and trailing 9s become 0, so {0,9,9} becomes {1,0,0}
        // and {9,9} wraps to {0,0}.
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
            // Any decoding, key or verification exception, including one from a null signature,
            // lands in the catch and returns false.
            byte[] keyBytes = Base64.decode(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update(toUtf8Bytes(message));

            byte[] signData = Base64.decode(signature.getBytes());
            return verifier.verify(signData);
        } catch (Exception e) {
            return false;
        }
    }

    static byte[] sourceKey(RandomBytesSource randomBytesSource) {

        // Twenty-four bytes matches DefaultPinConfig.getKeyLength.
        return randomBytesSource.generateBytes(24);
    }

    static byte[] digestAll(Digest hash, byte[]... bytes){
        byte[] digest=new byte[hash.getDigestSize()];
        byte[] data;
        // Null entries are skipped, and inputs are hashed back to back with no separator, so {AB,
        // C} and {A, BC} give the same digest.
        for(int i=0; i < bytes.length; i++){
            data = bytes[i];
            if(data != null) {
                hash.update(data, 0, data.length);
            }
        }
        hash.doFinal(digest, 0);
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
    static byte[] computeMac(byte[] key, String text, int byteCount) {
        if (key.length == 16) {
            byte[] newKey = new byte[24];
            System.arraycopy(key, 0, newKey, 0, key.length);
            System.arraycopy(key, 0, newKey, key.length, newKey.length - key.length);
            key = newKey;
        }
        byte[] message = toUtf8Bytes(text);
        // The MAC size is byteCount times 8 bits, so byteCount must fit within the 8-byte Triple
        // DES block. Keys of any length other than 16 bytes pass through unchanged.
        Mac hmac = new CBCBlockCipherMac(new DESedeEngine(), byteCount * 8);
        hmac.init(new KeyParameter(key));
        hmac.update(message, 0, message.length);
        byte[] output = new byte[byteCount];
        hmac.doFinal(output, 0);
        return output;
    }

    static byte[] deriveTruncated(byte[] secretKey, byte[] message, int i) {
        // The output is the first i bytes of the SHA-512 of secretKey then message, so i can be at
        // most 64.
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
        // Each block is processed independently, and decryptBlocks with the same key and algorithm
        // reverses the result.
        BlockCipher cipher = createCipher(true, key, algorithm);
        int w = cipher.getBlockSize();
        byte[] output = new byte[data.length];
        for (int s = 0; s < data.length; s += w) {
            cipher.processBlock(data, s, output, s);
        }
        return output;
    }

    public static byte[] decryptWithIv(byte[] msg, byte[] key, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec myIv = new IvParameterSpec(iv);

        byte[] key24 = new byte[24];
        // Only the first 24 bytes of key are used. With NoPadding, msg must be a whole number of
        // 8-byte blocks and iv must be 8 bytes.
        System.arraycopy(key,0, key24, 0, 24);

        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");

        SecretKeySpec keySpec = new SecretKeySpec(key24, "DESede");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, myIv);

        return cipher.doFinal(msg);
    }

    static byte[] concat(byte[]... bytes){

        // Returns the SHA-256 of the arrays in order, 32 bytes, and transform relies on that size
        // for its blocks.
        return digestAll(new SHA256Digest(), bytes);
    }


    static int computePinValue(byte[] secretKey, byte[] message, int bitCount) {
        SHA256Digest h = new SHA256Digest();
        byte[] digest= new byte[h.getDigestSize()];
        // The first digest of secretKey then message is fed back as a third input, giving SHA-256
        // of secretKey, message and that digest. Both secretKey and the digest are wiped, and only
        // the bitCount-bit value leaves the method.
        h.update(secretKey, 0, secretKey.length);
        h.update(message, 0, message.length);
        h.doFinal(digest, 0);
        h.reset();
        h.update(secretKey, 0, secretKey.length);
        h.update(message, 0, message.length);
        h.update(digest,0, digest.length);
        h.doFinal(digest, 0);

        Arrays.fill(secretKey, (byte) 0);

        int num = validationValue(digest, bitCount);
        Arrays.fill(digest, (byte) 0);
        return num;
    }


    static byte[] computeMacWithKey(byte[] secretKey, String text, int byteCount) {
        byte[] message = toUtf8Bytes(text);
        AESEngine aes = new AESEngine();
        // AES has a 16-byte block, so byteCount can reach 16 here, and the key must be 16, 24 or
        // 32 bytes.
        Mac hmac = new CBCBlockCipherMac(aes, byteCount * 8);
        hmac.init(new KeyParameter(secretKey));
        hmac.update(message, 0, message.length);
        byte[] output = new byte[byteCount];
        hmac.doFinal(output, 0);
        return output;
    }

    public static byte[] decryptWithKey(byte[] msg, byte[] key)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{


        // The IV is fixed at eight zero bytes. The 24-byte key is the first 16 bytes of key
        // followed by its first 8 again, so key needs at least 16 bytes.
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
        BlockCipher cipher = createCipher(false, key, algorithm);
        int w = cipher.getBlockSize();
        byte[] output = new byte[data.length];
        for (int s = 0; s < output.length; s += w) {
            cipher.processBlock(data, s, output, s);
        }
        return output;
    }

    static byte[] hashAllAlt(byte[]... bytes){

        return digestAll(new SHA1Digest(), bytes);
    }

    static byte[] hashAllThird(byte[]... bytes){

        return digestAll(new SHA512Digest(), bytes);
    }

    /**
     * Random bytes from the default configuration's random source, used for PIN key salts.
     */
    static byte[] randomBytes(int length) {
        return DefaultPinConfig.INSTANCE.getRandomSource().generateBytes(length);
    }

    /**
     * Digest of the UTF-8 text. A null text digests as no data.
     */
    static byte[] digest(String text) {
        return hashAllAlt(toUtf8Bytes(text));
    }

    /**
     * XORs the data with a key stream made from the key: the key is hashed once per round, and
     * block i of the stream is the digest of that seed and i. With the same key and rounds it is
     * its own inverse, so it both derives PIN keys and wraps keys.
     */
    static byte[] transform(byte[] data, byte[] key, int rounds) {
        byte[] seed = key;
        // With rounds 0 the seed is the key itself. Each round replaces the seed with the SHA-256
        // of the seed then the key.
        for (int r = 0; r < rounds; r++) {
            seed = concat(seed, key);
        }
        byte[] output = new byte[data.length];
        byte[] block = null;
        for (int i = 0; i < data.length; i++) {
            int blockSize = 32;
            // Thirty-two is the SHA-256 output size. Data of 40 bytes uses block 0 for bytes 0 to
            // 31 and block 1 for bytes 32 to 39.
            if (i % blockSize == 0) {
                block = concat(seed, new byte[]{(byte) (i / blockSize)});
            }
            output[i] = (byte) (data[i] ^ block[i % blockSize]);
        }
        return output;
    }

    /**
     * Unwraps a key wrapped by {@link #transform(byte[], byte[], int)} with the same key and rounds.
     */
    static byte[] decryptKey(byte[] encrypted, byte[] key, int rounds) {
        return transform(encrypted, key, rounds);
    }

    /**
     * The 24 byte Triple DES key for QR content: the digest of the secret and the IV, truncated.
     */
    static byte[] deriveContentKey(byte[] iv, byte[] secret) {
        // deriveTruncated zero-fills the secret array, so the caller's secret is gone after this
        // call.
        return deriveTruncated(secret, iv, 24);
    }
}
