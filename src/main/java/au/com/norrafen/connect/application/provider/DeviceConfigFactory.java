/*
 * Supplies a DeviceConfig from the argument-free module method createExtraConfigurationProvider;
 * the module is its only state.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.banking.DeviceConfig;

public final class DeviceConfigFactory implements dagger.internal.Factory<DeviceConfig> {
  private final ApplicationModule module;

  public DeviceConfigFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceConfig get() {
    return provide();
  }

  public DeviceConfig provide() {
    // With no dependencies to resolve, each get() is a single module call. A null result is
    // stopped here before it reaches a consumer such as NetworkClientFactory, which takes a
    // DeviceConfig provider.
    DeviceConfig extraConfigurationProvider = module.createExtraConfigurationProvider();
    if (extraConfigurationProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return extraConfigurationProvider;
  }

  public static dagger.internal.Factory<DeviceConfig> create(ApplicationModule module) {
    return new DeviceConfigFactory(module);
  }
}
