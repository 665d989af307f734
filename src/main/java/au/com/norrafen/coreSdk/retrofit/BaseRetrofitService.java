/*
 * Builds, caches and tears down the Retrofit client for an SDK service, and gives that service
 * optional local caching. The constructor copies settings from the SdkBuilder. initialize()
 * creates the CacheManager only for a positive cache size, then runs the subclass's
 * applyCachePolicies(). getRetrofit() builds the client on first use: an OkHttp builder set up by
 * configureOkHttpClient and then the SSL helper, a converter that picks XML or JSON per call, and
 * an optional callback executor. teardownNetworkStack() drops the client, so the next
 * getRetrofit() builds a new one. Without a cache manager the cache helpers return null, true or
 * Long.MIN_VALUE, or do nothing.
 */
package au.com.norrafen.coreSdk.retrofit;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.CertificatePinnerProvider;
import au.com.norrafen.coreSdk.GsonProvider;
import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkBuilder;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiCurrencyAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiPositiveAmountString;
import au.com.norrafen.coreSdk.api.nabapitype.amount.ApiRateString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateIsoString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateString;
import au.com.norrafen.coreSdk.api.nabapitype.date.ApiDateTimeUtcString;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiAmountStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiCurrencyAmountStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiDateIsoStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiDateStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiDateTimeUtcStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiPositiveAmountStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.ApiRateStringTypeAdapter;
import au.com.norrafen.coreSdk.api.nabapitype.typeadapter.UtcDateTypeAdapter;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.v2.apiresult.Error;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorActionHint;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType;
import au.com.norrafen.coreSdk.api.v2.apiresult.ExceptionError;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.caching.CacheMapper;
import au.com.norrafen.coreSdk.caching.CachePolicy;
import au.com.norrafen.coreSdk.caching.CachePolicyInfo;
import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.caching.MultipleRequestCoordinator;
import au.com.norrafen.coreSdk.caching.RequestInfo;
import au.com.norrafen.coreSdk.device.CustomUserAgentSettingProvider;
import au.com.norrafen.coreSdk.device.LocationProvider;
import au.com.norrafen.coreSdk.headers.HeaderInterceptor;
import au.com.norrafen.coreSdk.headers.HeaderValueProvider;
import au.com.norrafen.coreSdk.network.DefaultErrorResponseIdentifier;
import au.com.norrafen.coreSdk.network.SslConfigurationHelper;
import au.com.norrafen.coreSdk.network.response.v2.ErrorResponse;
import au.com.norrafen.coreSdk.operation.BaseOperationService;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import support.log.Logger;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Abstract class utilised to create new Services to consume API's
 */

public abstract class BaseRetrofitService extends BaseOperationService {
	/**
	 * Default Gson pattern for java.util.Date fields: two fractional-second digits and a literal
	 * Z, read and written in UTC. The types given their own adapters below are not parsed with it.
	 */
	static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'";
	/**
	 * How long, in seconds, an idle pooled connection is kept before eviction.
	 */
	private static final int CONNECTION_KEEPALIVE_TIMEOUT_SECONDS = 25;
	/**
	 * Upper bound on idle connections the pool keeps; busy connections are not limited by it.
	 */
	private static final int MAX_CONNECTION_POOL_IDLE_CONNECTIONS = 20;
	/**
	 * Tag that receives every line of HTTP body logging when logging is enabled.
	 */
	public static final String TAG_NETWORK_LOGGER = "NetworkLogger";

