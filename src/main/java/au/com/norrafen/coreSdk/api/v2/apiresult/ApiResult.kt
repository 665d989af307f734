package au.com.norrafen.coreSdk.api.v2.apiresult

import java.util.Date

/**
 *  ApiResult: a data structure to capture the result of an Api Service call
 */
data class ApiResult<DomainT>  (
    val httpStatusCode: Int = -1,
    val serverDate: Date? = null,
    val response: DomainT? = null,
    val error: Error? = null
)
