/*
 * Members injector for BaseSessionActivity. It chains to the BaseActivity injector for every
 * inherited field, then sets sessionHelper from its provider. A null instance throws
 * NullPointerException, and the constructor's null checks run only when Java assertions are
 * enabled.
 */
package au.com.norrafen.connect.common.presentation.view;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;

import javax.inject.Provider;

public final class BaseSessionActivityMembersInjector<T extends ConfiguredPresenter> implements MembersInjector<BaseSessionActivity<T>> {
  private final MembersInjector<BaseActivity<T>> supertypeInjector;

  private final Provider<SessionManager> sessionHelperProvider;

  public BaseSessionActivityMembersInjector(
      MembersInjector<BaseActivity<T>> supertypeInjector,
      Provider<SessionManager> sessionHelperProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionHelperProvider != null;
    this.sessionHelperProvider = sessionHelperProvider;
  }

  @Override
  public void injectMembers(BaseSessionActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields, presenter included, are filled before sessionHelper.
    supertypeInjector.injectMembers(instance);
    instance.sessionHelper = sessionHelperProvider.get();
  }

  public static <T extends ConfiguredPresenter> MembersInjector<BaseSessionActivity<T>> create(
      MembersInjector<BaseActivity<T>> supertypeInjector,
      Provider<SessionManager> sessionHelperProvider) {
    return new BaseSessionActivityMembersInjector<T>(supertypeInjector, sessionHelperProvider);
  }
}
