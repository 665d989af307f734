/*
 * Converts a plain text DTO into the shared UserInterfaceText model, copying its value and
 * accessible value unchanged.
 */
package au.com.norrafen.coreSdk.network.response.v2;

import au.com.norrafen.coreSdk.api.v2.shared.UserInterfaceText;

public final class UserInterfaceTextDtoKt {

    public static final UserInterfaceText toUserInterfaceText(UserInterfaceTextDto textDto) {
        return new UserInterfaceText(textDto.getValue(), textDto.getAccessibleValue());
    }
}
