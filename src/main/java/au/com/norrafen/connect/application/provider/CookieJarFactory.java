/*
 * Exposes ApplicationModule.createCookieJar through the Factory interface. Every get() yields a
 * new HashMapCookieJar, so sharing one jar depends on whoever holds this factory caching the
 * result.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.connect.sdk.core.network.HashMapCookieJar;

import dagger.internal.Factory;

/**
 * A factory that creates an instance of {@link HashMapCookieJar} given a {@link ApplicationModule}
 */
public final class CookieJarFactory implements Factory {
    private final ApplicationModule module;

    public CookieJarFactory(ApplicationModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails on the first
        // get().
        assert module != null;
        this.module = module;
    }

    public HashMapCookieJar provideCookieJar() {
        HashMapCookieJar cookieJar = module.createCookieJar();
        if (cookieJar == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return cookieJar;
    }

    @Override
    public Object get() {
        return provideCookieJar();
    }

    public static Factory<HashMapCookieJar> create(ApplicationModule module) {
        return new CookieJarFactory(module);
    }
}
