/*
 * Immutable data class for an issued authentication challenge, with its expiry, delivery and
 * optional destinations.
 */
package au.com.norrafen.identitysdk.idpauth.domain

data class AuthChallenge(
    val txnId: String,
    val expires: Long,
    val challengeType: String,
    val delivery: DeliveryType,
    val destinations: List<String>?,
    val otp: String?
)
