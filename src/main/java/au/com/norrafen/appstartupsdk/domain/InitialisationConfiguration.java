package au.com.norrafen.appstartupsdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;

import java.util.List;

/**
 * Settings that control which steps initialiseApplication performs.
 */
public interface InitialisationConfiguration {

    /**
     * 60000 ms is 60 seconds. As an interface field it is implicitly public, static and final.
     */
    int AVAILABILITY_STATUS_EXPIRATION_MS = 60000;

    /**
     * Returns the application version name.
     *
     * @return application version name.
     */
    @NonNull
    String getApplicationVersion();

    /**
     * Returns the device SDK version.
     *
     * @return device SDK version.
     */
    @NonNull
    String getDeviceSdkVersion();

    /**
     * Returns whether this implementation should request an application version availability check
     *
     * @return boolean
     */
    boolean shouldRequestAvailabilityStatus();

    /**
     * Returns whether this implementation should request an SSL Certificate Hashes
     *
     * @return boolean
     */
    boolean shouldRequestSslCertificateHashes();

    /**
     * Returns the repository for retrieving the currently known SSL Certificate Hashes
     *
     * @return SslCertificateHashesRepository
     */
    @NonNull
    SslCertificateHashesRepository getSslCertificateHashesRepository();

    /**
     * Returns the url that will be the source for getting SSL certificate
     *
     * @return ssl certificate info url
     */
    @NonNull
    String getSslCertificateHashesUrl();

    /**
     * A list of operation feature toggles you want to obtain the status for.
     * If no operation features are required, return null.
     *
     * @return the list of operation feature names.
     */
    @Nullable
    List<String> getOperationFeatureNames();
}
