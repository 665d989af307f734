/*
 * Exposes the NpsNavigator from UserOptionsDependencies.getState() as a Dagger Factory.
 * DaggerUserOptionsComponent wraps it in a ScopedProvider, so there the getter's value is kept
 * after the first successful get().
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.NpsPresenter;

import dagger.internal.Factory;

public final class UserOptionsDependenciesSecondaryFactory implements Factory<NpsPresenter.NpsNavigator> {
  private final UserOptionsDependencies module;

  public UserOptionsDependenciesSecondaryFactory(UserOptionsDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NpsPresenter.NpsNavigator get() {
    NpsPresenter.NpsNavigator provided = module.getState();
    // A null navigator throws NullPointerException here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NpsPresenter.NpsNavigator> create(UserOptionsDependencies module) {
    return new UserOptionsDependenciesSecondaryFactory(module);
  }
}
