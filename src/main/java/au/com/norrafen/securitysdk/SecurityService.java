/*
 * Contract for fetching an X509 certificate, an init version, an init property and a feature
 * toggle from a URI. The last three each have a deprecated listener variant beside a form that
 * returns a NabError directly.
 */
package au.com.norrafen.securitysdk;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.securitysdk.model.FeatureToggle;
import au.com.norrafen.securitysdk.model.InitProperty;
import au.com.norrafen.securitysdk.model.InitVersion;

import java.security.cert.X509Certificate;

/**
 * Service layer for Security
 */
public interface SecurityService extends SdkService {

    /**
     * The URI must not be null.
     */
    NabError<X509Certificate> getX509Certificate(@NonNull String uri);

    @Deprecated
    void getInitVersion(String uri, NabListener<InitVersion> listener);

    NabError<InitVersion> getInitVersion(String uri);

    @Deprecated
    void getInitProperty(String uri, NabListener<InitProperty> listener);

    NabError<InitProperty> getInitProperty(String uri);

    @Deprecated
    void getFeatureToggle(String uri, NabListener<FeatureToggle> listener);

    NabError<FeatureToggle> getFeatureToggle(String uri);

}
