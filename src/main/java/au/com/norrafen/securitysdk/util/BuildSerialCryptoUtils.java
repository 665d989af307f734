/*
 * Does the same AES/CBC string encryption and app-bound hashing as the ANDROID_ID variant, but
 * mixes in Build.SERIAL. The serial is the salt for generateEncryptionKey and
 * generatePBEKeyByAndroidId, and it is appended to the app key text after the package name.
 * generateAppKey builds the password, deriveKey turns passwords into 32-byte PBKDF2 keys, and
 * encrypt and decrypt use those bytes with a fresh random IV per call. Because the inputs differ,
 * keys and hashes from this class differ from AndroidIdCryptoUtils on the same device, so data
 * made by one does not match the other.
 */
package au.com.norrafen.securitysdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import support.log.Logger;

/**
 *  This class uses serial number from android.os.Build as a part of key generation.
 */

public class BuildSerialCryptoUtils implements CryptoUtilsProvider
{
    /**
     * One generator shared by all instances supplies each encrypt call's IV.
     */
    private static final SecureRandom random = new SecureRandom();

    /**
     * Set by the first generateEncryptionKey call and reused for the life of the instance.
     */
    private byte[] encryptionKey;

    private final Context context;

    public BuildSerialCryptoUtils(Context context)
    {
        this.context = context;
    }

    /**
     * This makes use of the AndroidId, and derives a key that is a 256 bit, 1000 iteration PBKDF2 key from
     * the 'android_id' password with the build serial as salt
     */
    @Override
    public byte [] generatePBEKeyByAndroidId() throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException
    {
        // The password comes from generatePBEKey, which uses the ANDROID_ID, and the salt is the
        // build serial.
        return generatePBEKey(Build.SERIAL).getEncoded();
    }

    /**
     * This is used to derive a PBKDF2 key from the given password and salt
     * @param password : The password to turn into a key
     * @param salt : The salt data to add so as not to produce identical keys for each password
     * @param algorithm : The algoritm to to use for the keyFactor, e.g. PBKDF2WithHmacSHA1
     * @param iterations : The number of iterations. Note, if the value is 0 then 1000 iterations will be used.
     * @param keyLength : The length of the final key
     * @return: Returns a key of type algorithm, based on the password, salt, and iterations
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchProviderException
     */
    private SecretKey deriveKey(final char[] password, final byte[] salt,
                                String algorithm, int iterations, int keyLength)
            throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException
    {
        // Only zero is replaced. Every caller here passes 1000, and a negative count, a
        // non-positive key length or an empty salt makes PBEKeySpec throw
        // IllegalArgumentException.
        if (iterations == 0)
            iterations = 1000;

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
        PBEKeySpec keySpec = new PBEKeySpec(password, salt, iterations, keyLength);
        return keyFactory.generateSecret(keySpec);
    }

