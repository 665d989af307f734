package au.com.norrafen.connect.application.provider;

import dagger.internal.Factory;

public final class ThirdPartyClientProvider implements Factory<com.d.b.b_2> {
  private final ConnectModule module;

  public ThirdPartyClientProvider(ConnectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.d.b.b_2 get() {
    // Delegates to the module's createPinHandler(). A null result throws rather than being handed
    // to dependants.
    com.d.b.b_2 provided = module.createPinHandler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<com.d.b.b_2> create(ConnectModule module) {
    return new ThirdPartyClientProvider(module);
  }
}
