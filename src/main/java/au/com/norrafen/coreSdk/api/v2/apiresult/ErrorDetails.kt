/*
 * Holds one reported issue; only issue is guaranteed non-null.
 */
package au.com.norrafen.coreSdk.api.v2.apiresult

data class ErrorDetails(
    val field: String?,
    val value: String?,
    val location: String?,
    val issue: String
)
