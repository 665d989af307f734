/*
 * Exposes the LoginIdView from a ViewDependencies module as a Dagger Factory, calling
 * getPresenter() on every get() with no caching.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.LoginIdPresenter;

import dagger.internal.Factory;

public final class ViewDependenciesPrimaryFactory implements Factory<LoginIdPresenter.LoginIdView> {
  private final ViewDependencies module;

  public ViewDependenciesPrimaryFactory(ViewDependencies module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginIdPresenter.LoginIdView get() {
    LoginIdPresenter.LoginIdView provided = module.getPresenter();
    // A null view throws NullPointerException at each request, not when the module is built.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<LoginIdPresenter.LoginIdView> create(ViewDependencies module) {
    return new ViewDependenciesPrimaryFactory(module);
  }
}
