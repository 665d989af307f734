/*
 * Wraps a caller-built DeviceRequest describing a device: registration token, physical id,
 * nickname, push id, a flag, and nested OS and app attribute groups. Every DeviceRequest field is
 * nullable and final, so any part may be left null and no value can change after construction.
 */
package au.com.norrafen.identitysdk.network.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UpdateUserDeviceRequestV2 {
    @NonNull
    public final DeviceRequest deviceRequest;

    public UpdateUserDeviceRequestV2(@NonNull DeviceRequest deviceRequest) {
        this.deviceRequest = deviceRequest;
    }

    public static class DeviceRequest {
        @Nullable
        public final String deviceRegToken;
        @Nullable
        public final String nickname;
        @Nullable
        public final String physicalDeviceId;
        /**
         * Boxed Boolean rather than boolean, so the flag can be null as well as true or false.
         */
        @Nullable
        public final Boolean isNabPayEnabled;
        @Nullable
        public final String pushId;
        @Nullable
        public final DeviceAttributes deviceAttributes;
        @Nullable
        public final AppAttributes appAttributes;

        /**
         * Parameter order differs from field order: physicalDeviceId comes second and nickname
         * fourth, so positional callers must follow this signature, not the field list.
         */
        public DeviceRequest(String deviceRegToken,
                             String physicalDeviceId,
                             Boolean isNabPayEnabled,
                             String nickname,
                             DeviceAttributes deviceAttributes,
                             String pushId,
                             AppAttributes appAttributes) {
            this.deviceRegToken = deviceRegToken;
            this.physicalDeviceId = physicalDeviceId;
            this.isNabPayEnabled = isNabPayEnabled;
            this.nickname = nickname;
            this.deviceAttributes = deviceAttributes;
            this.pushId = pushId;
            this.appAttributes = appAttributes;
        }

        /**
         * Operating system name and version pair; either may be null.
         */
        public static class DeviceAttributes {

            @Nullable
            public final String OS;
            @Nullable
            public final String OSVersion;

            public DeviceAttributes(String OS, String OSVersion) {
                this.OS = OS;
                this.OSVersion = OSVersion;
            }
        }

        /**
         * App name and version pair; either may be null.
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
}
