/*
 * Fills the fields of a LoginIdPresenter. It first delegates to the injector for the BasePresenter
 * supertype and then sets the package-private configuration field from its provider.
 * LoginIdPresenterFactory calls it right after construction.
 */
package au.com.norrafen.connect.identity.presentation.auth;

import dagger.MembersInjector;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class LoginIdPresenterMembersInjector implements MembersInjector<LoginIdPresenter> {
  /**
   * Handles the fields declared on BasePresenter, typed with this presenter's view and navigator.
   */
  private final MembersInjector<BasePresenter<LoginIdPresenter.LoginIdView, LoginIdPresenter.LoginIdNavigator>> supertypeInjector;
  private final Provider<Configuration> mConfigurationProvider;

  public LoginIdPresenterMembersInjector(MembersInjector<BasePresenter<LoginIdPresenter.LoginIdView, LoginIdPresenter.LoginIdNavigator>> supertypeInjector, Provider<Configuration> mConfigurationProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mConfigurationProvider != null;
    this.mConfigurationProvider = mConfigurationProvider;
  }

  @Override
  public void injectMembers(LoginIdPresenter instance) {
    // A null instance is rejected with an explicit NullPointerException rather than being injected
    // partly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The base fields are set before the subclass field, so the whole presenter is filled once
      // this call returns.
      supertypeInjector.injectMembers(instance);
      // A value is taken from the provider on each injection. The presenter copies its login ID
      // length from it in onCreate.
      instance.configuration = mConfigurationProvider.get();
    }
  }

  public static MembersInjector<LoginIdPresenter> create(MembersInjector<BasePresenter<LoginIdPresenter.LoginIdView, LoginIdPresenter.LoginIdNavigator>> supertypeInjector, Provider<Configuration> mConfigurationProvider) {
    return new LoginIdPresenterMembersInjector(supertypeInjector, mConfigurationProvider);
  }

}
