/*
 * A Dagger Factory that asks SummaryModule for a SummaryPresenter. Each get takes a fresh value
 * from the view provider and from both loader providers and passes them to providePresenter.
 * Nothing is cached, so repeated calls rebuild the presenter whenever the module does. A null
 * result from the module becomes a NullPointerException.
 */
package au.com.norrafen.connect.paymentsauthsummary.di;

import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenter;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract.SummaryPresenter;
import au.com.norrafen.connect.paymentsauthsummary.PaymentsAuthSummaryContract.SummaryView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryPresenterFactory implements Factory<SummaryPresenter> {
  private final SummaryModule module;

  private final Provider<SummaryView> viewProvider;

  /**
   * Holds PaymentInformationLoader, despite the history-style name; the module receives it as
   * paymentService.
   */
  private final Provider<PaymentInformationLoader> historyFetcherProvider;

  private final Provider<PaymentHistoryPresenter> detailsFetcherProvider;

  public SummaryPresenterFactory(
      SummaryModule module,
      Provider<SummaryView> viewProvider,
      Provider<PaymentInformationLoader> historyFetcherProvider,
      Provider<PaymentHistoryPresenter> detailsFetcherProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails with a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert historyFetcherProvider != null;
    this.historyFetcherProvider = historyFetcherProvider;
    assert detailsFetcherProvider != null;
    this.detailsFetcherProvider = detailsFetcherProvider;
  }

  @Override
  public SummaryPresenter get() {
    SummaryPresenter provided =
        module.providePresenter(
            viewProvider.get(),
            historyFetcherProvider.get(),
            detailsFetcherProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only forwards to the constructor, so the same null rules apply; the component builds its
   * presenter provider through this method.
   */
  public static Factory<SummaryPresenter> create(
      SummaryModule module,
      Provider<SummaryView> viewProvider,
      Provider<PaymentInformationLoader> historyFetcherProvider,
      Provider<PaymentHistoryPresenter> detailsFetcherProvider) {
    return new SummaryPresenterFactory(
        module, viewProvider, historyFetcherProvider, detailsFetcherProvider);
  }
}
