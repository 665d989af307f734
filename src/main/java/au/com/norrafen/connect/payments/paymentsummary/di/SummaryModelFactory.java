/*
 * Adapts the PaymentSummaryModel provider to the SummaryModel type that SummaryControllerFactory
 * asks for.
 */
package au.com.norrafen.connect.payments.paymentsummary.di;

import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryModel;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies SummaryModel by passing a PaymentSummaryModel through the module. Nothing is
 * cached, so every get() asks the presenter provider again.
 */
public final class SummaryModelFactory implements Factory<SummaryModel> {
  private final SummaryModule module;

  private final Provider<PaymentSummaryModel> presenterProvider;

  public SummaryModelFactory(
      SummaryModule module, Provider<PaymentSummaryModel> presenterProvider) {
    // The null checks here only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A null from provideSummaryModel is turned into a NullPointerException instead of being
   * returned.
   */
  @Override
  public SummaryModel get() {
    SummaryModel model = module.provideSummaryModel(presenterProvider.get());
    if (model == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return model;
  }

  /**
   * Static entry point that DaggerSummaryComponent uses to build this factory.
   */
  public static Factory<SummaryModel> create(
      SummaryModule module, Provider<PaymentSummaryModel> presenterProvider) {
    return new SummaryModelFactory(module, presenterProvider);
  }
}
