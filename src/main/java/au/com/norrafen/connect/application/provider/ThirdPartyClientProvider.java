/*
 * Dagger factory for the Otto Bus binding, which it obtains by calling the module's
 * createPinHandler on each get(); no dependency is needed beyond the module.
 */
package au.com.norrafen.connect.application.provider;

import dagger.internal.Factory;

public final class ThirdPartyClientProvider implements Factory<com.squareup.otto.Bus> {
  private final ConnectModule module;

  public ThirdPartyClientProvider(ConnectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.squareup.otto.Bus get() {
    com.squareup.otto.Bus provided = module.createPinHandler();
    // A null Bus is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.squareup.otto.Bus> create(ConnectModule module) {
    return new ThirdPartyClientProvider(module);
  }
}
