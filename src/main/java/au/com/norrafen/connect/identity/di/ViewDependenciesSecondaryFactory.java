/*
 * Exposes the LoginIdNavigator from a ViewDependencies module as a Dagger Factory, calling
 * getViewState() on every get() with no caching.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.LoginIdPresenter;

import dagger.internal.Factory;

public final class ViewDependenciesSecondaryFactory implements Factory<LoginIdPresenter.LoginIdNavigator> {
  private final ViewDependencies module;

  public ViewDependenciesSecondaryFactory(ViewDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginIdPresenter.LoginIdNavigator get() {
    LoginIdPresenter.LoginIdNavigator provided = module.getViewState();
    // A null navigator throws NullPointerException at each request, not when the module is built.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<LoginIdPresenter.LoginIdNavigator> create(ViewDependencies module) {
    return new ViewDependenciesSecondaryFactory(module);
  }
}
