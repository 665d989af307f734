/*
 * Wraps a CryptoUtilsProvider and adds stateless static helpers. The constructor always asks the
 * factory for the CURRENT_VERSION provider, so every instance method delegates to the
 * ANDROID_ID-based implementation. The Serial variant is reachable only by calling the factory
 * with PREVIOUS_VERSION. The static helpers build RSA key pairs and PEM-style text, PKCS#10
 * certificate requests via Bouncy Castle, random hex strings, MD5 hex digests and sanitised file
 * names. Most of them report failure by returning null instead of throwing.
 */
package au.com.norrafen.securitysdk.util;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import support.log.Logger;

public class CryptoUtils
{
    /**
     * The factory matches on these strings, so changing either value changes which provider
     * existing callers receive.
     */
    public static final String CURRENT_VERSION = "AndroidID";
    public static final String PREVIOUS_VERSION = "Serial";

    // 16^4 - 1
    private final static int MAX_UNSIGNED_SHORT = (int) Math.pow(16, 4) -1;

    private CryptoUtilsProvider provider;

    public CryptoUtils(Context context)
    {
        // The provider is created once, so its cached encryption key lasts as long as this object.
        provider = CryptoUtilsProviderFactory.getCryptoUtilsProvider(context, CURRENT_VERSION);
    }


    /**
     * This makes use of the AndroidId, and derives a key that is a 256 bit, 1000 iteration PBKDF2 key
     * using the current provider
     */
    public byte[] generatePBEKeyByAndroidId() throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException
    {
        return provider.generatePBEKeyByAndroidId();
    }


    /**
     * This used to generate PBEKey.
     * @param salt
     * @return PBEKey
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchProviderException
     */
    public SecretKey generatePBEKey(String salt) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException
    {
        return provider.generatePBEKey(salt);
    }

    /**
     * returns an encrypted string from a plain text input using the specified key.
     * @param keyData is from generatePBEKey
     * @param src plaintext source string to be encrypted.
     * @return the encrypted string.
     */
    public String encrypt(byte[] keyData, String src)
    {
        return provider.encrypt(keyData, src);
    }

    /**
     * decrypts the given encrypted string with the specified key.
     * @param keyData get from generatePBEKey
     * @param dec encrypted string to be decrypted.
     * @return the plaintext version of the decrypted string.
     */
    public String decrypt(byte[] keyData, String dec)
    {
        return provider.decrypt(keyData, dec);
    }

    /**
     * @return an encryptionKey derived from the appPassword with a salt of android_id.
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     * @throws NoSuchProviderException
     */
    public byte[] generateEncryptionKey() throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchProviderException
    {
        return provider.generateEncryptionKey();
    }

    /**
     *  Uses password based implementation to generate the hash of the input. used by encrypted preferences
     * @param val: value need to be hashed.
     * @return the hashed input.
     */
    public String hashPBEWithAppKey(String val)
    {
        return provider.hashPBEWithAppKey(val);
    }

    /**
     *  Uses somewhat higher-level implementation of the message digest to generate the hash of the input. used by encrypted preferences
     * @param aMessage: value need to be hashed
     * @return the hashed input
     */
    public String hashSHA256WithAppKey(String aMessage)
    {
        return provider.hashSHA256WithAppKey(aMessage);
    }

    /**
     * this method used by the cryptographic utility methods to generate a password used for encrypting and or decrypting.
     * @return initialised app password used by the cryptographic utility methods
     */
    public String generateAppKey()
    {
        return  provider.generateAppKey();
    }

    public static String generateRsa1024PublicKey()
    {
        return generatePublicKey("RSA", 1024);
    }