	/**
	 * Runtime retention is required because QualifiedTypeConverterFactory checks for this
	 * annotation on service methods while the app runs; with a weaker retention the check would
	 * never match and all responses would be read as JSON.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Xml { }

    private final String mLineOfBusiness;
    private final int mCacheSize;
    private final boolean mLogEnabled;
    private final HeaderValueProvider mHeaderProvider;
    private final String mEndpoint;
	private final Executor mCallbackExecutor;
	private final String mBrand;
	/**
	 * Stays null unless initialize() finds a positive cache size; each cache helper below checks
	 * for null.
	 */
	private CacheManager mCacheManager;
    private final boolean mShouldRetry;
    private final LocationProvider mLocationProvider;
    private final CustomUserAgentSettingProvider mCustomUserAgentSettingProvider;
    private final long mTimeoutDuration;
    private final TimeUnit mTimeoutUnits;
    private final CertificatePinnerProvider mCertificatePinnerProvider;
	private final boolean mClearTextAllowed;
	/**
	 * Built lazily by getRetrofit() and reset to null by teardownNetworkStack(); access goes
	 * through the synchronized getter.
	 */
	private Retrofit mRetrofit;
	private ClassLoader mConsumerScopeClassLoader;
	private final boolean mForceEnableTls12;
	private final boolean mTrustDevEnv;
	@Nullable
	private final Interceptor mInterceptor;
	private final SslConfigurationHelper mSslConfigurationHelper;

	public BaseRetrofitService(SdkBuilder<? extends SdkService> builder) {

		mLineOfBusiness = builder.getLineOfBusiness();
		// Negative sizes become 0, for example -5 gives 0, and initialize() then creates no cache
		// manager.
		mCacheSize = builder.getCacheSize() > 0 ? builder.getCacheSize() : 0;
		mLogEnabled = builder.isLogEnabled();
		mHeaderProvider = builder.getHeaderProvider();
		mEndpoint = builder.getApiHost();
		mCallbackExecutor = builder.getCallbackExecutor();
		mBrand = builder.getBrand();
		mShouldRetry = builder.isRetry();
        mLocationProvider = builder.getLocationProvider();
        mCustomUserAgentSettingProvider = builder.getCustomUserAgentSettingProvider();
        mTimeoutDuration = builder.getTimeoutDuration();
        mTimeoutUnits = builder.getTimeoutUnits();
        mCertificatePinnerProvider = builder.getCertificatePinnerProvider();
        mClearTextAllowed = builder.isClearTextAllowed();
		// Taken from the runtime class of the builder passed in, which may be a subclass, and
		// handed to the SSL helper.
		mConsumerScopeClassLoader = builder.getClass().getClassLoader();
		mForceEnableTls12 = builder.isTls12EnableForced();
		mTrustDevEnv = builder.isTrustingDevEnvironment();
		mInterceptor = builder.getInterceptor();
		mSslConfigurationHelper = new SslConfigurationHelper();
	}

	@Override
	@CallSuper
	public void initialize() {
		// applyCachePolicies() still runs when caching is off, but then its addCachePolicy and
		// addRequestCoordinator calls do nothing.
		if (mCacheSize > 0) {
			mCacheManager = CacheManager.getInstance(mCacheSize);
		}
		applyCachePolicies();
	}

	@Override
	public void teardownNetworkStack() {
		mRetrofit = null;
	}

	@Override
	public <T> ApiResult<T> getErrorApiResponseFromByteArray(int httpCode, @Nullable byte[] bytes) {

		ApiResult<T> v2ApiError;

		// For example, 304 gives ApiResult(304, null, null, null).
		if (httpCode < 400) {
			v2ApiError = new ApiResult<>(httpCode, null, null, null);
		} else {
			Error error = null;
			try {
				// A null or zero-length body is thrown as a parse failure, so it still yields a
				// CONVERSION error, not a null error.
				if (bytes != null && bytes.length > 0) {
					Gson gson = new GsonProvider().getGson();
					// Decodes with the platform default charset.
					String json = new String(bytes);
					ErrorResponse errorResponse = gson.fromJson(json, ErrorResponse.class);

					// A body that parses but has neither field, such as {}, counts as malformed.
					if (TextUtils.isEmpty(errorResponse.getErrorId()) && TextUtils.isEmpty(errorResponse.getError_description())) {
						throw new JsonParseException("Malformed json error response");
					} else {
						DefaultErrorResponseIdentifier errorResponseIdentifier = new DefaultErrorResponseIdentifier();
						error = errorResponseIdentifier.getError(errorResponse);
					}
				} else {
					throw new JsonParseException("Empty json error response");
				}
			} catch (JsonParseException ex) {
				// The Error carries the exception message, or an empty string when it has none.
				error = new ExceptionError(ErrorType.CONVERSION.INSTANCE, "", TextUtils.isNotEmpty(ex.getMessage()) ? ex.getMessage() : "", ErrorActionHint.NONE, ex);
			}
			v2ApiError = new ApiResult<>(httpCode, null, null, error);
		}

		return v2ApiError;
	}

