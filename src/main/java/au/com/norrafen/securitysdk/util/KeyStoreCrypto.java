/*
 * Encrypts and decrypts strings with AES/GCM keys generated inside the key store named by the
 * constructor argument. Keys are addressed by alias, and getSecretKey creates a key the first time
 * its alias is used. encrypt stores the cipher's IV in front of the ciphertext as base64(IV) + "]"
 * + base64(ciphertext with tag). decrypt splits that text and rebuilds the GCM parameters. The key
 * store is loaded once in the constructor and shared by every call on the instance.
 */
package au.com.norrafen.securitysdk.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

import support.log.Logger;

/**
 * This class makes use of AndroidKeyStore for key generation, decryption, encryption
 * for android M+ devices.
 */

public class KeyStoreCrypto
{
    private KeyStore keyStore;
    // Android Key store type
    private String keyStoreType;

    public KeyStoreCrypto(String keyStoreType)
    {
        this.keyStoreType = keyStoreType;
        // Loading happens here and its errors are only logged, so construction does not throw.
        // After a failed load, later key calls fail instead.
        initKeyStore();
    }

    public static boolean isKeyStoreAvailable()
    {
        // The key-store key classes used below need API 23 (M), so callers should check this
        // before using the key methods.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void initKeyStore()
    {
        try
        {
            keyStore = KeyStore.getInstance(keyStoreType);
            // A key store must be loaded before any alias lookup. null supplies no input stream or
            // password.
            keyStore.load(null);
        }
        catch (Exception e)
        {
            Logger.error(e, "init keyStore failed");
        }
    }


    private String encodeBase64(byte[] buf)
    {
        return Base64.encodeToString(buf, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private byte[] decodeBase64(String str)
    {
        return Base64.decode(str, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void generateKeyStoreKey(String alias, boolean authRequired)
            throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException
    {
        // An existing alias is left untouched, so authRequired only takes effect when the key is
        // first created.
        if (!keyStore.containsAlias(alias))
        {
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStoreType);
            keyGen.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .setUserAuthenticationRequired(authRequired)
                    .build());

            keyGen.generateKey();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void removeKeyStoreKey(String alias) throws KeyStoreException
    {
        // After deletion, the next getSecretKey creates a fresh key under the same alias, and text
        // encrypted with the old key then decrypts to null.
        keyStore.deleteEntry(alias);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public Key getSecretKey(String alias) throws Exception
    {
        // Always passes false, so a key first created through this path never requires user
        // authentication.
        generateKeyStoreKey(alias, false);

        return keyStore.getKey(alias, null);
    }

    /**
     * returns an encrypted string from a plain text input using the specified key.
     * @param src plaintext source string to be encrypted.
     * @return the encrypted string.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public String encrypt(String alias, String src)
    {
        // Null or empty text is returned unchanged and never touches the key store.
        if (src == null || (src.length() == 0))
        {
            return src;
        }
        try
        {
            Cipher encryptor = Cipher.getInstance("AES/GCM/NoPadding");
            encryptor.init(Cipher.ENCRYPT_MODE, getSecretKey(alias));
            // The IV is whatever the cipher chose at init. It is read back so decrypt can use it
            // again.
            byte[] vector = encryptor.getIV();

            // "]" is outside the Base64 alphabet, so it separates IV and ciphertext without
            // ambiguity. Any failure below is logged and becomes null.
            return Base64.encodeToString(vector, Base64.NO_PADDING | Base64.NO_WRAP)
                    + "]"
                    + encodeBase64(encryptor.doFinal(src.getBytes("UTF-8")));
        }
        catch (Exception e)
        {
            Logger.error(e, "Encryption failed");
            return null;
        }
    }

    /**
     * decrypts the given encrypted string with the specified key.
     * @param dec encrypted string to be decrypted.
     * @return the plaintext version of the decrypted string.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public String decrypt(String alias, String dec)
    {
        if (dec == null || (dec.length() == 0))
        {
            return dec;
        }
        try
        {
            Cipher decryptor = Cipher.getInstance("AES/GCM/NoPadding");

            // Text without "]" leaves one token, so to[1] throws and the catch returns null.
            String[] to = dec.split("]");
            byte[] iv = Base64.decode(to[0], Base64.NO_PADDING | Base64.NO_WRAP);

            // The 128-bit tag length must match the one used when encrypting, which was the
            // cipher's default there. A wrong key or altered text fails GCM's tag check in doFinal
            // and ends in null.
            decryptor.init(Cipher.DECRYPT_MODE, getSecretKey(alias), new GCMParameterSpec(128, iv));

            return new String(decryptor.doFinal(decodeBase64(to[1])), "UTF-8");
        }
        catch (Exception e)
        {
            Logger.error(e, "Decryption failed");
            return null;
        }
    }

}
