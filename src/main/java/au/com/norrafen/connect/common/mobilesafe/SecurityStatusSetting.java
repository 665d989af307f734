/*
 * User agent setting that maps MobileSafeManager.isSecure to "Y" or "N", and to "NA" when the
 * manager returns null, as it does while the disabled delegate is installed.
 */
package au.com.norrafen.connect.common.mobilesafe;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.device.UserAgentSetting;

public class SecurityStatusSetting implements UserAgentSetting {
    @NonNull
    private final MobileSafeManager manager;

    public SecurityStatusSetting(@NonNull MobileSafeManager manager) {
        this.manager = manager;
    }

    @Override
    public String value() {
        Boolean secure = manager.isSecure();
        if (secure == null) {
            return "NA";
        }
        return secure ? "Y" : "N";
    }

    @Override
    public String key() {
        return "mAS";
    }
}
