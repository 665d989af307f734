/*
 * Runs the app's startup sequence through AppStartupService and turns the SDK's result into one
 * InitialisationOutcome. initialise builds a configuration object backed by Configuration and a
 * fixed list of feature names, clears the stored availability status, and makes one SDK call. It
 * then hands the result to three helpers in a fixed order: the certificate-hash check, the feature
 * toggles, and the availability check. The first helper that returns anything other than NONE ends
 * the run with that value; if none does, the result is SUCCESS. Configuration and FeatureToggles
 * are shared state that the helpers write to.
 */
package au.com.norrafen.connect.initialisation;

import android.os.Build;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import au.com.norrafen.appstartupsdk.AppStartupService;
import au.com.norrafen.appstartupsdk.domain.InitialisationConfiguration;
import au.com.norrafen.appstartupsdk.domain.InitialisationResult;
import au.com.norrafen.appstartupsdk.domain.availability.AvailabilityStatus;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashes;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesResult;
import au.com.norrafen.connect.common.AppDynamicsInstrumenter;
import au.com.norrafen.connect.common.MapCallback;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplicationInitialiser implements InitialisationStep{

    private final AppStartupService startupService;
    private final SslCertificateHashesRepository sslCertificateHashesRepository;
    /**
     * Receives the raw certificate-hash map whenever the SDK result carries one;
     * checkSslCertificateHashes calls it directly on the calling thread.
     */
    private final MapCallback pinTrustManagerConfigurator;
    private final Configuration configuration;
    private final FeatureToggles featureToggles;
    private final AppDynamicsInstrumenter appDynamicsManager;
    /**
     * Operation feature names passed to the SDK, set once in the constructor in the order
     * AppDynamics, DafLogin, ResetUser.
     */
    private final List<String> featureNames;

    public ApplicationInitialiser(AppStartupService appStartupService,
                                  SslCertificateHashesRepository sslCertificateHashesRepository,
                                  MapCallback pinTrustManagerConfigurator,
                                  Configuration configuration,
                                  FeatureToggles featureToggles,
                                  AppDynamicsInstrumenter appDynamicsManager) {
        startupService = appStartupService;
        this.sslCertificateHashesRepository = sslCertificateHashesRepository;
        this.pinTrustManagerConfigurator = pinTrustManagerConfigurator;
        this.configuration = configuration;
        this.featureToggles = featureToggles;
        this.appDynamicsManager = appDynamicsManager;

        // The names are read from the toggles only here, so featureToggles must already carry its
        // feature names when this constructor runs.
        List<String> names = new ArrayList<>();
        names.add(this.featureToggles.getAppDynamics().getFeatureName());
        names.add(this.featureToggles.getDafLogin().getFeatureName());
        names.add(this.featureToggles.getResetUser().getFeatureName());
        featureNames = CollectionsKt.toList(names);
    }

    /**
     * Meant for a worker thread: it makes the SDK call and runs every check before returning.
     */
    @WorkerThread
    @Override
    public InitialisationOutcome initialise() {
        // Each getter reads the captured fields or Configuration when the SDK calls it, so the
        // values reflect Configuration at that moment rather than a snapshot.
        InitialisationConfiguration initialisationConfiguration = new InitialisationConfiguration() {
            @Override
            public SslCertificateHashesRepository getSslCertificateHashesRepository() {
                return sslCertificateHashesRepository;
            }

            @Override
            public boolean shouldRequestSslCertificateHashes() {
                // With pinning disabled the SDK can skip the hash request, and
                // checkSslCertificateHashes then returns NONE.
                return configuration.isSslPinningEnabled();
            }

            @Override
            public String getDeviceSdkVersion() {
                // The API level goes out as a decimal string; for example, SDK_INT 33 is sent as
                // "33".
                return String.valueOf(Build.VERSION.SDK_INT);
            }

            @Override
            public String getSslCertificateHashesUrl() {
                return configuration.getInitPropertyEndPoint();
            }

            @Override
            public boolean shouldRequestAvailabilityStatus() {
                return configuration.isVersionControlEnabled();
            }

            @Override
            public List<String> getOperationFeatureNames() {
                return featureNames;
            }

            @Override
            public String getApplicationVersion() {
                // The reported app version is this literal, so it changes only when this line is
                // edited.
                return "2.8.4";
            }
        };

        // Clearing first means that if the hash check ends the run early, Configuration holds null
        // rather than a status left from an earlier run, because checkAvailability is never
        // reached.
        configuration.setAvailabilityStatus(null);

        InitialisationResult result = startupService.initialiseApplication(initialisationConfiguration);

        // Pinning is checked first, so a pinning failure returns before the toggles are applied or
        // the availability status is stored.
        InitialisationOutcome outcome = checkSslCertificateHashes(result);
        if (outcome != InitialisationOutcome.NONE) {
            return outcome;
        }

        // Toggles are applied before the availability check, so instrumentation is started even
        // when availability then reports a failure.
        applyFeatureToggles(result);

        outcome = checkAvailability(result);
        if (outcome != InitialisationOutcome.NONE) {
            return outcome;
        }

        // Only this path produces SUCCESS; the helpers return NONE to mean the check has no
        // objection.
        return InitialisationOutcome.SUCCESS;
    }

    /**
     * Returns NONE when the check was skipped or when hashes were delivered to the callback. It
     * returns FAILED_WITH_PINNING for ERROR_GENERIC or ERROR_CONNECTION, or when there is no
     * hashes object. For example, an executed check with a null status and a non-null hashes
     * object calls the callback and gives NONE.
     */
    @VisibleForTesting
    public InitialisationOutcome checkSslCertificateHashes(InitialisationResult result) {
        SslCertificateHashesResult sslCertificateHashesResult = result.getSslCertificateHashesResult();


        // When the check was skipped, the callback is never called, even if the result carries
        // hashes.
        if (!result.isSslCertificateHashesExecuted()) { //Skipped
            return InitialisationOutcome.NONE;
        }
        SslCertificateHashesResult.Status status;
        if(sslCertificateHashesResult != null) {
            status = sslCertificateHashesResult.getStatus();
        } else {
            status = null;
        }

        // Any status other than the two errors, including null, falls through to look at the
        // hashes object.
        if(status != null) {
            switch (status) {
                case ERROR_GENERIC:
                case ERROR_CONNECTION:
                    return InitialisationOutcome.FAILED_WITH_PINNING;
            }
        }
        InitialisationOutcome outcome;

        if(sslCertificateHashesResult != null) {
            SslCertificateHashes sslCertificateHashes = sslCertificateHashesResult.getSslCertificateHashes();
            if(sslCertificateHashes != null) {
                MapCallback callback = pinTrustManagerConfigurator;
                Map<String, String> rawCertificateHashes = sslCertificateHashes.rawCertificateHashes;
                callback.onResult(rawCertificateHashes);

                // After the hashes are handed over, NONE lets initialise go on to the next step.
                outcome = InitialisationOutcome.NONE;
                if (outcome != null) {
                    return outcome;
                }
            }

        }
        // If SslCertificateHashes is null, then certificate hashes are not valid.
        return InitialisationOutcome.FAILED_WITH_PINNING;
    }

    /**
     * The toggles must be initialised before getEnabled is read, because the instrumentation flag
     * comes from the freshly applied toggle state.
     */
    @VisibleForTesting
    public void applyFeatureToggles(InitialisationResult result) {
        featureToggles.initFeatureToggles(result.getOperationFeaturesEnabled());
        appDynamicsManager.startInstrumentation(featureToggles.getAppDynamics().getEnabled());
    }

    /**
     * Stores the result's availability status in Configuration, then maps the status to an
     * outcome. The eight listed statuses each map to a failure; a skipped check, a null status or
     * any other status gives NONE. For example, VERSION_UNSUPPORTED_SDK gives
     * FAILED_WITH_INIT_VERSION_UNSUPPORTED_OS.
     */
    @VisibleForTesting
    public InitialisationOutcome checkAvailability(InitialisationResult result) {
        AvailabilityStatus.Status status;

        // The status is stored before the skip test, so even a skipped check writes the result's
        // value, which may be null, into Configuration.
        configuration.setAvailabilityStatus(result.getAvailabilityStatus());
        if (!result.isAvailabilityCheckExecuted()){ //Skipped
            return InitialisationOutcome.NONE;
        }

        AvailabilityStatus availabilityStatus = result.getAvailabilityStatus();
        if(availabilityStatus != null) {
            status = availabilityStatus.getStatus();
        } else {
            status = null;
        }

        if(status != null) {
            switch (status) {
                // A connection error and an unavailable version file both map to the same generic
                // failure.
                case CONNECTION_ERROR:
                case VERSION_FILE_UNAVAILABLE:
                    return InitialisationOutcome.FAILED_WITH_GENERIC_ERROR;
                case VERSION_FILE_INVALID:
                    return InitialisationOutcome.FAILED_WITH_INIT_VERSION_INVALID_FILE;
                case VERSION_UNSUPPORTED_SDK:
                    return InitialisationOutcome.FAILED_WITH_INIT_VERSION_UNSUPPORTED_OS;
                // A banner status counts as a failure and stops initialise, just like the error
                // cases.
                case BANNER_AVAILABLE:
                    return InitialisationOutcome.FAILED_WITH_BANNER;
                case DECOMMISSION_AVAILABLE:
                    return InitialisationOutcome.FAILED_WITH_APP_DECOMMISSIONED;
                case DECOMMISSION_UNSUPPORTED_APP:
                    return InitialisationOutcome.FAILED_WITH_DECOMMISSION_FILE_MISSING;
                case DECOMMISSION_FILE_INVALID:
                    return InitialisationOutcome.FAILED_WITH_DECOMMISSION_INVALID_FILE;
                case DECOMMISSION_FILE_UNAVAILABLE:
                    return InitialisationOutcome.FAILED_WITH_DECOMMISSION_GENERIC_ERROR;
            }
        }

        // Returning NONE here lets initialise return SUCCESS.
        return InitialisationOutcome.NONE;
    }
}
