/*
 * User agent setting that turns MobileSafeManager.isStarted into "Started" or "Stopped", or "NA"
 * when it is null, read again on each value call.
 */
package au.com.norrafen.connect.common.mobilesafe;

import androidx.annotation.NonNull;

import au.com.norrafen.coreSdk.device.UserAgentSetting;

public class MobileStatusSetting implements UserAgentSetting {
    /**
     * Mobile Safe status (started or stopped).
     */
    @NonNull
    private final MobileSafeManager manager;

    public MobileStatusSetting(@NonNull MobileSafeManager manager) {
        this.manager = manager;
    }

    @Override
    public String value() {
        Boolean started = manager.isStarted();
        // The disabled delegate returns null here, so while it is installed this reports NA.
        if (started == null) {
            return "NA";
        }
        return started ? "Started" : "Stopped";
    }

    @Override
    public String key() {
        return "mobiStatus";
    }
}
