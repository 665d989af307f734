/*
 * Builds a security presenter on demand by asking the module to create one from a manager and bus
 * taken from its providers.
 */
package au.com.norrafen.connect.common.security.di;

import au.com.norrafen.connect.common.security.SecurityContract;
import au.com.norrafen.connect.common.security.impl.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityPresenterFactory implements Factory<SecurityContract.SecurityPresenterContract> {
  private final SecurityModule module;

  private final Provider<SecurityManager> managerProvider;

  private final Provider<com.squareup.otto.Bus> busProvider;

  public SecurityPresenterFactory(
      SecurityModule module,
      Provider<SecurityManager> managerProvider,
      Provider<com.squareup.otto.Bus> busProvider) {
    assert module != null;
    this.module = module;
    // These asserts only run with assertions enabled, so a null provider otherwise surfaces on the
    // first get.
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public SecurityContract.SecurityPresenterContract get() {
    // Both providers are asked again on each get, so when the manager provider builds a new
    // SecurityManager, as the one in DaggerSecurityComponent does, every presenter gets its own
    // model.
    SecurityContract.SecurityPresenterContract presenter =
        module.providePresenter(managerProvider.get(), busProvider.get());
    // Holds the rule that the module never hands back null by failing at once with a
    // NullPointerException.
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<SecurityContract.SecurityPresenterContract> create(
      SecurityModule module,
      Provider<SecurityManager> managerProvider,
      Provider<com.squareup.otto.Bus> busProvider) {
    return new SecurityPresenterFactory(module, managerProvider, busProvider);
  }
}
