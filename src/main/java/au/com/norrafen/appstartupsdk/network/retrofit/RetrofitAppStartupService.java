/*
 * Fetches signed XML files over HTTP through Retrofit and turns them, via mappers given the public
 * validation key, into SSL certificate hashes, an availability status and per-feature enable
 * flags. Certificate hashes are fetched with an unpinned client. The hashes the instance then
 * holds configure a lazily built pinned client, which every later file request uses. Availability
 * checks walk the banner, version and decommission files in that order, each backed by its own
 * in-memory cache whose reuse is governed by one shared freshness checker. When a download fails,
 * the stored copy from a repository or cache stands in, and results separate connection errors
 * from other failures; initialiseApplication chains these steps and stops early on failure.
 */
package au.com.norrafen.appstartupsdk.network.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.appstartupsdk.AppStartupService;
import au.com.norrafen.appstartupsdk.AppStartupServiceBuilder;
import au.com.norrafen.appstartupsdk.ConnectivityChecker;
import au.com.norrafen.appstartupsdk.domain.InitialisationConfiguration;
import au.com.norrafen.appstartupsdk.domain.InitialisationResult;
import au.com.norrafen.appstartupsdk.domain.availability.ApplicationBanner;
import au.com.norrafen.appstartupsdk.domain.availability.AvailabilityStatus;
import au.com.norrafen.appstartupsdk.domain.availability.DecommissionDetails;
import au.com.norrafen.appstartupsdk.domain.availability.FreshnessChecker;
import au.com.norrafen.appstartupsdk.domain.availability.OperationalFeatureToggle;
import au.com.norrafen.appstartupsdk.domain.availability.VersionDetails;
import au.com.norrafen.appstartupsdk.domain.availability.repository.FlaggedSignedContentRepository;
import au.com.norrafen.appstartupsdk.domain.availability.repository.OptionalSignedContent;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashes;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesResult;
import au.com.norrafen.appstartupsdk.network.availability.applicationbanner.ApplicationBannerFileMapper;
import au.com.norrafen.appstartupsdk.network.availability.opfeature.OperationalFeatureToggleFileMapper;
import au.com.norrafen.appstartupsdk.network.availability.versioncheck.DecommissionFileMapper;
import au.com.norrafen.appstartupsdk.network.availability.versioncheck.VersionFileMapper;
import au.com.norrafen.appstartupsdk.network.retrofit.factory.DefaultOkHttpClientFactory;
import au.com.norrafen.appstartupsdk.network.retrofit.factory.DefaultRetrofitFactory;
import au.com.norrafen.appstartupsdk.network.retrofit.factory.OkHttpClientFactory;
import au.com.norrafen.appstartupsdk.network.retrofit.factory.RetrofitFactory;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContent;
import au.com.norrafen.appstartupsdk.network.signedxmlcontent.SignedXmlContentMapper;
import au.com.norrafen.appstartupsdk.network.sslcertificatehashes.SslCertificateHashesMapper;
import au.com.norrafen.appstartupsdk.util.UptimeBasedFreshnessChecker;

import okio.ByteString;