    /**
     * Base64.DEFAULT inserts line breaks and a trailing newline, so the body is multi-line while
     * the header and footer are joined to it by spaces. Returns null when the algorithm is
     * unknown.
     */
    public static String generatePublicKey(String algorithm, int keySize)
    {
        KeyPair keyPair = generateKeyPair(algorithm, keySize);
        if (keyPair != null)
        {
            return String.format("-----BEGIN PUBLIC KEY----- %s -----END PUBLIC KEY-----",
                    Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.DEFAULT));
        }
        else
        {
            return null;
        }
    }

    public static KeyPair generateKeyPair(String algorithm, int keySize)
    {
        KeyPairGenerator keyGen;
        try
        {
            keyGen = KeyPairGenerator.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e)
        {
            Logger.debug(e.getStackTrace().toString());
            return null;
        }
        // Only an unknown algorithm becomes null. A key size the provider rejects still throws
        // InvalidParameterException from initialize.
        keyGen.initialize(keySize);
        return keyGen.genKeyPair();
    }

    public static String generateRandomHexString(int numChars)
    {
        SecureRandom random = new SecureRandom();
        StringBuffer hexBuff = new StringBuffer();
        while (hexBuff.length() < numChars)
        {
            // toHexString drops leading zeros, so each random int adds 1 to 8 characters. The loop
            // runs until at least numChars are gathered and then cuts the excess. numChars 0 gives
            // an empty string, and a negative value makes substring throw.
            hexBuff.append(Integer.toHexString(random.nextInt()));
        }
        return hexBuff.toString().substring(0, numChars);
    }

    public static KeyPair generateRsa1024KeyPair()
    {
        return generateKeyPair("RSA", 1024);
    }

    public static String getMd5HashAsHexString(String str)
    {
        MessageDigest messageDigest;
        try
        {
            messageDigest = MessageDigest.getInstance("MD5");
            // The input is hashed in the platform default charset.
            messageDigest.update(str.getBytes());
            byte[] messageDigestMD5 = messageDigest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigestMD5 : messageDigestMD5)
            {
                // Each byte becomes one or two lowercase hex digits without zero padding, so 0x0a
                // yields "a". The result is 16 to 32 characters long for the 16-byte digest.
                hexString.append(Integer.toHexString(0xFF & aMessageDigestMD5));
            }
            return hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // The fallback returns the first 30 characters of the input itself, and throws if the
            // input is shorter than that.
            return str.substring(0, 30);
        }
    }

    public static String generateEncryptionPassword(String token)
    {
        // Hashes the fixed text "android_id", so this prefix is the same on every call.
        String andoridIdPart = CryptoUtils.getMd5HashAsHexString("android_id");
        // The token must be at least 36 characters long or substring throws. The method keeps
        // characters 0–8, 20–22, 14–18, 10–12 and 24–35 in that order, 32 in all. Positions 9, 13,
        // 19 and 23, and anything from 36 on, are dropped.
        token = token.substring(0, 9) + token.substring(20, 23) + token.substring(14, 19) + token.substring(10, 13)
                + token.substring(24, 36);
        // The result has the variable-length hex form described for getMd5HashAsHexString.
        String encryptionPassword = CryptoUtils.getMd5HashAsHexString(andoridIdPart + token);
        return encryptionPassword;
    }

    public static X500Name generateNABX500()
    {
        X500NameBuilder nameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
        // The subject holds only a country and an organization RDN, both fixed in code.
        nameBuilder.addRDN(BCStyle.C, "AU");
        nameBuilder.addRDN(BCStyle.O, "ExampleOrg");
        return nameBuilder.build();
    }

    public static PKCS10CertificationRequest generateCSR(KeyPair keyPair, X500Name subjectInfo, String algorithm)
    {
        try
        {
            JcaPKCS10CertificationRequestBuilder p10Builder = new JcaPKCS10CertificationRequestBuilder(subjectInfo, keyPair.getPublic()); // subject name used in generated certificate

            // algorithm is a JCA signature name and must suit the key type. A mismatch makes build
            // fail and the method return null.
            JcaContentSignerBuilder csBuilder = new JcaContentSignerBuilder(algorithm);

            ContentSigner signer = csBuilder.build(keyPair.getPrivate());

            return p10Builder.build(signer);
        }
        catch (OperatorCreationException oce)
        {
            // Both catches return null, so callers cannot tell an unusable algorithm from other
            // failures.
            return null;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static String encodeCSR(PKCS10CertificationRequest csr)
    {
        // Returns null for a null request or an encoding error. The body is multi-line Base64
        // between single-line markers, as in generatePublicKey.
        if (csr != null)
        {
            try
            {
                return String.format("-----BEGIN CERTIFICATE REQUEST----- %s -----END CERTIFICATE REQUEST-----",
                        Base64.encodeToString(csr.getEncoded(), Base64.DEFAULT));
            }
            catch (IOException ioe)
            {
                return null;
            }
        }
        return null;
    }

    public static String getSafeFileName(String fileString)
    {
        if (fileString == null)
            return null;
        // Every character outside ASCII letters, digits, '.' and '-' becomes '_', so "a b/c.txt"
        // becomes "a_b_c.txt".
        return fileString.replaceAll("[^a-zA-Z0-9.-]", "_");
    }
}
