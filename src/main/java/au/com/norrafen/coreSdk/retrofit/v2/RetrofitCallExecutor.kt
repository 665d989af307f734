/*
 * Runs a Retrofit call synchronously and turns its response into an ApiResult of the domain type.
 * execute runs the call and retries once on a few I/O failures that it recognises by message text.
 * It passes successful responses to cacheAndReturnResponse and other responses to the base class
 * failure helpers. cacheAndReturnResponse maps the response through the optional domainMapper,
 * then hands any non-null domain to writeToCache, an empty hook that subclasses can override;
 * transformToCachable lets such overrides turn a domain into a list of Cacheable items.
 */
package au.com.norrafen.coreSdk.retrofit.v2

import androidx.annotation.VisibleForTesting
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiError
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult
import au.com.norrafen.coreSdk.api.v2.apiresult.ErrorType
import au.com.norrafen.coreSdk.api.v2.apiresult.ExceptionError
import au.com.norrafen.coreSdk.caching.Cacheable
import au.com.norrafen.coreSdk.network.DefaultErrorResponseIdentifier
import au.com.norrafen.coreSdk.network.ErrorResponseIdentifier
import au.com.norrafen.coreSdk.retrofit.DomainMapper
import au.com.norrafen.coreSdk.retrofit.FullResponseDomainMapper
import au.com.norrafen.coreSdk.retrofit.MetaDomainMapper
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.util.Date

