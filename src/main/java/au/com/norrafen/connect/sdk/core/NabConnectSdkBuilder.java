/*
 * Extends the generic SDK builder with the network pieces this SDK uses: a host-rewriting
 * interceptor, session validation and signing interceptors, a cookie jar and a header provider
 * that also handles the form token. Each setter stores its argument and returns the builder for
 * chaining; each getter returns what was set, or null if its setter was never called. Nothing here
 * checks that the pieces are present or fit together.
 */
package au.com.norrafen.connect.sdk.core;

import au.com.norrafen.connect.sdk.core.network.HashMapCookieJar;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionSigningInterceptor;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionValidationInterceptor;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;

public abstract class NabConnectSdkBuilder<T extends SdkService> extends SdkBuilder<T> {
    private MutableHostInterceptor mutableHostInterceptor;
    private NabConnectSessionValidationInterceptor sessionValidationInterceptor;
    private NabConnectSessionSigningInterceptor sessionSigningInterceptor;
    private HashMapCookieJar cookieJar;

    public MutableHostInterceptor getMutableHostInterceptor() {
        return mutableHostInterceptor;
    }

    public NabConnectSdkBuilder mutableHostInterceptor(MutableHostInterceptor mutableHostInterceptor) {
        this.mutableHostInterceptor = mutableHostInterceptor;
        return this;
    }

    public NabConnectSessionValidationInterceptor getNabConnectSessionValidationInterceptor() {
        return sessionValidationInterceptor;
    }

    public NabConnectSdkBuilder nabConnectSessionValidationInterceptor(NabConnectSessionValidationInterceptor sessionValidationInterceptor) {
        this.sessionValidationInterceptor = sessionValidationInterceptor;
        return this;
    }

    public NabConnectSdkBuilder nabConnectSessionSigningInterceptor(NabConnectSessionSigningInterceptor sessionSigningInterceptor) {
        this.sessionSigningInterceptor = sessionSigningInterceptor;
        return this;
    }

    public NabConnectSessionSigningInterceptor getSessionSigningInterceptor() {
        return this.sessionSigningInterceptor;
    }

    private NabConnectHeaderValueProvider headerValueProvider;

    @Override
    public NabConnectHeaderValueProvider getHeaderProvider() {
        return headerValueProvider;
    }

    /**
     * @param headerValueProvider the headerValueProvider to set
     */
    public NabConnectSdkBuilder headerProvider(NabConnectHeaderValueProvider headerValueProvider) {
        // The provider goes to the parent builder as well as being kept here, so the parent sees
        // it and getHeaderProvider can return it with the narrower form-token type.
        super.headerProvider(headerValueProvider);
        this.headerValueProvider = headerValueProvider;
        return this;
    }

    public HashMapCookieJar getCookieJar() {
        return cookieJar;
    }

    /**
     * The jar is kept as given, and getCookieJar returns that same instance, so callers can later
     * read or clear its cookies.
     */
    public NabConnectSdkBuilder cookieJar(HashMapCookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }
}
