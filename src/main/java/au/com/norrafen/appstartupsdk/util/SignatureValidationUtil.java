/*
 * Checks an RSA signature over a piece of text. It returns true only when verification succeeds,
 * and false on a mismatch or any error. The signature and the public key are both decoded with
 * EncodedBytes, and the text is normalised before its bytes are verified.
 */
package au.com.norrafen.appstartupsdk.util;

import encoding.EncodedBytes;

import support.log.Logger;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureValidationUtil {

    public static boolean validateSignedContentSignature(String signature,
                                                         String signedContent,
                                                         String publicKey) {
        try {
            // Spaces are removed before decoding, so a signature split up by spaces still decodes.
            byte[] signatureHex = EncodedBytes.decode(signature.replace(" ", "")).toByteArray();

            // Removes spaces, CRLF, LF and tabs, in that order, then lower-cases the result, so
            // the signer must have applied the same normalisation; a lone carriage return
            // survives. For example, {"A": 1} followed by a newline is verified as {"a":1}.
            String signedContentWhitespaceRemoved = signedContent.replace(" ", "");
            signedContentWhitespaceRemoved = signedContentWhitespaceRemoved.replace("\r\n", "");
            signedContentWhitespaceRemoved = signedContentWhitespaceRemoved.replace("\n", "");
            signedContentWhitespaceRemoved = signedContentWhitespaceRemoved.replace("\t", "");

            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] signedData = signedContentWhitespaceRemoved.toLowerCase().getBytes();
            byte[] decodedKey = EncodedBytes.decode(publicKey).toByteArray();

            // After decoding, the key bytes must be an X.509 SubjectPublicKeyInfo structure, or
            // generatePublic throws and the result is false.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKeyFromPem = keyFactory.generatePublic(keySpec);

            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKeyFromPem);
            verifier.update(signedData);
            return verifier.verify(signatureHex);

        } catch (Exception e) {
            // Every exception, from null inputs to bad encoding or a wrong key format, is logged
            // at debug level and reported as false, so callers cannot tell a malformed key from a
            // non-matching signature.
            Logger.debug("Failed signature validation: ", e);
            return false;
        }
    }

}
