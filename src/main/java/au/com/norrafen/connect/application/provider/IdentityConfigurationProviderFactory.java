/*
 * Supplies the identitysdk ConfigurationProvider from the argument-free module method
 * createIdentityConfigurationProvider.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.identitysdk.ConfigurationProvider;

public final class IdentityConfigurationProviderFactory
    implements dagger.internal.Factory<ConfigurationProvider> {
  private final ApplicationModule module;

  public IdentityConfigurationProviderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConfigurationProvider get() {
    return provide();
  }

  public ConfigurationProvider provide() {
    // IdentityServiceAltFactory takes a provider of this same ConfigurationProvider type as the
    // second input to createIdentityService. The check below keeps a null from the module out of
    // that path.
    ConfigurationProvider provider = module.createIdentityConfigurationProvider();
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static dagger.internal.Factory<ConfigurationProvider> create(ApplicationModule module) {
    return new IdentityConfigurationProviderFactory(module);
  }
}
