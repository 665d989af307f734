/*
 * Lets callers contribute extra user-agent settings; an implementation may return null instead of
 * a collection.
 */
package au.com.norrafen.coreSdk.device;

import androidx.annotation.Nullable;

import java.util.Collection;

public interface CustomUserAgentSettingProvider
{
    @Nullable
    Collection<UserAgentSetting> provideCustomUserAgentSettings();
}
