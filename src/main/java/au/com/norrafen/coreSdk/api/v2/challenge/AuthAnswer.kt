/*
 * Holds a response to a transaction's challenge; both answer kinds are nullable.
 */
package au.com.norrafen.coreSdk.api.v2.challenge

data class AuthAnswer(
    val txnId: String,
    val responseType: ChallengeType,
    val otpAnswer: OTPAnswer?,
    val qandaAnswer: QANDAAnswer?
)
