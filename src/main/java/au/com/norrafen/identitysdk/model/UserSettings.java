/*
 * Immutable snapshot of a user's settings that can only be created through the nested
 * UserSettingsBuilder. Callers chain the builder's setters, each returning the same builder, then
 * call build, whose private constructor copies every builder field into a final field. Settings
 * never set keep Java defaults: false for the booleans, and null for the Strings, the
 * PasscodeSetup and the Integer.
 */
package au.com.norrafen.identitysdk.model;

public class UserSettings {

    private final String userId;
    private final boolean passcodeEnabled;
    private final String userPreferredName;
    private final PasscodeSetup passcodeSetup;
    private final boolean userDevicePaymentLimitIncreased;
    private final boolean userSmsSecurityRegistered;
    private final String userMobileNumber;
    private final String kissAccountNumber;
    private final String kissBsb;
    /**
     * Boxed Integer, unlike the primitive flags, so null can mark a value that was never supplied,
     * distinct from any number.
     */
    private final Integer kissAcceptedTermsAndConditions;

    /**
     * Private, so build is the only way in; it reads the builder's fields once, so changing the
     * builder afterwards leaves this instance unchanged, though the PasscodeSetup object is stored
     * as the same reference.
     */
    private UserSettings(UserSettingsBuilder builder) {
        this.userId = builder.userId;
        this.passcodeEnabled = builder.passcodeEnabled;
        this.userPreferredName = builder.userPreferredName;
        this.passcodeSetup = builder.passcodeSetup;
        this.userDevicePaymentLimitIncreased = builder.userDevicePaymentLimitIncreased;
        this.userSmsSecurityRegistered = builder.userSmsSecurityRegistered;
        this.userMobileNumber = builder.userMobileNumber;
        this.kissAccountNumber = builder.kissAccountNumber;
        this.kissBsb = builder.kissBsb;
        this.kissAcceptedTermsAndConditions = builder.kissAcceptedTermsAndConditions;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPreferredName() {
        return userPreferredName;
    }

    public PasscodeSetup getPasscodeSetup() {
        return passcodeSetup;
    }

    public boolean isPasscodeEnabled() {
        return passcodeEnabled;
    }

    public boolean isUserDevicePaymentLimitIncreased() {
        return userDevicePaymentLimitIncreased;
    }

    public boolean isUserSmsSecurityRegistered() {
        return userSmsSecurityRegistered;
    }

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public String getKissAccountNumber() {
        return kissAccountNumber;
    }

    public String getKissBsb() {
        return kissBsb;
    }

    public Integer getKissAcceptedTermsAndConditions() {
        return kissAcceptedTermsAndConditions;
    }

    /**
     * Mutable and reusable: each build call makes a new UserSettings from the current field
     * values, so building twice with a setter call between yields two snapshots that differ only
     * in that field.
     */
    public static class UserSettingsBuilder {

        private String userId;
        private String userPreferredName;
        private PasscodeSetup passcodeSetup;
        /**
         * Defaults to false when setPasscodeEnabled is not called, as do the other two boolean
         * fields.
         */
        private boolean passcodeEnabled;
        private boolean userDevicePaymentLimitIncreased;
        private boolean userSmsSecurityRegistered;
        private String userMobileNumber;
        private String kissAccountNumber;
        private String kissBsb;
        private Integer kissAcceptedTermsAndConditions;

        public UserSettingsBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public UserSettingsBuilder setUserPreferredName(String userPreferredName) {
            this.userPreferredName = userPreferredName;
            return this;
        }

        public UserSettingsBuilder setPasscodeSetup(PasscodeSetup passcodeSetup) {
            this.passcodeSetup = passcodeSetup;
            return this;
        }

        public UserSettingsBuilder setPasscodeEnabled(boolean passcodeEnabled) {
            this.passcodeEnabled = passcodeEnabled;
            return this;
        }

        public UserSettingsBuilder setUserDevicePaymentLimitIncreased(boolean userDevicePaymentLimitIncreased) {
            this.userDevicePaymentLimitIncreased = userDevicePaymentLimitIncreased;
            return this;
        }

        public UserSettingsBuilder setUserSmsSecurityRegistered(boolean userSmsSecurityRegistered) {
            this.userSmsSecurityRegistered = userSmsSecurityRegistered;
            return this;
        }

        public UserSettingsBuilder setUserMobileNumber(String userMobileNumber) {
            this.userMobileNumber = userMobileNumber;
            return this;
        }

        public UserSettingsBuilder setKissAccountNumber(String kissAccountNumber) {
            this.kissAccountNumber = kissAccountNumber;
            return this;
        }

        public UserSettingsBuilder setKissBsb(String kissBsb) {
            this.kissBsb = kissBsb;
            return this;
        }

        /**
         * Accepts null, which the built settings then return from
         * getKissAcceptedTermsAndConditions.
         */
        public UserSettingsBuilder setKissAcceptedTermsAndConditions(Integer kissAcceptedTermsAndConditions) {
            this.kissAcceptedTermsAndConditions = kissAcceptedTermsAndConditions;
            return this;
        }

        /**
         * Performs no validation, so a builder with nothing set still yields settings with a null
         * userId and all flags false.
         */
        public UserSettings build() {
            return new UserSettings(this);
        }
    }
}
