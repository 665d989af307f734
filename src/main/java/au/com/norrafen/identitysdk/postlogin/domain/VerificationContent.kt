/*
 * Holds the content shown for identity verification: an icon, a title, attributed text paragraphs,
 * and primary and secondary buttons that may each be absent.
 */
package au.com.norrafen.identitysdk.postlogin.domain

import au.com.norrafen.coreSdk.api.v2.shared.UserInterfaceAttributedText
import au.com.norrafen.coreSdk.api.v2.shared.UserInterfaceText

internal data class VerificationContent(
    val icon: VerificationContentIconType,
    val title: UserInterfaceText,
    val paragraphs: List<UserInterfaceAttributedText>,
    val primaryActionButton: UserInterfaceButton?,
    val secondaryActionButton: UserInterfaceButton?
)
