/*
 * Names the two challenge kinds and the string each uses on the wire. The companion maps incoming
 * strings back to a constant by value. Lookup never returns null, because an unknown string
 * resolves to OTP.
 */
package au.com.norrafen.coreSdk.api.v2.challenge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum ChallengeType {
    OTP("OTP"),
    QANDA("QANDA");
    
    /**
     * Static entry point for string lookup, mirroring a Kotlin companion object.
     */
    public static final Companion Companion = new Companion(null);
    private final String value;

    ChallengeType(String str) {
        Intrinsics.checkParameterIsNotNull(str, "value");
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        /**
         * The marker is ignored; this only lets the enum's static field call the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /** Finds the type whose value matches ignoring case, falling back to OTP. */
        public final ChallengeType toChallengeType(String str) {
            ChallengeType t;
            Intrinsics.checkParameterIsNotNull(str, "challengeType");
            ChallengeType[] values = ChallengeType.values();
            int i = 0;
            // Linear scan in declaration order; the first constant whose value matches wins.
            while (true) {
                if (i >= values.length) {
                    t = null;
                    break;
                }
                t = values[i];
                // The true flag ignores case, so "qanda" matches QANDA.
                if (StringsKt.equals(t.getValue(), str, true)) {
                    break;
                }
                i++;
            }
            ChallengeType t2 = t;
            // For "sms", neither value matches, the scan ends with t null, and OTP is returned.
            return t2 == null ? ChallengeType.OTP : t2;
        }
    }
}
