package au.com.norrafen.sdk.softtoken;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;
import au.com.norrafen.sdk.softtoken.domain.RegistrationParameters;
import au.com.norrafen.sdk.softtoken.service.SoftTokenSaltService;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;
import au.com.norrafen.sdk.softtoken.util.NabErrorUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Wraps SoftTokenService. It adds OTP routing, PIN confirmation and the simple-PIN check;
 * everything else delegates directly.
 */
public class SoftTokenSdk implements SoftTokenInteractor
{
    @VisibleForTesting
    static final Set<String> simplePins;
    static
    {
        // Four-digit PINs rejected as easy to guess: repeated digits, ascending and descending
        // runs, and some common choices. Matching is exact, so PINs of other lengths never match.
        simplePins = new HashSet<>(Arrays.asList(
        "0000", "1111", "2222", "3333", "4444", "5555", "6666", "7777", "8888", "9999",
        "0123", "1234", "2345", "3456", "4567", "5678", "6789", "7890",
        "0987", "9876", "8765", "7654", "6543", "5432", "4321", "3210",
        "1212", "1004", "2000", "6969", "1122", "1313", "4321", "2001", "1010"));
    }

    @NonNull
    @VisibleForTesting
    final SoftTokenService softTokenService;

    SoftTokenSdk(@NonNull final SoftTokenService softTokenService)
    {
        this.softTokenService = softTokenService;
    }

    /**
     * Get a one time password, or a transaction one time password when transaction data is given.
     *
     * @param pin the PIN
     * @param transactionData transaction data json or otp data string, or null
     * @return the one time password or an error indicating the failure reason
     */
    @Override
    @SuppressWarnings("unchecked")
    public NabError<OneTimePassword> getOneTimePassword(final String pin, String transactionData)
    {
        NabError response;

        // Null gives a plain OTP. Data starting with '{' and ending with '}' is sent as JSON, e.g.
        // {"a":1}; anything else is an OTP data string. The transaction calls take the PIN second.
        if (transactionData == null)
        {
            response = softTokenService.getOneTimePassword(pin);
        }
        else if (transactionData.charAt(0) == '{' && transactionData.charAt(transactionData.length() - 1) == '}')
        {
            response = softTokenService.getTransactionOneTimePasswordFromJSON(transactionData, pin);
        }
        else
        {
            response = softTokenService.getTransactionOneTimePassword(transactionData, pin);
        }

        return response;
    }

    /**
     * Get remaining pin attempts.
     *
     * @return amount of attempts
     */
    @Override
    public int getRemainingPinAttempts()
    {
        return softTokenService.getRemainingPinAttempts();
    }

    /**
     * Check to see if pin is locked
     * @return true/false
     */
    @Override
    public boolean isPinLocked()
    {
        // Zero or negative remaining attempts count as locked.
        return softTokenService.getRemainingPinAttempts() <= 0;
    }

    @Override
    public boolean isPinSimple(String pin)
    {
        return simplePins.contains(pin);
    }

    /**
     * Set PIN of the SDK.
     *
     * @param currentPin the current PIN
     * @param newPin must match confirmPin
     * @param confirmPin must be same as newPin
     * @return Whether successful
     */
    @Override
    public NabError<Void> setPin(final String currentPin, final String newPin, final String confirmPin)
    {
        // Checked before the service is called, so on a mismatch setPin on the service never runs.
        if (!newPin.equals(confirmPin))
        {
            return NabErrorUtils.nabError("Setting pin failed: pin codes do not match");
        }
        return softTokenService.setPin(currentPin, newPin);
    }

    /**
     * Verify that the QRToken provided is valid.
     *
     * @param qrToken The QR token to verify
     * @param tokenType The type of the QR token
     * @return Whether successful
     */
    @Override
    @SuppressWarnings("unchecked")
    public NabError<Void> verifyQrToken(String qrToken, int tokenType)
    {
        // Registration runs with a fixed PIN to read the QR token. Success needs no error and a
        // qrTokenType equal to tokenType.
        NabError response = softTokenService.register(qrToken, "12345678");
        NabError<RegistrationParameters> registrationParametersResponse = (NabError<RegistrationParameters>) response;
        if (registrationParametersResponse.getErrorType() == NabError.ErrorType.NONE
                && registrationParametersResponse.getResponse().qrTokenType == tokenType)
        {
            return NabErrorUtils.nabSuccess((Void) null);
        }
        return NabErrorUtils.nabError("Something went wrong with QR code validation. Check that you\\'re using the correct QR code.");
    }

    /**
     * Verify that the PIN provided is valid.
     *
     * @param pin The PIN to verify.
     * @return Whether successful
     */
    @Override
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public NabError<Void> verifyPin(String pin)
    {
        // The PIN is verified by generating a one-time password; any failure cause is passed
        // through.
        NabError response = softTokenService.getOneTimePassword(pin);
        NabError<OneTimePassword> oneTimePasswordNabError = response;
        if (oneTimePasswordNabError.getErrorType() == NabError.ErrorType.NONE)
        {
            return NabErrorUtils.nabSuccess((Void) null);
        }
        else
        {
            return NabErrorUtils.nabError(oneTimePasswordNabError.getCause());
        }
    }

    @Override
    public NabError<String> getSessionSigningSignature(String pin, String phase1Payload, String phase2Payload)
    {
        return softTokenService.getSessionSigningSignature(phase1Payload, phase2Payload, pin);
    }

    @Override
    public String getTokenId()
    {
        return softTokenService.getTokenId();
    }

    public static class Builder
    {
        private Context context;

        public Builder()
        {
        }

        public Builder context(Context context)
        {
            this.context = context;
            return this;
        }

        public SoftTokenSdk build()
        {
            SoftTokenService softTokenService = new SoftTokenSaltService(context);
            // The builder drops its context after use, so a second build needs context set again.
            context = null;
            return new SoftTokenSdk(softTokenService);
        }
    }
}
