/*
 * Dagger factory that builds a SummaryController by passing a model from its provider to
 * SummaryModule.provideController.
 */
package au.com.norrafen.connect.payments.paymentsummary.di;

import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryController;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SummaryControllerFactory implements Factory<SummaryController> {
  private final SummaryModule module;

  private final Provider<SummaryModel> modelProvider;

  public SummaryControllerFactory(
      SummaryModule module, Provider<SummaryModel> modelProvider) {
    // These asserts only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  /**
   * Asks modelProvider for a model on every call, with no caching. If the module returns null, the
   * caller gets a NullPointerException instead of a null controller.
   */
  @Override
  public SummaryController get() {
    SummaryController controller = module.provideController(modelProvider.get());
    if (controller == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return controller;
  }

  public static Factory<SummaryController> create(
      SummaryModule module, Provider<SummaryModel> modelProvider) {
    return new SummaryControllerFactory(module, modelProvider);
  }
}
