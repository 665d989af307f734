/*
 * Converts a decoded auth challenge response into the domain AuthChallenge. It copies each field
 * unchanged and turns the free-text delivery string into a DeliveryType.
 */
package au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2

import au.com.norrafen.coreSdk.retrofit.DomainMapper
import au.com.norrafen.identitysdk.idpauth.domain.AuthChallenge
import au.com.norrafen.identitysdk.idpauth.domain.DeliveryType

class OAuthChallengeResponseMapper : DomainMapper<OAuthChallengeResponse, AuthChallenge> {

    override fun map(response: OAuthChallengeResponse?): AuthChallenge? {
        // A null response gives null, not an AuthChallenge.
        return response?.run {
            AuthChallenge(txnId, expiresIn, challengeType, toDeliveryType(delivery), destinations, otp)
        }
    }

    override fun getApiResponseType(): Class<OAuthChallengeResponse> {
        return OAuthChallengeResponse::class.java
    }

    private fun toDeliveryType(type: String): DeliveryType {
        // Matching ignores case, so "push" maps to PUSH, and any unknown value such as "VOICE"
        // falls back to NONE.
        return when (type.uppercase()) {
            SMS -> DeliveryType.SMS
            PUSH -> DeliveryType.PUSH
            EMAIL -> DeliveryType.EMAIL
            NONE -> DeliveryType.NONE
            else -> DeliveryType.NONE
        }
    }

    companion object {
        const val SMS = "SMS"
        const val EMAIL = "EMAIL"
        const val PUSH = "PUSH"
        const val NONE = "NONE"
    }
}
