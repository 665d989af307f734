/*
 * Serializable display text pairing a required string with an optional accessibility alternative.
 */
package au.com.norrafen.coreSdk.api.v2.shared;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UserInterfaceText implements Serializable {
    private final String accessibleValue;
    private final String value;

    public UserInterfaceText(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.value = str;
        // May be null; no check guards it, unlike value.
        this.accessibleValue = str2;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getAccessibleValue() {
        return this.accessibleValue;
    }
}
