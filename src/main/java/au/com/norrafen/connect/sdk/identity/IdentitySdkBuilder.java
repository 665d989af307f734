/*
 * Builds an IdentityService out of two services. A nested ESG builder receives the ESG-specific
 * host, header provider and certificate pinner, together with the general settings copied from
 * this builder. The ESG service it produces is then handed, with this builder, to
 * IdentityRetrofitService.
 */
package au.com.norrafen.connect.sdk.identity;

import au.com.norrafen.connect.sdk.core.NabConnectSdkBuilder;
import au.com.norrafen.connect.sdk.identity.network.retrofit.IdentityEsgRetrofitService;
import au.com.norrafen.connect.sdk.identity.network.retrofit.IdentityRetrofitService;
import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;

public class IdentitySdkBuilder extends NabConnectSdkBuilder<IdentityService> {
    /**
     * The ESG settings are passed to the nested builder as they are, even when they were never set
     * and are still null.
     */
    private String esgHost;
    private HeaderValueProvider esgHeaderValueProvider;
    private CertificatePinnerProvider esgCertificatePinnerProvider;

    @Override
    public IdentityService createService() {
        // A fresh ESG builder is created on each createService call, so the ESG settings are read
        // at that moment.
        EsgSdkBuilder esgSdkBuilder = new EsgSdkBuilder();
        esgSdkBuilder
                .apiHost(esgHost)
                .brand(this.getBrand())
                .lineOfBusiness(this.getLineOfBusiness())
                .headerProvider(esgHeaderValueProvider)
                .locationProvider(getLocationProvider())
                .forceTls12Enable(isTls12EnableForced())
                .certificatePinnerProvider(esgCertificatePinnerProvider)
                .customUserAgentSettingProvider(getCustomUserAgentSettingProvider())
                .executor(this.getCallbackExecutor())
                .timeout((int) this.getTimeoutDuration(), this.getTimeoutUnits())
                .logEnabled(isLogEnabled())
                .trustDevEnvironment(isTrustingDevEnvironment())
                .shouldRetry(isRetry());
        esgSdkBuilder.setClearTextAllowed(this.isClearTextAllowed());

        // The interceptor is copied only when one is set, so otherwise the ESG builder keeps its
        // own default.
        if (this.getInterceptor() != null) {
            esgSdkBuilder.setInterceptor(this.getInterceptor());
        }
        // The cast relies on build() yielding the service from EsgSdkBuilder.createService, which
        // is an IdentityEsgRetrofitService.
        return new IdentityRetrofitService(this, (IdentityEsgService) esgSdkBuilder.build());
    }

    /**
     * @return Host of the ESG endpoints
     */
    public String getEsgHost() {
        return esgHost;
    }

    public IdentitySdkBuilder esgHost(String esgHost) {
        this.esgHost = esgHost;
        return this;
    }

    public HeaderValueProvider getEsgHeaderValueProvider() {
        return esgHeaderValueProvider;
    }

    public IdentitySdkBuilder esgHeaderValueProvider(HeaderValueProvider esgHeaderValueProvider) {
        this.esgHeaderValueProvider = esgHeaderValueProvider;
        return this;
    }

    public IdentitySdkBuilder setEsgCertificatePinnerProvider(CertificatePinnerProvider certificatePinnerProvider) {
        this.esgCertificatePinnerProvider = certificatePinnerProvider;
        return this;
    }

    /**
     * A minimal SdkBuilder whose only job is to produce the ESG service from the settings copied
     * in createService.
     */
    private static class EsgSdkBuilder extends SdkBuilder {
        @Override
        protected SdkService createService() {
            return createEsgService();
        }

        // Exposes the base builder's clear-text setting to the enclosing builder.
        private void setClearTextAllowed(boolean allow) {
            super._allowClearText(allow);
        }

        protected IdentityEsgService createEsgService() {
            // The builder passes itself, so the ESG service is configured from the values set in
            // createService above.
            return new IdentityEsgRetrofitService(this);
        }
    }
}
