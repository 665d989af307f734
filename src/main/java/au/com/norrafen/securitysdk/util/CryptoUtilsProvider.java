/*
 * Defines the operations that CryptoUtils delegates to, implemented by the ANDROID_ID and
 * Build.SERIAL variants, which feed different device inputs into the same scheme.
 */
package au.com.norrafen.securitysdk.util;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

public interface CryptoUtilsProvider
{
    byte[] generatePBEKeyByAndroidId() throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException;

    SecretKey generatePBEKey(String salt) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException;

    /**
     * Both implementations expect raw AES key bytes, such as those from generateEncryptionKey, and
     * return null on failure.
     */
    String encrypt(byte[] keyData, String src);

    String decrypt(byte[] keyData, String dec);

    byte[] generateEncryptionKey() throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException;

    String hashPBEWithAppKey(String val);

    String hashSHA256WithAppKey(String aMessage);

    String generateAppKey();
}
