/*
 * Names the text styles a UI attribute can carry and the string each uses on the wire. The
 * companion resolves incoming strings to a constant and never returns null, because unknown input
 * falls back to DEFAULT.
 */
package au.com.norrafen.coreSdk.api.v2.shared;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum UserInterfaceAttributeType {
    DEFAULT("DEFAULT"),
    BOLD("BOLD");
    
    /**
     * Static entry point for string lookup, mirroring a Kotlin companion object.
     */
    public static final Companion Companion = new Companion(null);
    private final String value;

    UserInterfaceAttributeType(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        /**
         * The marker is ignored; this only lets the enum's static field reach the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /** Finds the type whose value matches ignoring case, falling back to DEFAULT. */
        public final UserInterfaceAttributeType toUserInterfaceAttributeType(String str) {
            UserInterfaceAttributeType t;
            Intrinsics.checkParameterIsNotNull(str, "userInterfaceAttributeType");
            UserInterfaceAttributeType[] values = UserInterfaceAttributeType.values();
            int i = 0;
            // Scans constants in declaration order and stops at the first match.
            while (true) {
                if (i >= values.length) {
                    t = null;
                    break;
                }
                t = values[i];
                // Case-insensitive, so "bold" resolves to BOLD.
                if (StringsKt.equals(t.getValue(), str, true)) {
                    break;
                }
                i++;
            }
            UserInterfaceAttributeType t2 = t;
            // For "ITALIC", the scan finds nothing and leaves t null, so DEFAULT is returned.
            return t2 == null ? UserInterfaceAttributeType.DEFAULT : t2;
        }
    }
}
