/*
 * A Dagger Factory that turns the PaymentsAuthorisationSummaryPresenter provider into a
 * SummaryView provider through SummaryModule.provideView. With the default module it hands back
 * the same object it receives, and get throws NullPointerException if the module yields null.
 */
package au.com.norrafen.connect.paymentsauthsummary.di;

import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract.SummaryView;
import au.com.norrafen.connect.paymentsauthsummary.impl.PaymentsAuthorisationSummaryPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryViewFactory implements Factory<SummaryView> {
  private final SummaryModule module;

  private final Provider<PaymentsAuthorisationSummaryPresenter> viewProvider;

  public SummaryViewFactory(
      SummaryModule module, Provider<PaymentsAuthorisationSummaryPresenter> viewProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SummaryView get() {
    // Calls viewProvider on every get; whether the same presenter comes back each time depends on
    // that provider.
    SummaryView provided = module.provideView(viewProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SummaryView> create(
      SummaryModule module, Provider<PaymentsAuthorisationSummaryPresenter> viewProvider) {
    return new SummaryViewFactory(module, viewProvider);
  }
}
