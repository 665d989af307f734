package au.com.norrafen.appstartupsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.appstartupsdk.domain.InitialisationConfiguration;
import au.com.norrafen.appstartupsdk.domain.InitialisationResult;
import au.com.norrafen.appstartupsdk.domain.availability.AvailabilityStatus;
import au.com.norrafen.appstartupsdk.domain.availability.FreshnessChecker;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashes;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesResult;

import java.util.List;
import java.util.Map;

/**
 * Entry point for startup checks: availability status, SSL certificate hashes, feature toggles,
 * and a combined initialisation call.
 */
public interface AppStartupService {
    /**
     * Performs a version check and returns an object providing details on the status.
     *
     * @param platform   The platform the app is running on for which the check needs to be done for.
     * @param appVersion The version of the app.
     * @return {@link AvailabilityStatus} containing details on availability status.
     */
    @NonNull
    AvailabilityStatus getAvailabilityStatus(@NonNull String platform, @NonNull String appVersion);

    /**
     * Performs a version check and returns an object providing details on the status.
     *
     * @param platform         The platform the app is running on for which the check needs to be done for.
     * @param appVersion       The version of the app.
     * @param freshnessChecker a custom freshness checker for caching the availability status
     * @return {@link AvailabilityStatus} containing details on availability status.
     */
    @NonNull
    AvailabilityStatus getAvailabilityStatus(@NonNull String platform, @NonNull String appVersion,
                                             @NonNull FreshnessChecker freshnessChecker);

    /**
     * Requests the SSL certificate hashes.
     *
     * @param url                   - the url of server to use.
     * @param sslCertificateHashesRepository The repository used to record SSL certificate hashes
     * @return {@link SslCertificateHashesResult} containing details on ssl certificate hashes and status result of the request
     */
    @NonNull
    SslCertificateHashesResult getSslCertificateHashesResult(@NonNull String url, @NonNull SslCertificateHashesRepository sslCertificateHashesRepository);

    /**
     * Requests the SSL certificate hashes.
     *
     * @param url                   - the url of server to use.
     * @param sslCertificateHashesRepository The repository used to record SSL certificate hashes
     * @return {@link SslCertificateHashes} containing details on ssl certificate hashes.
     * if the request is unsuccessful the return value will be null
     * @deprecated use {@link #getSslCertificateHashesResult(String, SslCertificateHashesRepository)}
     */
    @Deprecated
    @Nullable
    SslCertificateHashes getSslCertificateHashes(@NonNull String url, @NonNull SslCertificateHashesRepository sslCertificateHashesRepository);

    /**
     * Initialize Application with {@link InitialisationConfiguration}.
     *
     * @param configuration {@link InitialisationConfiguration}
     * @return {@link InitialisationResult} containing details on initialize operation.
     */
    @NonNull
    InitialisationResult initialiseApplication(@NonNull InitialisationConfiguration configuration);

    /**
     * Performs a feature toggle check.
     *
     * @param appVersion The version of the app.
     * @param operationFeatureNames A list of the names of the feature toggles
     *
     * @return the map of the feature toggles asked for in operationFeatureNames, or null
     */
    @Nullable
    Map<String, Boolean> getOperationFeatureToggles(@NonNull String appVersion, @Nullable List<String> operationFeatureNames);
}