import support.log.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitAppStartupService implements AppStartupService {
    @NonNull
    private final String platform;
    @NonNull
    private final String appVersion;
    @NonNull
    private final String baseUrl;
    @NonNull
    private final HttpUrl featureToggleBaseHttpUrl;
    @NonNull
    private final String applicationBannerUrl;
    @NonNull
    private final String decommissioningDetailsUrl;
    @NonNull
    private final String initVersionUrl;
    @NonNull
    private final String publicKeyForValidation;

    @Nullable
    protected final List<Interceptor> interceptors;
    protected final long timeoutDuration;
    protected final TimeUnit timeoutUnits;
    protected final boolean forceEnableTls12;
    protected final boolean clearTextAllowed;
    @NonNull
    protected final ConnectivityChecker connectivityChecker;
    protected final boolean logEnabled;
    @NonNull
    protected final ClassLoader consumerScopeClassLoader;

    /**
     * Built in the constructor with no pinning trust manager and used only for the certificate
     * hashes download, because the pins are not known until that download succeeds.
     */
    @NonNull
    private final Retrofit unpinnedRetrofit;
    @NonNull
    private final AppStartupApi unpinnedAppStartupApi;

    /**
     * One checker is shared by all three availability caches, so a single successful check marks
     * banner, version and decommission content fresh together; its expiry is
     * InitialisationConfiguration.AVAILABILITY_STATUS_EXPIRATION_MS.
     */
    private final UptimeBasedFreshnessChecker mAvailabilityStatusRepositoriesFreshnessChecker =
            new UptimeBasedFreshnessChecker(InitialisationConfiguration.AVAILABILITY_STATUS_EXPIRATION_MS);
    /**
     * Each availability file has its own cache holding the last downloaded outcome, a 'missing'
     * outcome included, for the life of this service instance only.
     */
    private InMemoryFlaggedContentRepository mApplicationBannerRepository =
            new InMemoryFlaggedContentRepository();
    private InMemoryFlaggedContentRepository mVersionFileRepository =
            new InMemoryFlaggedContentRepository();
    private InMemoryFlaggedContentRepository mDecommissionFileRepository =
            new InMemoryFlaggedContentRepository();

    /**
     * Set by both certificate-hash methods, even to null on failure, and read when the pinned
     * Retrofit is first built; later changes do not rebuild an existing pinned client.
     */
    @Nullable
    private SslCertificateHashes sslPinningCertificateHashes;
    /**
     * Both pinned members are built lazily under the instance lock by getPinnedAppStartupApi and
     * getPinnedRetrofit.
     */
    @Nullable
    private AppStartupApi pinnedAppStartupApi;
    @Nullable
    private Retrofit pinnedRetrofit;

    /**
     * Copies every setting from the builder and builds only the unpinned client eagerly, since
     * pinning needs hashes that may not be known yet; the class loader of the builder's class is
     * kept for the OkHttp client factory.
     */
    public RetrofitAppStartupService(AppStartupServiceBuilder builder) {
        platform = builder.getPlatform();
        appVersion = builder.getAppVersion();
        baseUrl = builder.getBaseUrl();
        featureToggleBaseHttpUrl = builder.getFeatureToggleBaseHttpUrl();
        applicationBannerUrl = builder.getApplicationBannerHttpUrl();
        decommissioningDetailsUrl = builder.getDecommissioningDetailsHttpUrl();
        initVersionUrl = builder.getInitVersionHttpUrl();
        publicKeyForValidation = builder.getPublicKeyForValidation();
        interceptors = builder.getInterceptors();
        timeoutDuration = builder.getTimeoutDuration();
        timeoutUnits = builder.getTimeoutUnits();
        forceEnableTls12 = builder.isForceEnableTls12();
        clearTextAllowed = builder.isClearTextAllowed();
        connectivityChecker = builder.getConnectivityChecker();
        logEnabled = builder.isLogEnabled();
        consumerScopeClassLoader = builder.getClass().getClassLoader();

        RetrofitFactory retrofitFactory = getRetrofitFactory(getOkHttpClientFactory(null));
        unpinnedRetrofit = retrofitFactory.createRetrofit();
        unpinnedAppStartupApi = unpinnedRetrofit.create(AppStartupApi.class);
    }

    /**
     * Same flow as getSslCertificateHashesResult but returns the hashes directly. The result is
     * null when neither the download nor the repository yields content the mapper accepts, so a
     * caller cannot tell a connection failure from a bad file.
     */
    @Deprecated
    @Override
    @Nullable
    public SslCertificateHashes getSslCertificateHashes(@NonNull String url,
            @NonNull SslCertificateHashesRepository repository) {
        SslCertificateHashes sslCertificateHashes = null;
        SignedXmlContent xmlContent = null;
        boolean ok = false;
        boolean fromRepository = false;
        boolean mapped = false;

        try {
            // An unreachable URL skips the request and goes straight to the repository fallback in
            // the finally block.
            if (connectivityChecker.isUrlReachable(url)) {
                Response<SignedXmlContent> response =
                        unpinnedAppStartupApi.getSignedXmlContent(url).execute();
                Logger.info("Init properties completed with response: " + response);
                ok = (response.isSuccessful());

                if (ok) {
                    xmlContent = response.body();
                }
            }
        }
        catch (Exception e) {
            Logger.error(e, "Init properties threw exception");
        }
        finally {
            // fall back to the stored content when nothing was downloaded
            if (xmlContent == null) {
                xmlContent = repository.getSignedXmlContent();
                fromRepository = true;

                Logger.info("Init properties retrieved from repository: " + xmlContent);
            }

            // Stored content goes through the same mapping with the public key, so a stored file
            // that does not validate also yields null.
            if (xmlContent != null) {
                SslCertificateHashesMapper mapper =
                        new SslCertificateHashesMapper(publicKeyForValidation);

                sslCertificateHashes = mapper.map(xmlContent);
                mapped = (sslCertificateHashes != null);

                // Only freshly downloaded content that mapped successfully is saved, so a failed
                // or unverifiable download never overwrites a good stored copy.
                if (!fromRepository && mapped) {
                    repository.setSignedXmlContent(xmlContent);
                    Logger.info("Init properties saved to repository");
                }
            }
        }

        // Overwritten even with null; this field is what getPinnedRetrofit reads when it first
        // builds the pinned client.
        sslPinningCertificateHashes = sslCertificateHashes;
        return sslCertificateHashes;
    }

    /**
     * Tries the network first and then the repository, reporting SUCCESS whenever either yields
     * hashes that map. Otherwise the status is ERROR_CONNECTION if the URL was unreachable and
     * ERROR_GENERIC if not. For example, a reachable URL answering HTTP 500 with an empty
     * repository gives ERROR_GENERIC, while an offline device with a valid stored file still gives
     * SUCCESS.
     */
    @NonNull
    @Override
    public SslCertificateHashesResult getSslCertificateHashesResult(
            @NonNull String url, @NonNull SslCertificateHashesRepository repository) {
        SslCertificateHashesResult result = null;
        SslCertificateHashes sslCertificateHashes = null;
        SignedXmlContent xmlContent = null;
        // Starts true, so an exception thrown by the reachability check itself is reported as
        // ERROR_GENERIC rather than ERROR_CONNECTION.
        boolean ok = true;
        boolean fromRepository = false;
        boolean mapped = false;

        try {
            ok = connectivityChecker.isUrlReachable(url);

            if (ok) {
                // The unpinned API is used here because these hashes are what later configure
                // pinning.
                Response<SignedXmlContent> response =
                    unpinnedAppStartupApi.getSignedXmlContent(url).execute();

                Logger.info("Init properties completed with response: " + response);

                if (response.isSuccessful()) {
                    xmlContent = response.body();
                }
            }
        } catch (Exception e) {
            Logger.error(e, "Init properties threw exception");
        } finally {
            // fall back to the stored content when nothing was downloaded
            if (xmlContent == null) {
                xmlContent = repository.getSignedXmlContent();
                fromRepository = true;

                Logger.info("Init properties retrieved from repository: " + xmlContent);
            }

            if (xmlContent != null) {
                SslCertificateHashesMapper mapper =
                        new SslCertificateHashesMapper(publicKeyForValidation);

                sslCertificateHashes = mapper.map(xmlContent);
                mapped = (sslCertificateHashes != null);

                if (!fromRepository && mapped) {
                    repository.setSignedXmlContent(xmlContent);
                    Logger.info("Init properties saved to repository");
                }
            }
        }

        sslPinningCertificateHashes = sslCertificateHashes;

        // ok records only reachability, so a reachable URL with a non-success response still
        // counts as a generic error.
        if (sslCertificateHashes == null) {
            if (ok) {
                result = new SslCertificateHashesResult(
                        SslCertificateHashesResult.Status.ERROR_GENERIC, null);
            } else {
                result = new SslCertificateHashesResult(
                        SslCertificateHashesResult.Status.ERROR_CONNECTION, null);
            }
        } else {
            result = new SslCertificateHashesResult(
                    SslCertificateHashesResult.Status.SUCCESS, sslCertificateHashes);
        }

        return result;
    }

    /**
     * Works on a copy of the shared freshness checker, so whether to use the caches is decided
     * from the state at the start of the call. Freshness is renewed only for results other than a
     * connection error; a connection error leaves the caches stale, so the next call tries the
     * network again.
     */
    @NonNull
    @Override
    public AvailabilityStatus getAvailabilityStatus(@NonNull String applicationVersion,
                                                    @NonNull String deviceSdkVersion) {
        final UptimeBasedFreshnessChecker freshnessChecker =
                mAvailabilityStatusRepositoriesFreshnessChecker.copy();
        final AvailabilityStatus availabilityStatus =
                getAvailabilityStatus(applicationVersion, deviceSdkVersion, freshnessChecker);
        if (availabilityStatus.getStatus() !=
                AvailabilityStatus.Status.CONNECTION_ERROR) {
            // Mark the cached availability checks as fresh unless there was a connection error
            mAvailabilityStatusRepositoriesFreshnessChecker.setNowFresh();
            // The copy was handed to the status builder, so it is marked too, keeping it in step
            // with the shared checker.
            freshnessChecker.setNowFresh();
        }
        return availabilityStatus;
    }

    /**
     * Checks three files in a fixed order and returns the first decisive outcome; a connection
     * error at any step ends the check with CONNECTION_ERROR. A banner that is found and mapped
     * wins. Otherwise a version file that is present decides the status, and the decommission file
     * is consulted only when the version file is missing.
     */
    @Override
    @VisibleForTesting
    @NonNull
    public AvailabilityStatus getAvailabilityStatus(
            @NonNull String applicationVersion,
            @NonNull String deviceSdkVersion,
            @NonNull FreshnessChecker freshnessChecker) {
        // Fresh means no requests are made below and every file comes from its cache; with an
        // empty cache the helper reports a connection or generic error depending on reachability.
        boolean useFreshCache = freshnessChecker.isFresh();

        AvailabilityStatus.Builder builder = new AvailabilityStatus
                .Builder()
                .setFreshnessChecker(freshnessChecker);

        // check application banner first
        final OptionalServerResponse<ApplicationBanner> applicationBannerResponse =
                getMappedSignedResponseUsingCache(applicationBannerUrl,
                        new ApplicationBannerFileMapper(publicKeyForValidation),
                        useFreshCache,
                        mApplicationBannerRepository);
        if (applicationBannerResponse.isConnectionError()) {
            return builder.setStatus(AvailabilityStatus.Status.CONNECTION_ERROR).build();
        }

        // A missing banner, a generic error or a banner the mapper rejected all leave this null,
        // so the check moves on to the version file.
        final ApplicationBanner bannerFile = applicationBannerResponse.getResponse();
        if (bannerFile != null) {
            return builder
                    .setStatus(AvailabilityStatus.Status.BANNER_AVAILABLE)
                    .setApplicationBanner(bannerFile)
                    .build();
        }

        // then check the application version file
        final OptionalServerResponse<VersionDetails> versionResponse =
                getMappedSignedResponseUsingCache(initVersionUrl,
                        new VersionFileMapper(publicKeyForValidation),
                        useFreshCache,
                        mVersionFileRepository);
        if (versionResponse.isConnectionError()) {
            return builder.setStatus(AvailabilityStatus.Status.CONNECTION_ERROR).build();
        }

        // Reached, for example, when the server answers 500 and no version file has been cached.
        if (versionResponse.isGenericError()) {
            return builder.setStatus(AvailabilityStatus.Status.VERSION_FILE_UNAVAILABLE).build();
        }
        else if (!versionResponse.isMissing()) {
            final VersionDetails versionDetails = versionResponse.getResponse();
            // Null details mean the signed file was found but the mapper rejected it.
            if (versionDetails == null) {
                builder.setStatus(AvailabilityStatus.Status.VERSION_FILE_INVALID);
            }
            else if (versionDetails.getExcludedSdkVersions().contains(deviceSdkVersion)) {
                builder.setStatus(AvailabilityStatus.Status.VERSION_UNSUPPORTED_SDK);
            }
            else {
                builder.setStatus(AvailabilityStatus.Status.VERSION_CHECK_IS_OK);
            }
            return builder.setVersionDetails(versionDetails).build();
        }

        // and finally, check whether this application has been decommissioned
        final OptionalServerResponse<DecommissionDetails> decommissionResponse =
                getMappedSignedResponseUsingCache(decommissioningDetailsUrl,
                        new DecommissionFileMapper(publicKeyForValidation),
                        useFreshCache,
                        mDecommissionFileRepository);
        if (decommissionResponse.isConnectionError()) {
            return builder.setStatus(AvailabilityStatus.Status.CONNECTION_ERROR).build();
        }

        // Only reached when the version file is missing (404 or an empty successful body); if the
        // decommission file is missing as well, the app is reported as
        // DECOMMISSION_UNSUPPORTED_APP.
        if (decommissionResponse.isMissing()) {
            return builder.setStatus(AvailabilityStatus.Status.DECOMMISSION_UNSUPPORTED_APP)
                    .build();
        }
        else if (decommissionResponse.isGenericError()) {
            return builder.setStatus(AvailabilityStatus.Status.DECOMMISSION_FILE_UNAVAILABLE)
                    .build();
        }
        else {
            DecommissionDetails decommissionDetails = decommissionResponse.getResponse();
            if (decommissionDetails == null) {
                builder.setStatus(AvailabilityStatus.Status.DECOMMISSION_FILE_INVALID);
            }
            else {
                builder.setDecommissionDetails(decommissionDetails)
                        .setStatus(AvailabilityStatus.Status.DECOMMISSION_AVAILABLE);
            }
            return builder.build();
        }

    }

    /**
     * checks if the features in featureNames are enabled or disabled
     *
     * @param featureNames request to disable one or more features
     * @return a map of featureName -> enabled (true / false). return null if featureNames is null
     */
    @Override
    @Nullable
    @VisibleForTesting
    public Map<String, Boolean> getOperationFeatureToggles(
            @NonNull String applicationVersion,
            @Nullable List<String> featureNames) {
        // Each call downloads every toggle afresh through the pinned client, with no cache and no
        // freshness check; a duplicated name writes the same key twice.
        Map<String, Boolean> operationFeatureToggles = null;
        if (featureNames != null) {
            operationFeatureToggles = new HashMap<>();

            // for each feature in featureNames, check the enabled / disabled flag
            for (String featureName : featureNames) {
                // With platform "android" and feature "login", the segment "android-login.xml" is
                // appended to the base URL.
                String url = buildToggleUrl(featureToggleBaseHttpUrl, featureName);

                OperationalFeatureToggleFileMapper featureToggleFileMapper =
                        new OperationalFeatureToggleFileMapper(publicKeyForValidation);
                OptionalServerResponse<OperationalFeatureToggle> response =
                        getMappedSignedResponseUsingCache(url,
                                featureToggleFileMapper,
                                false,
                                null);
                OperationalFeatureToggle feature = response.getResponse();

                // Features default to enabled: a missing file, a generic error or a toggle the
                // mapper rejected all leave TRUE.
                Boolean enabledFlag = Boolean.TRUE;
                if (!response.isMissing() && !response.isGenericError() && feature != null) {
                    String[] excludedList = feature.getVersions();
                    if (excludedList != null) {
                        // Listed versions disable the feature by exact match: with versions
                        // ["1.2.0","1.3.0"], app version "1.3.0" gives FALSE while "1.3" stays
                        // TRUE.
                        for (String excludedVersion : excludedList) {
                            if (applicationVersion.equals(excludedVersion)) {
                                enabledFlag = Boolean.FALSE;
                            }
                        }
                    }
                }

                operationFeatureToggles.put(featureName, enabledFlag);
            }
        }

        return operationFeatureToggles;
    }

    /**
     * Download-with-fallback step shared by the availability and toggle checks. It returns
     * connectionError when nothing was obtained and the URL is unreachable, and genericError when
     * nothing was obtained although the URL is reachable. It returns missing for a 404 or an empty
     * successful body, live or cached. Otherwise it returns found with the mapped value, which is
     * null if the mapper rejects the content.
     */
    @NonNull
    private <MappedT, NetworkT> OptionalServerResponse<MappedT> getMappedSignedResponseUsingCache(
            @NonNull String url,
            @NonNull SignedXmlContentMapper<MappedT, NetworkT> netContentMapper,
            boolean useFreshCache,
            @Nullable FlaggedSignedContentRepository itemCache) {

        // The suffix keeps the last slash, so ".../android-login.xml" logs as
        // "request:/android-login.xml"; url must contain a slash, or substring(-1) throws before
        // any request is made.
        final String httpEventPrefix = "request:" + url.substring(url.lastIndexOf("/"));
        // Checked even when the cache will be used, because it decides between a connection and a
        // generic error when no content is found.
        boolean itemReachable = connectivityChecker.isUrlReachable(url);
        OptionalSignedContent optionalSignedContent = null;
        boolean fromRepo = false;

        try {
            // getPinnedAppStartupApi throws IllegalStateException when no hashes are held and
            // clear text is not allowed; the catch below turns that into a fallback to the cache.
            if (!useFreshCache && itemReachable) {
                Response<SignedXmlContent> response =
                        getPinnedAppStartupApi().getSignedXmlContent(url).execute();
                Logger.info(httpEventPrefix + " completed with response: " + response);

                SignedXmlContent signedXmlContent = response.body();

                // Any other non-success code, such as 500, leaves optionalSignedContent null, so
                // the cache or an error result takes over.
                if (response.code() == 404
                        || (response.isSuccessful() && signedXmlContent == null)) {
                    optionalSignedContent = OptionalSignedContent.createSignedContentMissing();
                    Logger.info(httpEventPrefix + " returned 'not found' response");
                } else if (response.isSuccessful()) {
                    optionalSignedContent = OptionalSignedContent.createSignedContentFound(
                            signedXmlContent);
                }
            }
        } catch (Exception e) {
            Logger.error(e, httpEventPrefix + " threw exception");
        } finally {
            // With no cache, as on the toggle path, nothing is read or saved, so a failed download
            // goes straight to the error cases.
            if (itemCache != null) {
                // use the cached content when nothing was downloaded, otherwise cache the download
                if (optionalSignedContent == null) {
                    optionalSignedContent = itemCache.getFlaggedSignedXmlContent();
                    if (optionalSignedContent != null) {
                        fromRepo = true;
                        Logger.info(httpEventPrefix + " retrieved from repository: " +
                                optionalSignedContent);
                    }
                }
                // Downloaded content is cached whether or not it later maps, a missing outcome
                // included, unlike the certificate hashes, which are saved only after mapping.
                if (!fromRepo && optionalSignedContent != null) {
                    itemCache.setFlaggedSignedXmlContent(optionalSignedContent);
                    Logger.info(httpEventPrefix + " details saved to repository: " +
                            optionalSignedContent);
                }
            }
        }

        // Was the file mapped successfully?
        MappedT mappedContent = null;
        // Mapping runs after the cache step, so cached content is validated again on every use.
        if (optionalSignedContent != null) {
            SignedXmlContent signedXmlContent = optionalSignedContent.getSignedXmlContent();
            if (signedXmlContent != null) {
                mappedContent = netContentMapper.map(signedXmlContent);
                if (mappedContent != null) {
                    Logger.info(httpEventPrefix + " details mapped");
                }
            }
        }

        // No. Return appropriate error
        if (optionalSignedContent == null) {
            if (!itemReachable) {
                return OptionalServerResponse.connectionError();
            }
            else {
                return OptionalServerResponse.genericError();
            }
        }

        // Yes it was mapped successfully. Return the result
        if (optionalSignedContent.isMissing()) {
            return OptionalServerResponse.missing();
        }
        else {
            // found may carry null, which callers treat as an invalid file.
            return OptionalServerResponse.found(mappedContent);
        }
    }

    /**
     * Runs certificate hashes, feature toggles and availability in that order, since the later
     * steps use the pinned client built from those hashes. Hashes already held from an earlier
     * call are reused without a new request.
     */
    @NonNull
    @Override
    public InitialisationResult initialiseApplication(
            @NonNull InitialisationConfiguration initialisationDetails) {
        InitialisationResult result = new InitialisationResult();

        if (initialisationDetails.shouldRequestSslCertificateHashes()) {
            result.setSslCertificateHashesExecuted(true);

            SslCertificateHashesResult certificateHashesResult;
            if (sslPinningCertificateHashes != null) {
                certificateHashesResult = new SslCertificateHashesResult(
                        SslCertificateHashesResult.Status.SUCCESS, sslPinningCertificateHashes);
            }
            else {
                certificateHashesResult = getSslCertificateHashesResult(
                        initialisationDetails.getSslCertificateHashesUrl(),
                        initialisationDetails.getSslCertificateHashesRepository());
            }

            result.setSslCertificateHashesResult(certificateHashesResult);

            // On failure only the hashes result is set; toggles and availability are not
            // attempted.
            if (certificateHashesResult.getStatus() !=
                    SslCertificateHashesResult.Status.SUCCESS) {
                // quit and return if not success
                return result;
            }
        }

        // get op feature toggles regardless of the availability check
        Map<String, Boolean> operationFeatures = getOperationFeatureToggles(
                initialisationDetails.getApplicationVersion(),
                initialisationDetails.getOperationFeatureNames());
        // Stays null when the configuration gives no feature names, since
        // getOperationFeatureToggles returns null for a null list.
        result.setOperationFeaturesEnabled(operationFeatures);

        if (initialisationDetails.shouldRequestAvailabilityStatus()) {
            AvailabilityStatus availabilityStatus = getAvailabilityStatus(
                    initialisationDetails.getApplicationVersion(),
                    initialisationDetails.getDeviceSdkVersion());

            result.setAvailabilityCheckExecuted(true);
            result.setAvailabilityStatus(availabilityStatus);

            if (availabilityStatus.getStatus() !=
                    AvailabilityStatus.Status.VERSION_CHECK_IS_OK) {
                // quit and return if not success
                return result;
            }
        }

        return result;
    }

    @NonNull
    protected X509TrustManager createCertificatePinnerTrustManager(
            @NonNull SslCertificateHashes sslCertificateHashes) {
        final Set<String> pinnableHostsSet = new HashSet<>(Arrays.asList(
                extractHost(applicationBannerUrl),
                extractHost(initVersionUrl),
                extractHost(decommissioningDetailsUrl),
                extractHost(featureToggleBaseHttpUrl.host())
        ));
        final StringBuilder sslPinnersBuilder = new StringBuilder();

        for (Map.Entry<String, String> entry :
                sslCertificateHashes.rawCertificateHashes.entrySet()) {
            if (pinnableHostsSet.contains(extractHost(entry.getKey()))) {
                if (sslPinnersBuilder.length() > 0) {
                    sslPinnersBuilder.append(" : ");
                }
                sslPinnersBuilder.append(entry.getValue());
            }
        }
        final PINX509TrustManager trustManager = new PINX509TrustManager();
        trustManager.setCertificatePINs(sslPinnersBuilder.toString());
        return trustManager;
    }

    /**
     * Adds one OkHttp pin entry per host pattern key, with every hash in its list converted by
     * formatHashesForPinning.
     */
    @NonNull
    protected CertificatePinner createCertificatePinner(
            @NonNull SslCertificateHashes sslCertificateHashes) {
        CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
        String rawCertificateHashes[];

        for (Map.Entry<String, List<String>> entry :
                sslCertificateHashes.certificateHashes.entrySet()) {

            rawCertificateHashes = formatHashesForPinning(entry.getValue());
            certificatePinnerBuilder.add(entry.getKey(), rawCertificateHashes);
        }

        return certificatePinnerBuilder.build();
    }

    /**
     * Keeps input order and length; an empty list gives an empty array.
     */
    @NonNull
    protected String[] formatHashesForPinning(@NonNull List<String> rawCertificateHashes) {
        String[] formattedHashes = new String[rawCertificateHashes.size()];

        for (int ix = 0; ix < rawCertificateHashes.size(); ++ix) {
            formattedHashes[ix] = formatHashForPinning(rawCertificateHashes.get(ix));
        }

        return formattedHashes;
    }

    /**
     * Strips spaces, decodes the hex and re-encodes the bytes as Base64 with a "sha1/" prefix; for
     * example "ab cd" becomes bytes 0xAB 0xCD and then "sha1/q80=". Odd-length or non-hex input
     * makes decodeHex throw.
     */
    @NonNull
    protected String formatHashForPinning(@NonNull String rawCertificateHash) {
        String encodedCertificateHash = ByteString.decodeHex(
                rawCertificateHash.replace(" ", "")).base64();

        return "sha1/" + encodedCertificateHash;
    }

    /**
     * addPathSegment percent-encodes the segment, so a feature name containing a slash or space
     * stays within one path segment.
     */
    @VisibleForTesting
    @NonNull String buildToggleUrl(@NonNull HttpUrl baseHttpUrl, @NonNull String featureName) {
        return baseHttpUrl
                .newBuilder()
                .addPathSegment(platform + '-' + featureName + ".xml")
                .toString();
    }

    /**
     * Built once, and synchronized on the same instance lock as getPinnedRetrofit, so concurrent
     * first calls create only one API.
     */
    protected synchronized AppStartupApi getPinnedAppStartupApi() {
        if (pinnedAppStartupApi == null) {
            pinnedAppStartupApi = getPinnedRetrofit().create(AppStartupApi.class);
        }

        return pinnedAppStartupApi;
    }

    /**
     * Pins come from whatever hashes the instance holds at the first call. With no hashes it
     * throws unless clear text is allowed; in that case it builds and keeps a client with no
     * pinning trust manager, and hashes loaded afterwards are not applied to it.
     */
    protected synchronized Retrofit getPinnedRetrofit() throws IllegalStateException {
        // create an instance of retrofit / service
        if (pinnedRetrofit == null) {
            X509TrustManager certificatePinnerTrustManager = null;

            // make sure certificate pinner has been setup correctly
            if (sslPinningCertificateHashes != null) {
                certificatePinnerTrustManager =
                        createCertificatePinnerTrustManager(sslPinningCertificateHashes);
            }
            else if (!clearTextAllowed) {
                throw new IllegalStateException(
                        "Retrofit cannot be created without SSL Pinning information");
            }
            else {
                Logger.warn("Retrofit created without Pinning");
            }

            // create retrofit factory instance and retrofit instance
            RetrofitFactory retrofitFactory =
                    getRetrofitFactory(getOkHttpClientFactory(certificatePinnerTrustManager));
            pinnedRetrofit = retrofitFactory.createRetrofit();
        }
        return pinnedRetrofit;
    }

    /**
     * Protected factory hooks through which both the pinned and the unpinned client are created,
     * so overriding either changes both.
     */
    protected RetrofitFactory getRetrofitFactory(OkHttpClientFactory okHttpClientFactory) {
        return new DefaultRetrofitFactory(baseUrl, okHttpClientFactory);
    }

    protected OkHttpClientFactory getOkHttpClientFactory(
            X509TrustManager certificatePinnerTrustManager) {
        // The constructor passes a null trust manager here for the unpinned client.
        return new DefaultOkHttpClientFactory(
                logEnabled,
                timeoutDuration,
                timeoutUnits,
                interceptors,
                forceEnableTls12,
                clearTextAllowed,
                certificatePinnerTrustManager,
                consumerScopeClassLoader);
    }

    @VisibleForTesting
    String extractHost(String url) {
        return url
                .replace("https://", "")
                .replace("http://", "")
                .split("/")[0].toLowerCase(Locale.US);
    }

    /**
     * Holds only the latest content and starts as null, so a lookup before any download yields
     * nothing; as an inner class it belongs to one service instance.
     */
    class InMemoryFlaggedContentRepository implements FlaggedSignedContentRepository {
        private OptionalSignedContent content;

        InMemoryFlaggedContentRepository() {
            content = null;
        }

        @Nullable
        @Override
        public OptionalSignedContent getFlaggedSignedXmlContent() {
            return content;
        }

        @Override
        public void setFlaggedSignedXmlContent(@NonNull OptionalSignedContent content) {
            // Replaces whatever was stored, a 'missing' outcome included.
            this.content = content;
        }
    }
}
