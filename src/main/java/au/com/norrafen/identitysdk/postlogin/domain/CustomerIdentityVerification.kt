/*
 * Pairs a verify flag with optional content for presenting verification.
 */
package au.com.norrafen.identitysdk.postlogin.domain

internal data class CustomerIdentityVerification(
    val verify: Boolean,
    val verificationContent: VerificationContent?
)
