/*
 * Immutable set of optional device details, built by chaining the nested Builder's setters and
 * then calling build, which copies each builder field into a public final field. A field never set
 * stays null. DeviceAttributes and AppAttributes are small value pairs, each attached whole
 * through its own setter.
 */
package au.com.norrafen.identitysdk.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeviceInfo {

    @Nullable
    public final String deviceRegistrationToken;

    @Nullable
    public final String physicalDeviceId;

    @Nullable
    public final Boolean nabPayEnabled;

    @Nullable
    public final String nickname;

    @Nullable
    public final DeviceAttributes deviceAttributes;

    @Nullable
    public final String pushId;

    @Nullable
    public final AppAttributes appAttributes;

    /**
     * Private, so instances come only from Builder.build. It copies the builder's values at that
     * moment, so later setter calls on the same builder leave this object unchanged.
     */
    private DeviceInfo(@NonNull Builder builder) {
        deviceRegistrationToken = builder.deviceRegistrationToken;
        physicalDeviceId = builder.physicalDeviceId;
        nabPayEnabled = builder.nabPayEnabled;
        nickname = builder.nickname;
        deviceAttributes = builder.deviceAttributes;
        pushId = builder.pushId;
        appAttributes = builder.appAttributes;
    }

    /**
     * Mutable and reusable: calling build, then setNickname, then build again gives two objects
     * that differ only in nickname.
     */
    public static class Builder {
        private String deviceRegistrationToken;
        private String physicalDeviceId;
        private Boolean nabPayEnabled;
        private String nickname;
        private DeviceAttributes deviceAttributes;
        private String pushId;
        private AppAttributes appAttributes;

        /**
         * Each setter overwrites the earlier value, accepts null to clear it, and returns this so
         * calls can be chained.
         */
        public Builder setDeviceRegistrationToken(String deviceRegistrationToken) {
            this.deviceRegistrationToken = deviceRegistrationToken;
            return this;
        }

        public Builder setPhysicalDeviceId(String physicalDeviceId) {
            this.physicalDeviceId = physicalDeviceId;
            return this;
        }

        /**
         * Boxed Boolean, so an unset flag stays null instead of defaulting to false.
         */
        public Builder setNabPayEnabled(Boolean nabPayEnabled) {
            this.nabPayEnabled = nabPayEnabled;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setDeviceAttributes(DeviceAttributes deviceAttributes) {
            this.deviceAttributes = deviceAttributes;
            return this;
        }

        public Builder setPushId(String pushId) {
            this.pushId = pushId;
            return this;
        }

        public Builder setAppAttributes(AppAttributes appAttributes) {
            this.appAttributes = appAttributes;
            return this;
        }

        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }


    /**
     * Optional operating system name and version, passed as one unit to setDeviceAttributes.
     */
    public static class DeviceAttributes {
        @Nullable
        public final String operatingSystem;

        @Nullable
        public final String operatingSystemVersion;

        public DeviceAttributes(String operatingSystem, String operatingSystemVersion) {
            this.operatingSystem = operatingSystem;
            this.operatingSystemVersion = operatingSystemVersion;
        }
    }


    /**
     * Optional app name and version, passed as one unit to setAppAttributes.
     */
    public static class AppAttributes {
        @Nullable
        public final String appName;

        @Nullable
        public final String appVersion;

        public AppAttributes(@Nullable String appName, @Nullable String appVersion) {
            this.appName = appName;
            this.appVersion = appVersion;
        }
    }
}
