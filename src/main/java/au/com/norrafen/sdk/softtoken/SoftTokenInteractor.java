package au.com.norrafen.sdk.softtoken;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;

/**
 * Operations on an already activated soft token: one-time passwords, PIN state, PIN changes and
 * session signing.
 */
public interface SoftTokenInteractor
{
    /**
     * Get a one time password, or a transaction one time password when transaction data is given.
     *
     * @param pin the PIN
     * @param transactionData transaction data json or otp data string, or null
     * @return the one time password or an error indicating the failure reason
     */
    NabError<OneTimePassword> getOneTimePassword(final String pin, String transactionData);

    /**
     * Get remaining pin attempts.
     *
     * @return amount of attempts
     */
    int getRemainingPinAttempts();

    /**
     * Check to see if pin is locked
     * @return true/false
     */
    boolean isPinLocked();

    /**
     * Reports whether the PIN counts as too easy to guess. It does not compare the PIN with the
     * stored one.
     */
    boolean isPinSimple(String pin);

    /**
     * Set PIN of the SDK.
     *
     * @param currentPin the current PIN
     * @param newPin must match confirmPin
     * @param confirmPin must be same as newPin
     * @return Whether successful
     */
    NabError<Void> setPin(final String currentPin, final String newPin, final String confirmPin);

    /**
     * Verify that the QRToken provided is valid.
     *
     * @param qrToken The QR token to verify
     * @param tokenType The type of the QR token
     * @return Whether successful
     */
    NabError<Void> verifyQrToken(String qrToken, int tokenType);

    /**
     * Verify that the PIN provided is valid.
     *
     * @param pin The PIN to verify.
     * @return Whether successful
     */
    NabError<Void> verifyPin(String pin);

    /**
     * Produces a session signing signature from the PIN and the two phase payloads, or an error.
     */
    NabError<String> getSessionSigningSignature(String pin, String phase1Payload, String phase2Payload);

    /**
     * Identifier of the current soft token.
     */
    String getTokenId();
}
