/*
 * Registers the device for soft-token use by driving a local SoftTokenService and a remote
 * TokenRegistrationService in a fixed order. It clears any local token, registers locally to get a
 * registration code, and registers that code remotely. It then activates locally with the server's
 * time and pks, and confirms activation remotely. Each step's NabError error type is checked
 * before the next step runs, the first failure is returned, and a failure at the final remote step
 * also deactivates the local token.
 */
package au.com.norrafen.sdk.softtoken;

import android.content.Context;

import au.com.norrafen.connect.sdk.identity.TokenRegistrationService;
import au.com.norrafen.connect.sdk.identity.domain.TokenRegistration;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.sdk.softtoken.domain.ActivateTokenThrowable;
import au.com.norrafen.sdk.softtoken.domain.RegistrationParameters;
import au.com.norrafen.sdk.softtoken.service.SoftTokenSaltService;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;
import au.com.norrafen.sdk.softtoken.util.NabErrorUtils;

public class SoftTokenRegistrationSdk implements SoftTokenRegistrationInteractor
{
    /**
     * Performs the local steps (register, activate, deactivate and key status), while
     * tokenRegistrationService performs the remote ones.
     */
    private final SoftTokenService softTokenService;
    private final TokenRegistrationService tokenRegistrationService;

    /**
     * The constructor is package-private, so outside code obtains instances through Builder.
     */
    SoftTokenRegistrationSdk(final SoftTokenService softTokenService,
                                    final TokenRegistrationService tokenRegistrationService)
    {
        this.softTokenService = softTokenService;
        this.tokenRegistrationService = tokenRegistrationService;
    }

    /**
     * Activate device for soft token
     * @param customerId Online banking customer id
     * @param pin PIN
     * @param deviceId Device id
     * @param gcmToken GCM token
     * @return The token name on success
     */
    @Override
    public NabError<String> activate(final String customerId, final String pin, final String deviceId, final String gcmToken)
    {
        // Passing a null security header lets the full overload pick the remote calls without a
        // header.
        return activate(customerId, pin, deviceId, gcmToken, null);
    }

    /**
     * Activate device for soft token
     * @param customerId Online banking customer id
     * @param pin PIN
     * @param deviceId Device id
     * @param gcmToken GCM token
     * @param securityHeader Can be nullable, if security headers are not required
     * @return The token name on success
     */
    @Override
    @SuppressWarnings("unchecked")
    public NabError<String> activate(final String customerId, final String pin, final String deviceId, final String gcmToken, final String securityHeader)
    {
        // Any existing local token is cleared first, so a failed activation also leaves the device
        // without its previous token.
        softTokenService.deactivate();

        // One raw NabError variable is reused for every step and cast to the expected generic type
        // after each call. These casts are unchecked, hence the suppression.
        NabError response;
        response = softTokenService.register(customerId, pin);
        NabError<RegistrationParameters> registrationParametersResponse = (NabError<RegistrationParameters>) response;
        if (registrationParametersResponse.getErrorType() != NabError.ErrorType.NONE)
        {
            // Only the cause is kept, and NabErrorUtils.nabError builds a new String-typed error
            // from it.
            return NabErrorUtils.nabError(registrationParametersResponse.getCause());
        }

        final RegistrationParameters registrationParameters = registrationParametersResponse.getResponse();

        // When TextUtils.isEmpty(securityHeader) is true, the plain remote call is used; otherwise
        // the header-carrying variant is used. Both send the registration code, the version, a
        // fixed "GCM" value and gcmToken.
        response = TextUtils.isEmpty(securityHeader) ?
                tokenRegistrationService.registerSoftToken(
                        registrationParameters.registrationCode,
                        registrationParameters.version,
                        "GCM",
                        gcmToken) :
                tokenRegistrationService.registerSoftTokenWithSecurityHeader(
                        registrationParameters.registrationCode,
                        registrationParameters.version,
                        "GCM",
                        gcmToken,
                        securityHeader);

        NabError<TokenRegistration> tokenRegistrationResponse = (NabError<TokenRegistration>) response;
        if (tokenRegistrationResponse.getErrorType() != NabError.ErrorType.NONE)
        {
            // Unlike the local failures, this remote failure keeps its response, cause and error
            // type, copied into a String-typed error.
            return new NabError.NabErrorBuilder<String>()
                    .setNabResponse(tokenRegistrationResponse.getNabResponse())
                    .setCause(tokenRegistrationResponse.getCause())
                    .setErrorType(tokenRegistrationResponse.getErrorType())
                    .build();
        }

        final TokenRegistration tokenRegistration = tokenRegistrationResponse.getResponse();
        // Local activation needs the server time and pks from the remote registration. Its String
        // result is the activation code sent in the next step.
        response = softTokenService.activate(pin, deviceId, tokenRegistration.getServerTime(), tokenRegistration.getPks());
        NabError<String> activationCodeResponse = (NabError<String>) response;
        if (activationCodeResponse.getErrorType() != NabError.ErrorType.NONE)
        {
            return NabErrorUtils.nabError(activationCodeResponse.getCause());
        }

        response = TextUtils.isEmpty(securityHeader) ?
                tokenRegistrationService.activateSoftToken(registrationParameters.registrationCode, activationCodeResponse.getResponse()) :
                tokenRegistrationService.activateSoftTokenWithSecurityHeader(registrationParameters.registrationCode, activationCodeResponse.getResponse(), securityHeader);

        NabError<Void> activateTokenResponse = (NabError<Void>) response;
        if (activateTokenResponse.getErrorType() != NabError.ErrorType.NONE)
        {
            // The remote confirmation failed, so the locally activated token is removed again. The
            // cause is wrapped in ActivateTokenThrowable, which marks failures from this last
            // step.
            softTokenService.deactivate();
            return new NabError.NabErrorBuilder<String>()
                    .setNabResponse(activateTokenResponse.getNabResponse())
                    .setCause(new ActivateTokenThrowable(activateTokenResponse.getCause()))
                    .setErrorType(activateTokenResponse.getErrorType())
                    .build();
        }

        // On success the method returns the token name from the remote registration, not the
        // activation code.
        return NabErrorUtils.nabSuccess(tokenRegistration.getName());
    }

    /**
     * Deactivate device for soft token
     */
    @Override
    public void deactivate()
    {
        softTokenService.deactivate();
    }

    /**
     * Checks whether the device is registered for Soft Token use.
     *
     * @return <code>true</code> if the device is registered,
     * <code>false</code> - otherwise.
     */
    @Override
    public boolean isDeviceRegistered()
    {
        // The device counts as registered only when the key status is exactly 0; any other status
        // means not registered.
        return softTokenService.getKeyStatus() == 0;
    }

    /**
     * Collects the remote service and an Android context. build() passes whatever was set, so any
     * field left unset goes through as null.
     */
    public static class Builder
    {
        private TokenRegistrationService tokenRegistrationService;
        private Context context;

        public Builder()
        {
        }

        public Builder tokenRegistrationService(TokenRegistrationService tokenRegistrationService)
        {
            this.tokenRegistrationService = tokenRegistrationService;
            return this;
        }

        public Builder context(Context context)
        {
            this.context = context;
            return this;
        }

        /**
         * Build an instance of SoftTokenRegistrationSdk
         * @return SoftTokenRegistrationSdk
         */
        public SoftTokenRegistrationSdk build()
        {
            // Each call to build() creates a new SoftTokenSaltService from context.
            SoftTokenService softTokenService = new SoftTokenSaltService(context);
            return new SoftTokenRegistrationSdk(softTokenService, tokenRegistrationService);
        }
    }
}
