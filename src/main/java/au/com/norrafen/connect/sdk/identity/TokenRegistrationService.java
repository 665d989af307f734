package au.com.norrafen.connect.sdk.identity;

import au.com.norrafen.connect.sdk.identity.domain.TokenRegistration;
import au.com.norrafen.coreSdk.api.NabError;

/**
 * Each operation has a plain form and a WithSecurityHeader form that takes an extra
 * xNabSecurityToken. The activate calls return NabError<Void> because they carry no payload.
 */
public interface TokenRegistrationService {
    /**
     * Registers a soft token.
     *
     * @return Result of registered token
     */
    NabError<TokenRegistration> registerSoftToken(String deviceId, String serialNo, String tokenName, String password);

    /**
     * Registers a soft token with the given security header.
     *
     * @return Result of registered token
     */
    NabError<TokenRegistration> registerSoftTokenWithSecurityHeader(String deviceId, String serialNo, String tokenName, String password, String xNabSecurityToken);

    /**
     * Activates a soft token.
     */
    NabError<Void> activateSoftToken(String certificate, String pin);

    /**
     * Activates a soft token with the given security header.
     */
    NabError<Void> activateSoftTokenWithSecurityHeader(String certificate, String pin, String xNabSecurityToken);
}
