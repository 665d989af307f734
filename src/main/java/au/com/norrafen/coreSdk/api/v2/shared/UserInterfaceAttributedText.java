/*
 * Serializable text for display, made of a required string, an optional list of style attributes
 * and an optional alternative string for accessibility; all three are fixed at construction.
 */
package au.com.norrafen.coreSdk.api.v2.shared;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class UserInterfaceAttributedText implements Serializable {
    private final String accessibleValue;
    private final List<UserInterfaceAttribute> parameters;
    private final String value;

    public UserInterfaceAttributedText(String str, List<UserInterfaceAttribute> list, String str2) {
        // Only value is checked; parameters and accessibleValue may be null.
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.value = str;
        // The list is stored by reference, so later changes the caller makes to it show through
        // getParameters.
        this.parameters = list;
        this.accessibleValue = str2;
    }

    public final String getValue() {
        return this.value;
    }

    public final List<UserInterfaceAttribute> getParameters() {
        return this.parameters;
    }

    public final String getAccessibleValue() {
        return this.accessibleValue;
    }
}
