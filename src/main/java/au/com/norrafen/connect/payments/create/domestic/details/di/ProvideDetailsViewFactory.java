/*
 * Produces the DetailsView by passing the provided DomesticDetailsPresenter to the module, which
 * returns it unchanged as a DetailsView.
 */
package au.com.norrafen.connect.payments.create.domestic.details.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import au.com.norrafen.connect.payments.create.domestic.details.DomesticPaymentDetailsContract;
import au.com.norrafen.connect.payments.create.domestic.details.impl.DomesticDetailsPresenter;

public final class ProvideDetailsViewFactory implements Factory<DomesticPaymentDetailsContract.DetailsView> {
  private final DomesticPaymentDetailsModule module;

  private final Provider<DomesticDetailsPresenter> presenterProvider;

  public ProvideDetailsViewFactory(DomesticPaymentDetailsModule module,
      Provider<DomesticDetailsPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * No caching: each get() asks the presenter provider again, and a null from the module fails
   * with NullPointerException.
   */
  @Override
  public DomesticPaymentDetailsContract.DetailsView get() {
    DomesticPaymentDetailsContract.DetailsView detailsView = module.provideDetailsView(presenterProvider.get());
    if (detailsView == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return detailsView;
  }

  public static Factory<DomesticPaymentDetailsContract.DetailsView> create(
      DomesticPaymentDetailsModule module,
      Provider<DomesticDetailsPresenter> presenterProvider) {
    return new ProvideDetailsViewFactory(module, presenterProvider);
  }
}
