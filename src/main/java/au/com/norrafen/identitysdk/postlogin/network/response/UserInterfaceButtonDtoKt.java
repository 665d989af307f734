/*
 * Converts a button response object into the domain button, mapping its type, label and optional
 * URL through their own converters.
 */
package au.com.norrafen.identitysdk.postlogin.network.response;

import au.com.norrafen.coreSdk.network.response.v2.UserInterfaceTextDtoKt;
import au.com.norrafen.identitysdk.postlogin.domain.UserInterfaceButton;
import au.com.norrafen.identitysdk.postlogin.domain.UserInterfaceButtonType;

public final class UserInterfaceButtonDtoKt {
    public static final UserInterfaceButton toUserInterfaceButton(UserInterfaceButtonDto receiver) {
        UserInterfaceURLDto url;
        // The URL is optional: a null URL in the response gives a null domain URL and never
        // reaches the URL converter.
        return new UserInterfaceButton(UserInterfaceButtonType.Companion.toUserInterfaceButtonType(receiver.getType()), UserInterfaceTextDtoKt.toUserInterfaceText(receiver.getLabel()), (url = receiver.getUrl()) != null ? UserInterfaceURLDtoKt.toUserInterfaceURL(url) : null);
    }
}
