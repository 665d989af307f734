/*
 * Provides this project's device Locale type, not java.util.Locale, by asking
 * UserAgentModule.provideLocale on each get(). A null result raises NullPointerException, and no
 * value is cached.
 */
package au.com.norrafen.coreSdk.headers.dagger;

import au.com.norrafen.coreSdk.device.Locale;

import dagger.internal.Factory;

public final class UserAgentModule_ProvideLocaleFactory implements Factory<Locale> {
    private final UserAgentModule module;

    public UserAgentModule_ProvideLocaleFactory(UserAgentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Locale get() {
        Locale result = module.provideLocale();
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * Same as the constructor; the returned object does no caching.
     */
    public static Factory<Locale> create(UserAgentModule module) {
        return new UserAgentModule_ProvideLocaleFactory(module);
    }
}
