/*
 * Gives Dagger an Environment from UserAgentModule.provideEnvironment. Nothing is cached, so two
 * get() calls make two module calls and may return different objects.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Environment;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideEnvironmentFactory implements Factory<Environment> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideEnvironmentFactory(UserAgentModule module) {
        // This is an assert statement, so it runs only when assertions are enabled; otherwise a
        // null module is stored and fails on the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public Environment get() {
        Environment result = module.provideEnvironment();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<Environment> create(UserAgentModule module) {
        return new UserAgentModule_ProvideEnvironmentFactory(module);
    }
}