    /**
     * This used to generate PBEKey.
     * @param salt
     * @return PBEKey
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchProviderException
     */
    @Override
    public SecretKey generatePBEKey(String salt) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException
    {
        // 1000 rounds and 256 bits give 32 key bytes, matching what generateEncryptionKey
        // produces.
        return deriveKey(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).toCharArray(),
                salt.getBytes(),
                "PBKDF2WithHmacSHA1",
                1000,
                256);
    }

    /**
     * returns an encrypted string from a plain text input using the specified key.
     * @param keyData is from generatePBEKey
     * @param src plaintext source string to be encrypted.
     * @return the encrypted string.
     */
    @Override
    public String encrypt(byte[] keyData, String src)
    {
        // Null or empty text is handed back as-is, with no IV or separator added.
        if (src == null || (src.length() == 0))
        {
            return src;
        }
        try
        {
            Cipher ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV has the cipher's block size, 16 bytes for AES, and a new one is drawn for
            // every call.
            byte[] iv = new byte[ecipher.getBlockSize()];
            random.nextBytes(iv);
            IvParameterSpec ivps = new IvParameterSpec(iv);
            SecretKeySpec secretKey = new SecretKeySpec(keyData, "AES/CBC/PKCS5Padding");
            ecipher.init(Cipher.ENCRYPT_MODE, secretKey, ivps);
            // Example: "hello" (5 bytes) pads to 16 bytes of ciphertext, giving 22 IV characters,
            // "]" and 22 more, 45 in all. The named-charset getBytes can throw
            // UnsupportedEncodingException, which is caught below like any other failure.
            return Base64.encodeToString(iv, Base64.NO_PADDING | Base64.NO_WRAP) + "]" + encodeBase64(ecipher.doFinal(src.getBytes("UTF-8")));
        }
        catch (Exception e)
        {
            // Failures are logged and turned into null, never thrown to the caller.
            Logger.error(e, "Encryption failed");
            return null;
        }
    }

    /**
     * decrypts the given encrypted string with the specified key.
     * @param keyData get from generatePBEKey
     * @param dec encrypted string to be decrypted.
     * @return the plaintext version of the decrypted string.
     */
    @Override
    public String decrypt(byte[] keyData, String dec)
    {
        if (dec == null || (dec.length() == 0))
        {
            return dec;
        }
        try
        {
            Cipher dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // "]" never appears in Base64 output, so a valid input splits into exactly IV and
            // ciphertext. Text without it makes tokens[1] throw, which ends in null.
            String[] tokens = dec.split("]");
            byte[] iv = Base64.decode(tokens[0], Base64.NO_PADDING | Base64.NO_WRAP);
            IvParameterSpec ivps = new IvParameterSpec(iv);
            SecretKeySpec secretKey = new SecretKeySpec(keyData, "AES/CBC/PKCS5Padding");
            // Decryption only succeeds with the key bytes used by encrypt. A mismatch typically
            // fails the padding check in doFinal and is caught.
            dcipher.init(Cipher.DECRYPT_MODE, secretKey, ivps);
            return new String(dcipher.doFinal(decodeBase64(tokens[1])), "UTF-8");
        }
        catch (Exception e)
        {
            Logger.error(e, "Decryption failed");
            return null;
        }
    }

    /**
     * No padding or line breaks, matching how the IV is encoded in encrypt.
     */
    private String encodeBase64(byte[] buf)
    {
        return Base64.encodeToString(buf, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private byte[] decodeBase64(String str)
    {
        return Base64.decode(str, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * @return an encryptionKey derived from the appPassword with a salt of the build serial.
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchProviderException
     */
    @Override
    public byte[] generateEncryptionKey() throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException
    {
        // The key is derived once per instance, and the cached bytes are returned afterwards.
        if (encryptionKey == null)
        {
            // The serial feeds both sides: it is part of the app key password and it is also the
            // salt.
            encryptionKey = deriveKey(generateAppKey().toCharArray(), Build.SERIAL.getBytes(), "PBKDF2WithHmacSHA1",
                    1000,
                    256).getEncoded();
        }
        return encryptionKey;
    }

    /**
     *  Uses password based implementation to generate the hash of the input. used by encrypted preferences
     * @param val: value need to be hashed.
     * @return the hashed input.
     */
    @Override
    public String hashPBEWithAppKey(String val)
    {
        try
        {
            // The value is the PBKDF2 password and the app key is the salt, so the same value on
            // the same device and app always gives the same 43-character result.
            SecretKey keyData = deriveKey(val.toCharArray(), generateAppKey().getBytes(), "PBKDF2WithHmacSHA1",
                    1000,
                    256);
            return encodeBase64(keyData.getEncoded());
        }
        catch (Exception e)
        {
            // A null val throws at toCharArray and ends here, so null is returned.
            Logger.error(e, "generateExamplePBEHash()");
        }
        return null;
    }

    /**
     *  Uses somewhat higher-level implementation of the message digest to generate the hash of the input. used by encrypted preferences
     * @param aMessage: value need to be hashed
     * @return the hashed input
     */
    @Override
    public String hashSHA256WithAppKey(String aMessage)
    {
        try
        {
            // 1000 extra rounds on top of the first salted hash give 1001 SHA-256 applications.
            // The 32-byte result becomes 43 Base64 characters.
            byte[] input = digestSha256(aMessage, generateAppKey().getBytes(), 1000);
            return encodeBase64(input);
        }
        catch (Exception e)
        {
            Logger.error(e, "hashWithAppInfo():");
        }
        return null;
    }

    /**
     * this method make use be responsible for hashing an input using SHA-256 common-digest algorithm.
     * @param aMessage
     * @param salt
     * @param iterationCount
     * @return A SHA-256 hash of aMessage, with salt, and iterated iterationCount,Number of times the algorithm defined in the method
     * should be applied.
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    private byte[] digestSha256(String aMessage, byte[] salt, int iterationCount) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        return digestIterated("SHA-256", aMessage, salt, iterationCount);
    }

    /**
     * Performs an iterated digest of the message.
     *
     * @param digest         the message digest algorithm to use.
     * @param input          the input to be digested.
     * @param salt           salt to use during this operation.
     * @param iterationCount Number of iterations to perform.
     * @return A hash
     * @throws UnsupportedEncodingException if the service does not support the character encoding
     */
    private byte[] digestIterated(String digest, String input,
                                  byte[] salt, int iterationCount)
            throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        MessageDigest mDigest = MessageDigest.getInstance(digest);
        mDigest.reset();
        mDigest.update(salt);
        byte[] digestBytes = mDigest.digest(input.getBytes("UTF-8"));
        // The first digest covers salt plus UTF-8 input. Each pass then rehashes only the previous
        // digest, so the salt affects the result through the first round alone.
        for (int i = 0; i < iterationCount; i++)
        {
            mDigest.reset();
            digestBytes = mDigest.digest(digestBytes);
        }

        return digestBytes;
    }

    /**
     * this method used by the cryptographic utility methods to generate a password used for encrypting and or decrypting.
     * @return initialised app password used by the cryptographic utility methods
     */
    @Override
    public String generateAppKey()
    {
        // The Android ID, package name, build serial and app signatures are concatenated
        // and used for the encryption password.
        StringBuilder os = new StringBuilder();
        // An absent ANDROID_ID makes getString return null, which StringBuilder appends as the
        // text "null".
        os.append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        os.append(context.getPackageName());
        // Adding the serial here is what makes this app key, and every hash salted with it, differ
        // from the ANDROID_ID variant.
        os.append(Build.SERIAL);

        try
        {
            // Gets the current app signatures in its packageInfo.
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            // Each signer certificate is appended in its toChars text form, so re-signing the app
            // changes the derived keys.
            for (Signature signature : packageInfo.signatures)
            {
                os.append(signature.toChars());
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A fixed marker replaces the signatures when the package lookup fails, so the method
            // still returns a value.
            os.append("AppSignatureNotFound?!?!");
        }

        return os.toString();
    }
}
