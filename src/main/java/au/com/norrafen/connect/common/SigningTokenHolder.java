/*
 * Mutable holder for the session signing token, starting null, which the session-signing
 * interceptor reads through its token provider interface. SessionManager resets it to null on
 * logout if it is unchanged.
 */
package au.com.norrafen.connect.common;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.sdk.core.network.NabConnectSessionSigningInterceptor;

public class SigningTokenHolder implements NabConnectSessionSigningInterceptor.SessionSigningTokenProvider {

    private String sessionSigningToken;

    @Override
    @Nullable
    public String getSessionSigningToken() {
        return sessionSigningToken;
    }

    public void setSessionSigningToken(@Nullable String sessionSigningToken) {
        this.sessionSigningToken = sessionSigningToken;
    }

}
