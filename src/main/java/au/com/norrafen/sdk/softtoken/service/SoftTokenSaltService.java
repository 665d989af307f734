/*
 * Adapts a PinKeyStore, backed by a private SharedPreferences file, to SoftTokenService. Each
 * PinResult becomes a NabError, either a success carrying its value or a generic error with a
 * message. Every key operation targets the single key slot "default", so activation, deactivation,
 * status, PIN and signing calls all share one token. QR payloads pass through processMessage,
 * whose Intent carries the type in the "instruction" extra and the payload in "data". Each signing
 * method clears the store's transaction data right before signing.
 */
package au.com.norrafen.sdk.softtoken.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;
import au.com.norrafen.sdk.softtoken.domain.PaymentDetails;
import au.com.norrafen.sdk.softtoken.domain.QrScanTokenType;
import au.com.norrafen.sdk.softtoken.domain.RegistrationParameters;
import au.com.norrafen.sdk.softtoken.util.NabErrorUtils;
import au.com.belvivik.pinauth.PinResult;
import au.com.belvivik.pinauth.PinKeyStore;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service layer of abstraction for Salt's implementation of the Soft Token
 */
public class SoftTokenSaltService implements SoftTokenService {

    /**
     * PinResult code meaning success; the methods below treat every other code as failure.
     */
    public static final int RESPONSE_CODE_OK = 0;

    private final PinKeyStore saltStore;

    public SoftTokenSaltService(Context context) {
        this.saltStore = PinKeyStore.getInstance(context.getSharedPreferences("salt-preference", Context.MODE_PRIVATE));
    }

    @Override
    public NabError<String> activate(String activationCode, String deviceKey, String serverTime, String encryptedKey) {
        saltStore.setServerTime(serverTime);
        // Key import must succeed before activation; on any non-zero import code the method
        // returns early and activate is never called.
        PinResult importKeys = saltStore.importKeys("default", encryptedKey);

        if (importKeys.code != RESPONSE_CODE_OK) {
            return NabErrorUtils.nabError("There was an error decoding the key data");
        }

        PinResult pinResult = saltStore.activate("default", activationCode, deviceKey);

        if (pinResult.code == RESPONSE_CODE_OK) {
            return NabErrorUtils.nabSuccess(pinResult.value);
        } else if (pinResult.code == -4002) {
            return NabErrorUtils.nabError("Invalid SMS activation code");
        } else {
            return NabErrorUtils.nabError("There was an error activating with the supplied code");
        }
    }

    @Override
    public void deactivate() {
        saltStore.removeKeys("default");
    }

    @Override
    public NabError<RegistrationParameters> register(String qrCode, String pin) {

        // A null Intent, or one without an "instruction" extra, falls through to the QR error
        // below.
        Intent actions = saltStore.processMessage(qrCode, pin);

        if (actions != null) {

            if (actions.hasExtra("instruction")) {
                int tokenType = actions.getIntExtra("instruction", 0);
                // Any instruction value is accepted here, so callers tell an activation QR from a
                // TSC_QR one by qrTokenType; the registration code comes from the "data" extra.
                return NabErrorUtils.nabSuccess(new RegistrationParameters(saltStore.getVersion(), actions.getStringExtra("data"), tokenType));
            }
        }
        return NabErrorUtils.nabError("Something went wrong with QR code validation. Check that you\\'re using the correct QR code.");
    }

    @Override
    public int getRemainingPinAttempts() {
        return saltStore.getPinAttempts("default");
    }

    @Override
    public int getKeyStatus() {
        // Returns the raw status code of the "default" key rather than a NabError.
        return saltStore.getKeyStatus("default").code;
    }

    @Override
    public NabError<OneTimePassword> getOneTimePassword(String pin) {
        PinResult otp = saltStore.generateOtp("default", pin);
        // A null result or any non-zero code yields the error, whose message covers both a wrong
        // PIN and an unregistered device.
        if (otp != null && otp.code == RESPONSE_CODE_OK) {
            return (NabErrorUtils.nabSuccess(new OneTimePassword(otp.value, null)));
        } else {
            return (NabErrorUtils.nabError("There was an error generating the one time password. " +
                    "This is likely caused by an invalid pin or an unregistered device."));
        }
    }

