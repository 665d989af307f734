/*
 * Carries a transaction's challenge type, optional expiry and attempts, and nullable details.
 */
package au.com.norrafen.coreSdk.api.v2.challenge

data class AuthChallenge(
    val txnId: String,
    val expires: Long?,
    val attempts: Long?,
    val challengeType: ChallengeType,
    val otpChallenge: OTPChallenge?,
    val qandaChallenge: QANDAChallenge?
)
