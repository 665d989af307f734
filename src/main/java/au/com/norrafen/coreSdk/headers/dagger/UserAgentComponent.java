/*
 * Single injection point that UserAgentSettings.inject reaches through the built component.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.UserAgentSettings;

public interface UserAgentComponent {
    void inject(UserAgentSettings userAgentSettings);
}