    /*
        Clears the transaction data stored within the key store before signing.
     */
    @Override
    public NabError<OneTimePassword> getTransactionOneTimePassword(String pin, String data) {
        saltStore.clearTransaction();
        PinResult otp = saltStore.signTransaction("default", data, pin);

        if (otp != null && otp.code == RESPONSE_CODE_OK) {
            return (NabErrorUtils.nabSuccess(new OneTimePassword(otp.value, null)));
        } else {
            return (NabErrorUtils.nabError("There was an error generating the one time password. " +
                    "This is likely caused by an invalid pin or an unregistered device."));
        }
    }

    /*
        Processes the barcode data into appropriate fields
     */
    @Override
    public NabError<OneTimePassword> getTransactionOneTimePasswordFromJSON(String barcode, String pin) {
        // Parsed without a PIN; the PIN is used only later, for signing.
        Intent intent = saltStore.processMessage(barcode, null);
        NabError<OneTimePassword> error;
        if (intent != null) {
            int tsc_qr = QrScanTokenType.TSC_QR;
            // A missing "instruction" extra reads as 0, which never equals TSC_QR, so it takes the
            // error path.
            if (intent.getIntExtra("instruction", 0) == tsc_qr) {
                String fullCardNumber;
                String data = intent.getStringExtra("data");

                try {
                    // The payload must be a JSON array. Element 0 holds keys "1", "2" and "3",
                    // joined in order, e.g. "1234", "5678" and "9012" give "123456789012". Element
                    // 1 holds the payment fields. A missing element or key throws JSONException
                    // and yields the QR error.
                    JSONArray jdata = new JSONArray(data);
                    JSONObject transactionDetails = jdata.getJSONObject(0);
                    fullCardNumber = transactionDetails.getString("1") +
                            transactionDetails.getString("2") +
                            transactionDetails.getString("3");

                    JSONObject paymentIDObject = jdata.getJSONObject(1);
                    PaymentDetails paymentDetails;
                    // Gson fills PaymentDetails from JSON keys matching its field names:
                    // paymentId, date, currency and amount.
                    paymentDetails = new Gson().fromJson(paymentIDObject.toString(), PaymentDetails.class);

                    this.saltStore.clearTransaction();
                    // The joined card number is what gets signed; the payment details only ride
                    // along in the returned OneTimePassword.
                    PinResult otp = this.saltStore.signTransaction("default", pin, fullCardNumber);

                    if (otp != null && otp.code == RESPONSE_CODE_OK) {
                        error = NabErrorUtils.nabSuccess(new OneTimePassword(otp.value, paymentDetails));
                    } else {
                        error = NabErrorUtils.nabError("Invalid PIN or not registered");
                    }
                } catch (JSONException e) {
                    error = NabErrorUtils.nabError("Something went wrong with password generation. Check that you're using the correct QR.");
                }
            } else {
                error = NabErrorUtils.nabError("Something went wrong with password generation. Check that you're using the correct QR.");
            }
        } else {
            error = NabErrorUtils.nabError("Something went wrong with password generation. Check that you're using the correct QR.");
        }
        return error;
    }

    @Override
    public NabError<Void> setPin(String oldPin, String newPin) {
        // Any failure, including a null result, is reported as an invalid PIN.
        PinResult pinResult = saltStore.changePin("default", oldPin, newPin);
        if (pinResult != null && pinResult.code == RESPONSE_CODE_OK) {
            return NabErrorUtils.nabSuccess(null);
        } else {
            return NabErrorUtils.nabError("Invalid PIN.");
        }
    }
    @Override
    public NabError<String> getSessionSigningSignature(String data, String tokenCode, String pin) {
        // The signed text is the data followed directly by the token code, e.g. "abc" and "123"
        // give "abc123".
        String signingData = concatenate(data, tokenCode);

        saltStore.clearTransaction();
        PinResult pinResult = saltStore.signTransaction("default", pin, signingData);

        // Any non-zero code is reported as an invalid PIN.
        if (pinResult.code != RESPONSE_CODE_OK) {
            return NabErrorUtils.nabError("Invalid PIN.");
        }

        return NabErrorUtils.nabSuccess(pinResult.value);
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    /*package*/ String concatenate(String tokenData, String pin) {
        return tokenData + pin;
    }

    @Override
    public String getTokenId() {
        // The token id is the key store's serial number.
        return this.saltStore.getSerialNumber();
    }
}