	/**
	 * Subclasses may override this to add or replace converter factories; by default it registers
	 * exactly one.
	 */
	protected void configureConverterFactory(Retrofit.Builder builder) {

		builder.addConverterFactory(provideConverterFactory());
	}

	protected Converter.Factory provideConverterFactory() {

		GsonConverterFactory gsonConverterFactory = getGsonConverterFactory();
		SimpleXmlConverterFactory simpleXmlConverterFactory = SimpleXmlConverterFactory.create();

		// Responses of methods marked with @Xml are read as XML; all other responses, and every
		// request body, go through Gson.
		return new QualifiedTypeConverterFactory(gsonConverterFactory, simpleXmlConverterFactory);
	}

	/**
	 * Each build creates a new OkHttpClient, and with it a new connection pool.
	 */
	private Retrofit buildRetrofit() {

		Retrofit.Builder builder =
				new Retrofit.Builder().baseUrl(mEndpoint).client(createOkHttpClient());
		configureConverterFactory(builder);

		// Without an executor Retrofit uses its platform default for callbacks.
		if (mCallbackExecutor != null) {
			builder.callbackExecutor(mCallbackExecutor);
		}

		return builder.build();
	}

	/**
	 * Synchronized so concurrent first calls build only one instance.
	 */
	public synchronized Retrofit getRetrofit() {
		if (mRetrofit == null) {
			mRetrofit = buildRetrofit();
		}

		return mRetrofit;
	}

	/**
	 * Registers the Date adapter, then the default adapters merged with the custom ones. Because
	 * putAll replaces equal keys, a custom entry for a type that has a default wins; for example,
	 * a subclass mapping ApiRateString.class replaces ApiRateStringTypeAdapter.
	 */
	protected GsonConverterFactory getGsonConverterFactory() {

		GsonBuilder jsonBuilder = new GsonBuilder();
		jsonBuilder.registerTypeAdapter(Date.class, new UtcDateTypeAdapter(DATE_FORMAT));
		Map<Type, Object> adapterMap = new HashMap<>(getDefaultTypeAdapters());
		adapterMap.putAll(getCustomTypeAdapters());
		for (Map.Entry<Type, Object> entry : adapterMap.entrySet()) {
			jsonBuilder.registerTypeAdapter(entry.getKey(), entry.getValue());
		}
		return GsonConverterFactory.create(jsonBuilder.create());
	}

	@NonNull
	protected final Map<Type, Object> getDefaultTypeAdapters() {
		Map<Type, Object> adapterMap = new HashMap<>();

		adapterMap.put(ApiDateIsoString.class, new ApiDateIsoStringTypeAdapter());
		adapterMap.put(ApiDateString.class, new ApiDateStringTypeAdapter());
		adapterMap.put(ApiDateTimeUtcString.class, new ApiDateTimeUtcStringTypeAdapter());
		adapterMap.put(ApiAmountString.class, new ApiAmountStringTypeAdapter());
		adapterMap.put(ApiCurrencyAmountString.class, new ApiCurrencyAmountStringTypeAdapter());
		adapterMap.put(ApiPositiveAmountString.class, new ApiPositiveAmountStringTypeAdapter());
		adapterMap.put(ApiRateString.class, new ApiRateStringTypeAdapter());

		return adapterMap;
	}

	@NonNull
	protected Map<Type, Object> getCustomTypeAdapters() {
		return Collections.emptyMap();
	}

	/**
	 * Overrides must call this, or they lose the connection specs, headers, logging, timeouts and
	 * connection pool set here.
	 */
	@CallSuper
	protected void configureOkHttpClient(OkHttpClient.Builder builder) {
		List<ConnectionSpec> connectionSpecList = new ArrayList<>();
		ConnectionSpec.Builder connSpecBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
		// By default there is one spec: modern TLS ciphers, TLS 1.2 or 1.3 only, and no plain
		// HTTP.
		connSpecBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
		if (mClearTextAllowed) {
			connectionSpecList.add(ConnectionSpec.CLEARTEXT);
			// This second tlsVersions call replaces the first, so allowing cleartext also admits
			// TLS 1.0 and 1.1.
			connSpecBuilder.tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_3);
		}
		connectionSpecList.add(connSpecBuilder.build());
		builder.connectionSpecs(connectionSpecList);

