/*
 * Lists the button kinds a UserInterfaceButton can have, each tied to its raw string value. The
 * companion lookup compares a raw string with those values ignoring case, so "close" yields CLOSE.
 * Any string that matches none of them, including null, yields UNKNOWN instead of throwing.
 */
package au.com.norrafen.identitysdk.postlogin.domain;

public enum UserInterfaceButtonType {

    CLOSE("CLOSE"),
    NAVIGATE("NAVIGATE"),
    UNKNOWN("UNKNOWN");

    private final String value;

    UserInterfaceButtonType(String value) {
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

        public UserInterfaceButtonType toUserInterfaceButtonType(String userInterfaceButtonType) {
            UserInterfaceButtonType[] values = UserInterfaceButtonType.values();

            for (UserInterfaceButtonType item : values) {
                if (item.getValue().equalsIgnoreCase(userInterfaceButtonType)) {
                    return item;
                }
            }
            return UNKNOWN;
        }
    }

    public static final UserInterfaceButtonType.Companion Companion = new UserInterfaceButtonType.Companion();
}
