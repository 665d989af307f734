/*
 * Supplies the PhonePayeeView by passing the PhonePayeeAliasPresenter from interactorProvider
 * through PhonePayeeModule.provideView, which returns it unchanged. Each get consults the provider
 * again, so the view's identity follows whatever interactorProvider returns.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.di;

import au.com.norrafen.connect.payments.create.domestic.payee.phone.PhonePayeeContract.PhonePayeeView;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.impl.PhonePayeeAliasPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PhonePayeeViewFactory implements Factory<PhonePayeeView> {
  private final PhonePayeeModule module;

  private final Provider<PhonePayeeAliasPresenter> interactorProvider;

  public PhonePayeeViewFactory(
      PhonePayeeModule module, Provider<PhonePayeeAliasPresenter> interactorProvider) {
    assert module != null;
    this.module = module;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PhonePayeeView get() {
    return provideView();
  }

  public PhonePayeeView provideView() {
    // With PhonePayeeModule's provideView, a null here can only come from a null alias presenter,
    // and it is rejected with a NullPointerException.
    PhonePayeeView provided = module.provideView(interactorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point through which PhonePayeeComponentImpl obtains this factory.
   */
  public static Factory<PhonePayeeView> create(
      PhonePayeeModule module, Provider<PhonePayeeAliasPresenter> interactorProvider) {
    return new PhonePayeeViewFactory(module, interactorProvider);
  }
}