open class RetrofitCallExecutor<NetworkT, DomainT> @JvmOverloads constructor(
    retrofit: Retrofit,
    private val domainMapper: DomainMapper<NetworkT, DomainT>? = null,
    private val errorIdentifier: ErrorResponseIdentifier = DefaultErrorResponseIdentifier()
) : RetrofitBaseCallExecutor(retrofit, errorIdentifier) {

    companion object {
        /**
         * Retries start at 0 and the loop continues while retries <= this, so a call runs at most
         * twice: a second retryable failure raises retries to 2 and ends the loop.
         */
        protected const val MAX_RETRY_LIMIT = 1
    }

    fun execute(call: Call<NetworkT>): ApiResult<DomainT> {
        // This placeholder is never returned: every path out of the loop assigns apiResult, and
        // any exception other than IOException escapes execute.
        var apiResult = ApiResult<DomainT>(
            error = ApiError(
                errorType = ErrorType.GENERIC.INSTANCE
            )
        )
        var mustRetry: Boolean
        var retries = 0
        // A Retrofit Call can be executed only once, so each retry runs a clone, while logging and
        // result building keep using the original call.
        var newCall: Call<NetworkT> = call
        // Transient I/O failures are retried with a fresh clone of the call
        do {
            try {
                val response: Response<NetworkT> = newCall.execute()
                apiResult = if (response.isSuccessful) {
                    cacheAndReturnResponse(call, response)
                } else {
                    apiResultFailure(call, response)
                }
                mustRetry = false
            } catch (throwable: IOException) {
                apiResult = networkFailure(call, throwable)
                // Only a retryable failure keeps the loop going; if the last attempt also fails,
                // its network failure result is the one returned.
                mustRetry = shouldRetryCall(throwable)
                if (mustRetry) {
                    logManually(call, "Silently retrying call due to ${prettifyThrowable(throwable)}")
                    retries++
                    newCall = call.clone()
                }
            }
        } while (mustRetry && retries <= MAX_RETRY_LIMIT)
        // Errors are logged once, for the final outcome, so a failure that a retry recovered from
        // leaves only the silent-retry log line.
        if (apiResult.error != null) {
            logError(call, apiResult)
        }
        return apiResult
    }

    protected fun shouldRetryCall(throwable: Throwable): Boolean {
        // One match is enough; each check is a case-insensitive substring test that returns false
        // when the throwable has no message.
        return isOkHttpUnexpectedEndOfStreamError(throwable)
                || isIoConnectionTimeout(throwable)
                || isIoBrokenPipe(throwable)
                || isConnectionResetByPeer(throwable)
    }

    @VisibleForTesting
    internal fun isOkHttpUnexpectedEndOfStreamError(throwable: Throwable): Boolean {
        return throwable.message?.contains(
            "unexpected end of stream on",
            ignoreCase = true
        ) ?: false
    }

    @VisibleForTesting
    internal fun isIoConnectionTimeout(throwable: Throwable): Boolean {
        return throwable.message?.contains(
            "I/O error during system call, Connection timed out",
            ignoreCase = true
        ) ?: false
    }

    @VisibleForTesting
    internal fun isIoBrokenPipe(throwable: Throwable): Boolean {
        return throwable.message?.contains(
            "I/O error during system call, Broken pipe",
            ignoreCase = true
        ) ?: false
    }

    @VisibleForTesting
    internal fun isConnectionResetByPeer(throwable: Throwable): Boolean {
        return throwable.message?.contains(
            "I/O error during system call, Connection reset by peer",
            ignoreCase = true
        ) ?: false
    }

    protected open fun writeToCache(domain: Any) {
    }

    protected fun cacheAndReturnResponse(
        call: Call<NetworkT>,
        response: Response<NetworkT>
    ): ApiResult<DomainT> {
        // The header date is attached to every result built here, including the conversion and
        // cache error results.
        val date: Date? = getHeaderDate(response)
        var domain: DomainT? = null
        if (domainMapper != null) {
            try {
                // A full-response mapper receives the whole Response, headers included; any other
                // mapper receives only the body, which may be null.
                domain = if (domainMapper is FullResponseDomainMapper<*, *>) {
                    (domainMapper as FullResponseDomainMapper<NetworkT, DomainT>).map(response)
                } else {
                    domainMapper.map(response.body())
                }
                // This runs after either kind of mapping, so a single mapper can both map and
                // receive metadata.
                if (domainMapper is MetaDomainMapper<*, *>) {
                    (domainMapper as MetaDomainMapper<NetworkT, DomainT>).updateMetaData(
                        domain,
                        response
                    )
                }
            } catch (e: Exception) {
                // A mapping failure returns at once with no domain and skips caching.
                val result = ApiResult<DomainT>(
                    serverDate = date,
                    error = ExceptionError(
                        errorType = ErrorType.CONVERSION.INSTANCE,
                        errorId = "APP-CONVERSION",
                        errorMessage = e.message ?: "",
                        cause = e
                    )
                )
                logError(call, result)

                return result
            }
            // A null domain is never passed to writeToCache, and without a mapper the domain is
            // always null.
            if (domain != null) {
                try {
                    writeToCache(domain)
                } catch (e: Exception) {
                    // A cache failure still returns the mapped domain with the CACHE error, so the
                    // caller gets the data as well as the error.
                    val result = ApiResult<DomainT>(
                        serverDate = date,
                        response = domain,
                        error = ExceptionError(
                            errorType = ErrorType.CACHE.INSTANCE,
                            errorId = "APP-CACHE",
                            errorMessage = e.message ?: "",
                            cause = e
                        )
                    )
                    logError(call, result)

                    return result
                }
            }
        }
        // This is the success result: status code, header date and domain, which is null when
        // domainMapper is null.
        return ApiResult(response.code(), date, domain)
    }

    /**
     * For example, a List of three items gives three entries, and any non-Collection domain gives
     * one. Each cast is checked only against Cacheable, so a null or non-Cacheable element makes
     * the cast throw.
     */
    protected fun transformToCachable(domain: Any): Collection<Cacheable<Any>> {
        val cachables = mutableListOf<Cacheable<Any>>()
        if (domain is Collection<*>) {
            domain.forEach {
                @Suppress("UNCHECKED_CAST")
                cachables.add(it as Cacheable<Any>)
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            cachables.add(domain as Cacheable<Any>)
        }
        return cachables
    }
}
