/*
 * Holds UserSetting values as an array; the single-setting constructor wraps its one setting in a
 * one-element array.
 */
package au.com.norrafen.identitysdk.network.requests.settings;

public class SetUserSettingsRequestBody {
    private final UserSetting[] settingsRequest;

    public SetUserSettingsRequestBody(UserSetting[] settingsRequest) {
        this.settingsRequest = settingsRequest;
    }

    public SetUserSettingsRequestBody(UserSetting setting) {
        this.settingsRequest = new UserSetting[]{setting};
    }
}