		// Headers are added only when a header provider is set, as an application interceptor, so
		// it runs once per call before any network-level work.
		if(mHeaderProvider != null) {
			HeaderInterceptor headerInterceptor = new HeaderInterceptor(mHeaderProvider, mLocationProvider, mCustomUserAgentSettingProvider);
			builder.addInterceptor(headerInterceptor);
		}

		if (mLogEnabled) {
			HttpLoggingInterceptor logInterceptor =
				new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
					@Override
					public void log(String s) {
						Logger.forTag(TAG_NETWORK_LOGGER).log(s);
					}
				});
			// BODY level logs full headers and bodies; added as a network interceptor, it sees
			// requests as sent on the wire.
			logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
			builder.addNetworkInterceptor(logInterceptor);
		}
		if (mInterceptor != null) {
			// Make sure logger is the first interceptor added to the OkHttpBuilder, so other custom interceptors are invoked after logger.
			builder.addNetworkInterceptor(mInterceptor);
		}
        // One duration serves both connect and read timeouts; the write timeout keeps OkHttp's
        // default.
        builder.connectTimeout(mTimeoutDuration, mTimeoutUnits)
                .readTimeout(mTimeoutDuration, mTimeoutUnits);
		builder.retryOnConnectionFailure(mShouldRetry);
		// For example, up to 20 idle connections are kept, each closed after 25 seconds unused.
		ConnectionPool connectionPool = new ConnectionPool(MAX_CONNECTION_POOL_IDLE_CONNECTIONS, CONNECTION_KEEPALIVE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectionPool(connectionPool);
	}

	/**
	 * Used only by buildRetrofit().
	 */
	private OkHttpClient createOkHttpClient() {
		return getOkHttpClientBuilder().build();
	}

    /**
     * Public so callers can get a builder with the same setup. The SSL helper runs after
     * configureOkHttpClient, so its TLS setup is applied last. The pinned trust manager is null
     * when no pinner provider is set.
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
        configureOkHttpClient(builder);

		X509TrustManager pinnedTrustManager =
				mCertificatePinnerProvider != null ? mCertificatePinnerProvider.getCertificatePinner() : null;

		mSslConfigurationHelper.apply(builder, mConsumerScopeClassLoader, pinnedTrustManager,
				mForceEnableTls12, mTrustDevEnv);

        return builder;
    }

	public String getLineOfBusiness() {
		return mLineOfBusiness;
	}

	public int getCacheSize() {
		return mCacheSize;
	}

	public boolean isLogEnabled() {
		return mLogEnabled;
	}

	public HeaderValueProvider getHeaderProvider() {
		return mHeaderProvider;
	}

	public String getEndpoint() {
		return mEndpoint;
	}

	public Executor getCallbackExecutor() {
		return mCallbackExecutor;
	}

	public String getBrand() {
		return mBrand;
	}

	/**
	 * Returns null when caching is off, so callers can tell that apart from a mapped, possibly
	 * empty, list.
	 */
	@SuppressWarnings("unchecked")
    @Nullable
	public <T extends Cacheable> List<T> getCachedObjects(CacheMapper<T> mapper, Class cacheableClass,
														  RequestInfo requestInfo, String... ids) {
		if (mCacheManager != null) {
			Collection<Cacheable> cachedObjects = mCacheManager.read(cacheableClass, requestInfo.getRequestType(), requestInfo.getRequestIdentifier(), ids);
			return mapper.transform(cachedObjects);
		}
        return null;
	}

	/**
	 * With caching off, every request is made.
	 */
	public boolean shouldMakeRequest(Class cacheableClass, RequestInfo requestInfo, String... ids) {
		if (mCacheManager != null) {
			return mCacheManager.shouldMakeRequest(cacheableClass, requestInfo.getRequestType(), requestInfo.getRequestIdentifier(), ids);
		}
		return true;
	}

	/**
	 * Long.MIN_VALUE is the value returned when there is no cache manager.
	 */
	public long getLastUpdatedDateForRequest(@NonNull Class cacheableClass, @NonNull String requestType, @Nullable String requestIdentifier) {
		if (mCacheManager != null) {
			return mCacheManager.getLastUpdatedForRequest(cacheableClass, requestType, requestIdentifier);
		}
		return Long.MIN_VALUE;
	}

	/**
	 * Silently dropped when caching is off.
	 */
	public void addCachePolicy(CachePolicyInfo cachePolicyInfo, CachePolicy cachePolicy) {
		if (mCacheManager != null) {
			mCacheManager.addCachePolicy(cachePolicyInfo, cachePolicy);
		}
	}

	public void addRequestCoordinator(CachePolicyInfo cachePolicyInfo, MultipleRequestCoordinator requestCoordinator) {
		if (mCacheManager != null) {
			mCacheManager.addRequestCoordinator(cachePolicyInfo, requestCoordinator);
		}
	}

	public CacheManager getCacheManager() {
		return mCacheManager;
	}

	// region Default Cache return method
	public <DomainT> void returnCacheValue(@Nullable NabListener<DomainT> listener, @Nullable DomainT cachedValue) {
		if (listener != null && cachedValue != null) {
			listener.onCache(cachedValue);
		}
	}

	/**
	 * Passes the first item of a cached list, if there is one, to the listener.
	 */
	public <DomainT> void returnSingleCachedValue(@Nullable NabListener<DomainT> listener, @Nullable List<DomainT> data) {
		if (CollectionUtils.isNotEmpty(data)) {
			DomainT value = data.get(0);
			returnCacheValue(listener, value);
		}
	}

	/**
	 * Wraps a cached value in a built Network Error object.
	 *
	 * @return the Error object built with {@link NabError.ErrorType#NONE} set as the return type
	 */
	public <DomainT> NabError<DomainT> returnCacheValue(@Nullable DomainT cachedValue) {
		return new NabError.NabErrorBuilder<DomainT>().setResponse(cachedValue).setErrorType(NabError.ErrorType.NONE).build();
	}

	/**
	 * Wraps the first item of a cached list, if there is one, in a built Network Error object.
	 *
	 * @return the Error object built with {@link NabError.ErrorType#NONE}; its response is only set if data has items
	 */
	public <DomainT> NabError<DomainT> returnSingleCacheValue(@Nullable List<DomainT> data) {
		NabError.NabErrorBuilder<DomainT> builder = new NabError.NabErrorBuilder<DomainT>().setErrorType(NabError.ErrorType.NONE);
		if (CollectionUtils.isNotEmpty(data)) {
			DomainT value = data.get(0);
			builder.setResponse(value);
		}
		return builder.build();
	}
	//endregion

	public abstract void applyCachePolicies();

	public static class QualifiedTypeConverterFactory extends Converter.Factory {
		private final Converter.Factory jsonFactory;
		private final Converter.Factory xmlFactory;

		public QualifiedTypeConverterFactory(Converter.Factory jsonFactory,
											 Converter.Factory xmlFactory) {
			this.jsonFactory = jsonFactory;
			this.xmlFactory = xmlFactory;
		}

		@Override
		public Converter<ResponseBody, ?> responseBodyConverter(Type type,
																Annotation[] annotations,
																Retrofit retrofit) {
			// Retrofit passes the service method's annotations here, and the first @Xml found
			// decides.
			for (Annotation annotation : annotations) {
				if (annotation instanceof Xml) {
					return xmlFactory.responseBodyConverter(type, annotations, retrofit);
				}
			}
			return jsonFactory.responseBodyConverter(type, annotations, retrofit);
		}

		@Override
		public Converter<?, RequestBody> requestBodyConverter(Type type,
															  Annotation[] parameterAnnotations,
															  Annotation[] methodAnnotations,
															  Retrofit retrofit) {
			// Request bodies are always JSON, even on methods marked @Xml.
			return jsonFactory.requestBodyConverter(type, parameterAnnotations,
					methodAnnotations, retrofit);
		}
	}
}
