/*
 * Verifies a SHA1withRSA signature over text after normalising it: spaces and line breaks are
 * stripped and the text is lowercased before verification, so the signer must have signed that
 * same normalised form. Any failure yields false, including null arguments, malformed Base64 or a
 * bad key.
 */
package au.com.norrafen.securitysdk.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureValidationUtil
{
    /**
     * Used to validate signature signed on the content with the given public key
     * @param signatureInBase64
     * @param signedContent
     * @param filePublicKey
     * @return boolean
     */
    public static boolean validateSignedContentSignature(String signatureInBase64, String signedContent, String filePublicKey)
    {
        byte [] signature;
        String content;

        try
        {
            //Get signature for the file and file content.
            signature = Base64.decode(signatureInBase64.replace(" ", ""), Base64.DEFAULT);
            // Example: "Hello World\r\n" becomes "helloworld". "\r\n" is removed before a lone
            // "\n", but a lone "\r" and tabs remain.
            content = signedContent.replace(" ", "").replace("\r\n", "").replace("\n", "").toLowerCase();

            //public key (Base-64 encoded file PublicKey)
            byte[] publicKeyBytes = Base64.decode(filePublicKey, Base64.DEFAULT);
            // The key text must be bare Base64 of an X.509-encoded public key. PEM marker lines
            // are not stripped here, so such text fails to decode and the method returns false.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
            Signature pubSignature = Signature.getInstance("SHA1withRSA");
            pubSignature.initVerify(publicKey);
            // The normalised text is signed as bytes in the platform default charset, so the
            // signer must use the same encoding.
            pubSignature.update(content.getBytes());

            return pubSignature.verify(signature);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
    }
}
