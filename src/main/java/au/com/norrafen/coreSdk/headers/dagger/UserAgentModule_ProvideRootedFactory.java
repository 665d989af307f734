/*
 * Produces a Rooted value by delegating every get() to UserAgentModule.provideRooted. Nothing is
 * remembered between calls, and a null from the module is turned into a NullPointerException.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Rooted;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideRootedFactory implements Factory<Rooted> {
    private final UserAgentModule module;

    /**
     * Runs only when assertions are enabled.
     */
    public UserAgentModule_ProvideRootedFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Rooted get() {
        Rooted result = module.provideRooted();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Rooted> create(UserAgentModule module) {
        return new UserAgentModule_ProvideRootedFactory(module);
    }
}
