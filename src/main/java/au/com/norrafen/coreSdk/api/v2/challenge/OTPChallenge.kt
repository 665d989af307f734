/*
 * Gives an OTP challenge's method; destinations default to null when omitted.
 */
package au.com.norrafen.coreSdk.api.v2.challenge

data class OTPChallenge(
    val method: String,
    val destinations: List<String>? = null
)
