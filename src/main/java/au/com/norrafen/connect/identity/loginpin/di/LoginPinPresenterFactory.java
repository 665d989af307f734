/*
 * Supplies LoginPinContract.Presenter by fetching a LoginPinInteractor from its provider on each
 * get() and passing it through LoginPinModule.bindPresenter, which returns the same object.
 */
package au.com.norrafen.connect.identity.loginpin.di;

import au.com.norrafen.connect.identity.loginpin.LoginPinContract;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPinPresenterFactory implements Factory<LoginPinContract.Presenter> {
  private final LoginPinModule module;
  private final Provider<LoginPinInteractor> implProvider;

  public LoginPinPresenterFactory(LoginPinModule module, Provider<LoginPinInteractor> implProvider) {
    assert module != null;
    this.module = module;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override public LoginPinContract.Presenter get() {
    // bindPresenter adds no caching or wrapping, so whether successive calls share one interactor
    // depends only on implProvider. A null result throws NullPointerException.
    LoginPinContract.Presenter presenter = module.bindPresenter(implProvider.get());
    if (presenter == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return presenter;
  }

  public static Factory<LoginPinContract.Presenter> create(LoginPinModule module, Provider<LoginPinInteractor> implProvider) {
    return new LoginPinPresenterFactory(module, implProvider);
  }
}
