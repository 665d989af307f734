/*
 * Holds the two bindings for the login pin graph. The interactor is returned unchanged as the
 * Presenter, and the Controller is a new LoginPinPresenter wrapping that Presenter.
 */
package au.com.norrafen.connect.identity.loginpin.di;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.identity.loginpin.LoginPinContract;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinInteractor;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinPresenter;

/**
 * The login pin module.
 */
public class LoginPinModule {

  LoginPinContract.Presenter bindPresenter(LoginPinInteractor presenter) {
    return presenter;
  }

  public LoginPinContract.Controller provideController(
          LoginPinContract.Presenter presenter,
          AndroidResources resources,
          FeatureToggles featureToggles) {
    // As written this never returns null, so the factory's null check matters only for a subclass
    // passed through Builder.loginPinModule.
    return new LoginPinPresenter(presenter, resources, featureToggles);
  }
}
