/*
 * Members injector for BaseFragment. It stores the Fragment supertype injector and a presenter
 * provider, and injectMembers runs the supertype injection before assigning presenter from the
 * provider. A null instance throws NullPointerException.
 */
package au.com.norrafen.connect.common.presentation.view;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.presentation.base.PresenterCallbacks;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<T extends PresenterCallbacks> implements MembersInjector<BaseFragment<T>> {
  private final MembersInjector<Fragment> supertypeInjector;

  private final Provider<T> presenterProvider;

  public BaseFragmentMembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<T> presenterProvider) {
    // These checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection; its scope decides whether the presenter is
    // new or shared.
    instance.presenter = presenterProvider.get();
  }

  public static <T extends PresenterCallbacks> MembersInjector<BaseFragment<T>> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<T> presenterProvider) {
    return new BaseFragmentMembersInjector<T>(supertypeInjector, presenterProvider);
  }
}
