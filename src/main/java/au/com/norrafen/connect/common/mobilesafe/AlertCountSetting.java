/*
 * User agent setting that reports the Mobile Safe alert count, read from MobileSafeManager on each
 * call to value.
 */
package au.com.norrafen.connect.common.mobilesafe;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.device.UserAgentSetting;

public class AlertCountSetting implements UserAgentSetting {
    @NonNull
    private final MobileSafeManager manager;

    public AlertCountSetting(@NonNull MobileSafeManager manager) {
        this.manager = manager;
    }

    @Override
    public String value() {
        Integer alertCount = manager.getAlertCount();
        // A null count, which the disabled delegate returns, becomes "NA"; a count of 3 becomes
        // "3".
        if (alertCount == null) {
            return "NA";
        }
        return alertCount + "";
    }

    @Override
    public String key() {
        return "mAC";
    }
}
