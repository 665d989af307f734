/*
 * Provides this project's device TimeZone type, not java.util.TimeZone, from
 * UserAgentModule.provideTimezone. Each get() calls the module again, and a null result throws
 * NullPointerException.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.TimeZone;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideTimezoneFactory implements Factory<TimeZone> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideTimezoneFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TimeZone get() {
        TimeZone result = module.provideTimezone();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<TimeZone> create(UserAgentModule module) {
        return new UserAgentModule_ProvideTimezoneFactory(module);
    }
}
