/*
 * Returns the PinMangler that the module's createPinMangler produces. It needs no providers, and
 * it calls the module again on every get().
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.securitysdk.PinMangler;

import dagger.internal.Factory;

public final class PinManglerFactory implements Factory<PinMangler> {
  private final ConnectModule module;

  public PinManglerFactory(ConnectModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PinMangler get() {
    PinMangler mangler = module.createPinMangler();
    // A null from the module is rejected here rather than returned.
    if (mangler == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return mangler;
  }

  public static Factory<PinMangler> create(ConnectModule module) {
    return new PinManglerFactory(module);
  }
}
