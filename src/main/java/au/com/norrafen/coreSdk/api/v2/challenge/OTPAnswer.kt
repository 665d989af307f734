/*
 * Wraps the one-time code string sent back in an answer.
 */
package au.com.norrafen.coreSdk.api.v2.challenge

data class OTPAnswer(
    val otp: String
)
