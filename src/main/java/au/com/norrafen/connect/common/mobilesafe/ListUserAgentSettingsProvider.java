/*
 * Adapts a list of UserAgentSetting objects to CustomUserAgentSettingProvider by returning the
 * list it was given, which may be null.
 */
package au.com.norrafen.connect.common.mobilesafe;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.device.CustomUserAgentSettingProvider;
import au.com.norrafen.coreSdk.device.UserAgentSetting;

import java.util.Collection;
import java.util.List;

public class ListUserAgentSettingsProvider implements CustomUserAgentSettingProvider {

    @Nullable
    private final List<UserAgentSetting> userAgentSettings;

    public ListUserAgentSettingsProvider(@Nullable List<UserAgentSetting> userAgentSettings) {
        this.userAgentSettings = userAgentSettings;
    }

    @Nullable
    @Override
    public Collection<UserAgentSetting> provideCustomUserAgentSettings() {
        // The list reference itself is returned, so later changes to the caller's list show up
        // here.
        return userAgentSettings;
    }
}
