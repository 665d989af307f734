/*
 * Lists the icon kinds for verification content, each tied to its raw string value. The companion
 * lookup compares a raw string with those values ignoring case, so "warning" yields WARNING. Any
 * other string, null included, falls back to INFO instead of throwing.
 */
package au.com.norrafen.identitysdk.postlogin.domain;

public enum VerificationContentIconType {

    WARNING("WARNING"),
    ERROR("ERROR"),
    INFO("INFO");

    private final String value;

    VerificationContentIconType(String value) {
        this.value = value;
    }

    /**
     * @return The raw value of the enum.
     */
    public String getValue() {
        return this.value;
    }

    public static final class Companion {

        private Companion() {
        }

        public VerificationContentIconType toVerificationContentIconType(String verificationContentIconType) {
            VerificationContentIconType[] values = VerificationContentIconType.values();

            for (VerificationContentIconType item : values) {
                if (item.getValue().equalsIgnoreCase(verificationContentIconType)) {
                    return item;
                }
            }
            return INFO;
        }
    }

    public static final VerificationContentIconType.Companion Companion = new VerificationContentIconType.Companion();
}
