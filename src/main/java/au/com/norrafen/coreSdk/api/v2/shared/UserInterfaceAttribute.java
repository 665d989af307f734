/*
 * Immutable, serializable pairing of an attribute type with its string value; both must be
 * non-null when it is built.
 */
package au.com.norrafen.coreSdk.api.v2.shared;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UserInterfaceAttribute implements Serializable {
    private final UserInterfaceAttributeType type;
    private final String value;

    public UserInterfaceAttribute(UserInterfaceAttributeType userInterfaceAttributeType, String str) {
        // Both checks run before either field is set, so a null argument throws and no half-built
        // object escapes.
        Intrinsics.checkParameterIsNotNull(userInterfaceAttributeType, "type");
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.type = userInterfaceAttributeType;
        this.value = str;
    }

    public final UserInterfaceAttributeType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }
}
