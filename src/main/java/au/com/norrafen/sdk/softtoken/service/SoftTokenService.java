/*
 * Contract for a soft token: registering from a QR code, activating, deactivating, PIN management,
 * one-time passwords and signing. Results come back as a NabError holding either a response or an
 * error cause. The exceptions are the plain key status, PIN attempt count and token id getters.
 */
package au.com.norrafen.sdk.softtoken.service;

import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;
import au.com.norrafen.sdk.softtoken.domain.RegistrationParameters;

/**
 * The service layer of abstraction for the Soft Token
 */
@SuppressWarnings("unused")
public interface SoftTokenService {

    NabError<RegistrationParameters> register(String qrCode, String smsCode);

    void deactivate();

    NabError<String> activate(String tokenCode, String activationCode, String serverTime, String keyData);

    int getRemainingPinAttempts();

    int getKeyStatus();

    NabError<OneTimePassword> getTransactionOneTimePassword(String pin, String transactionData);

    NabError<OneTimePassword> getTransactionOneTimePasswordFromJSON(String qrCode, String pin);

    NabError<OneTimePassword> getOneTimePassword(String pin);

    NabError<Void> setPin(String oldPin, String newPin);

    NabError<String> getSessionSigningSignature(String data, String tokenCode, String pin);

    String getTokenId();
}
