/*
 * Dagger Factory for the LocationProvider that ConnectModule.createLocationProvider builds from a
 * Context and a PermissionChecker, both resolved through injected providers on each get().
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.coreSdk.device.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<LocationProvider> {
  private final ConnectModule module;

  private final Provider<Context> context;

  /**
   * Holds a PermissionChecker provider under the name configuration; it supplies the second
   * argument to createLocationProvider.
   */
  private final Provider<PermissionChecker> configuration;

  @Override
  public LocationProvider get() {
    // The Context is resolved before the PermissionChecker, and a null provider from the module
    // throws NullPointerException.
    LocationProvider provider = module.createLocationProvider(context.get(), configuration.get());
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public LocationProviderFactory(ConnectModule module, Provider<Context> context, Provider<PermissionChecker> configuration) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert configuration != null;
    this.configuration = configuration;
  }

  public static Factory<LocationProvider> create(ConnectModule module, Provider<Context> context, Provider<PermissionChecker> configuration) {
    return new LocationProviderFactory(module, context, configuration);
  }
}
