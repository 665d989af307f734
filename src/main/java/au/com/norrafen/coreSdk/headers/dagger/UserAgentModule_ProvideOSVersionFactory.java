/*
 * Exposes UserAgentModule.provideOSVersion as a Factory of OperatingSystemVersion. Each get()
 * calls the module anew and hands back its result unchanged, unless that result is null.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.OperatingSystemVersion;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideOSVersionFactory implements Factory<OperatingSystemVersion> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideOSVersionFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OperatingSystemVersion get() {
        OperatingSystemVersion result = module.provideOSVersion();
        // A null result would break the non-null contract of the provider, so it becomes a
        // NullPointerException at once.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<OperatingSystemVersion> create(UserAgentModule module) {
        return new UserAgentModule_ProvideOSVersionFactory(module);
    }
}
