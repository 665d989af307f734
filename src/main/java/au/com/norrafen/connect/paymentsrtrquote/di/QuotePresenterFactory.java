/*
 * Supplies the RtrQuoteView by passing the presenter implementation through the module, which
 * returns it as is. Each get() calls the presenterImpl provider again, so whether the same view
 * comes back depends on that provider.
 */
package au.com.norrafen.connect.paymentsrtrquote.di;

import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract.RtrQuoteView;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuotePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotePresenterFactory implements Factory<RtrQuoteView> {
  private final PaymentsRTRQuoteModule module;
  private final Provider<RtrQuotePresenter> presenterImpl;

  public QuotePresenterFactory(
        PaymentsRTRQuoteModule module,
        Provider<RtrQuotePresenter> presenterImpl) {  
    assert module != null;
    this.module = module;
    assert presenterImpl != null;
    this.presenterImpl = presenterImpl;
  }

  @Override
  public RtrQuoteView get() {  
    // Nothing is cached; since providePresenter returns its argument, a null from
    // presenterImpl.get() reaches the check below and is rejected with NullPointerException.
    RtrQuoteView provided = module.providePresenter(presenterImpl.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RtrQuoteView> create(
        PaymentsRTRQuoteModule module,
        Provider<RtrQuotePresenter> presenterImpl) {  
    return new QuotePresenterFactory(module, presenterImpl);
  }
}
