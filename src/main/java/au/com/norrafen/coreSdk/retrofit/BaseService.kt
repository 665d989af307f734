/*
 * Base for Kotlin SDK services that get a lazily built Retrofit, a required CacheManager, a brand
 * and a line of business from outside. Retrofit is built only when retrofit, or an API from
 * createApi, is first used. initialize() and teardownNetworkStack() are empty hooks. The cache
 * helpers call the CacheManager directly, with no fallback for caching being off.
 */
package au.com.norrafen.coreSdk.retrofit;

import androidx.annotation.CallSuper;

import au.com.norrafen.coreSdk.GsonProvider;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType;
import au.com.norrafen.coreSdk.api.v2.apiresult.ExceptionError;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.caching.CacheMapper;
import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.caching.RequestInfo;
import au.com.norrafen.coreSdk.network.DefaultErrorResponseIdentifier;
import au.com.norrafen.coreSdk.network.response.v2.ErrorResponse;

import com.google.gson.JsonParseException;

import retrofit2.Retrofit;

abstract class BaseService(
    private val retrofitLazy: Lazy<Retrofit>,
    val cacheManager: CacheManager,
    val brand: String,
    val lineOfBusiness: String
) : SdkService {

    val retrofit: Retrofit
        get() = retrofitLazy.value

    protected fun <ApiT> createApi(apiClass: Class<ApiT>): Lazy<ApiT> {
        // Each call returns its own lazy proxy; the Retrofit instance is forced only when that
        // proxy is first read.
        return lazy { retrofit.create(apiClass) }
    }

    @CallSuper
    override fun initialize() {
    }

    @CallSuper
    override fun teardownNetworkStack() {
    }

    /**
     * This is the default Error mapping (from [ErrorResponse]) to an api result error.
     * This can be overridden to provide specific mapping
     * @return [ApiResult]
     *      where [ApiResult.error] is the mapped error
     *      [ApiResult.result] is always null
     */
    override fun <T> getErrorApiResponseFromByteArray(httpCode: Int, bytes: ByteArray?): ApiResult<T> {
        // Codes below 400 carry no error, for example 204 gives ApiResult(204).
        if (httpCode < 400) {
            return ApiResult(httpCode)
        }
        return try {
            val errorResponse: ErrorResponse =
                bytes?.let {
                    GsonProvider().gson.fromJson(
                        String(it),
                        ErrorResponse::class.java
                    )
                } ?: throw JsonParseException("Empty json error response")

            if (errorResponse.errorId.isNullOrEmpty() &&
                errorResponse.error_description.isNullOrEmpty()) {
                throw JsonParseException("Malformed json error response")
            } else {
                val identifier = DefaultErrorResponseIdentifier()
                // A null from the identifier is also treated as a parse failure.
                identifier.getError(errorResponse)
                    ?: throw JsonParseException("Empty json error response")
            }
        } catch (ex: JsonParseException) {
            // The error carries the exception as its cause and its message, or an empty string.
            ExceptionError(
                ErrorType.CONVERSION.INSTANCE,
                cause = ex,
                errorMessage = ex.message.orEmpty()
            )
        }.let { error ->
            ApiResult(httpCode, error = error)
        }
    }

    fun shouldMakeRequest(classId: Class<*>, requestInfo: RequestInfo, vararg modelIds: String): Boolean {
        return cacheManager.shouldMakeRequest(classId, requestInfo.requestType, requestInfo.requestIdentifier, *modelIds)
    }

    /**
     * The mapper receives whatever the cache returns for the class, request type, identifier and
     * ids.
     */
    fun <T : Cacheable<*>> getCachedObjects(cacheMapper: CacheMapper<T>, classId: Class<*>, requestInfo: RequestInfo, vararg modelIds: String): List<T>? {
        return cacheManager.read(classId, requestInfo.requestType, requestInfo.requestIdentifier, *modelIds)
                .run(cacheMapper::transform)
    }
}
