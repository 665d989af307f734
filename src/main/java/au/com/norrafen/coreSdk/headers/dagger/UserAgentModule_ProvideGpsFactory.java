/*
 * Delegates each get() to UserAgentModule.provideGps and returns its Gps. A null result throws
 * NullPointerException instead of being passed on, and no instance is kept between calls.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Gps;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideGpsFactory implements Factory<Gps> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideGpsFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gps get() {
        Gps result = module.provideGps();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<Gps> create(UserAgentModule module) {
        return new UserAgentModule_ProvideGpsFactory(module);
    }
}
