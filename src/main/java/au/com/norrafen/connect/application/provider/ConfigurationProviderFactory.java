/*
 * Exposes ApplicationModule.createAccountsConfigurationProvider through the injection Factory
 * interface. Each get() asks the module again, and the module builds a new version table every
 * time, so nothing is cached here.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.accountssdk.ConfigurationProvider;

import dagger.internal.Factory;

/**
 * A factory that creates an instance of {@link ConfigurationProvider} given a {@link ApplicationModule}
 */
public final class ConfigurationProviderFactory implements Factory {
    private final ApplicationModule module;

    public ConfigurationProviderFactory(ApplicationModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public ConfigurationProvider provideConfigurationProvider() {
        ConfigurationProvider provider = module.createAccountsConfigurationProvider();
        // A null result from the module is raised as a NullPointerException instead of being
        // injected.
        if (provider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provider;
    }

    @Override
    public Object get() {
        return provideConfigurationProvider();
    }

    public static Factory<ConfigurationProvider> create(ApplicationModule module) {
        return new ConfigurationProviderFactory(module);
    }
}
