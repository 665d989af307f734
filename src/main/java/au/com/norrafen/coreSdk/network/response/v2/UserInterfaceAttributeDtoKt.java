/*
 * Converts a network attribute DTO into the shared UserInterfaceAttribute model. It maps the raw
 * type through the type companion's converter and copies the value unchanged.
 */
package au.com.norrafen.coreSdk.network.response.v2;

import au.com.norrafen.coreSdk.api.v2.shared.UserInterfaceAttribute;
import au.com.norrafen.coreSdk.api.v2.shared.UserInterfaceAttributeType;

public final class UserInterfaceAttributeDtoKt {

    public static final UserInterfaceAttribute toUserInterfaceAttribute(UserInterfaceAttributeDto attributeDto) {
        return new UserInterfaceAttribute(UserInterfaceAttributeType.Companion.toUserInterfaceAttributeType(attributeDto.getType()), attributeDto.getValue());
    }
}
