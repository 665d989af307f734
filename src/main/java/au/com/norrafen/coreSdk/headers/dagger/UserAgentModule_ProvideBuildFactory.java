/*
 * Exposes UserAgentModule.provideBuild as a Dagger Factory. Each get calls the module again, and
 * DaggerUserAgentComponent wraps this factory in a ScopedProvider so the Build is made once per
 * component.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Build;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideBuildFactory implements Factory<Build> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideBuildFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Build get() {
        Build result = module.provideBuild();
        // Turns a null from the module into an immediate NullPointerException, so
        // UserAgentSettings never receives a null Build through this path.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Build> create(UserAgentModule module) {
        return new UserAgentModule_ProvideBuildFactory(module);
    }
}
