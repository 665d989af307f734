/*
 * Lets Dagger obtain a ScreenResolution through UserAgentModule.provideScreenResolution. The only
 * state is the module reference, so each get() repeats the module call.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.ScreenResolution;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideScreenResolutionFactory implements Factory<ScreenResolution> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideScreenResolutionFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ScreenResolution get() {
        // If the module yields null, the NullPointerException below stops it before the value
        // reaches the object being injected.
        ScreenResolution result = module.provideScreenResolution();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<ScreenResolution> create(UserAgentModule module) {
        return new UserAgentModule_ProvideScreenResolutionFactory(module);
    }
}
