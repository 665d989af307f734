/*
 * Dependency-injection factory that creates a PaymentReviewManager from a payments service and an
 * assessment mapper.
 */
package au.com.norrafen.connect.common.data;

import au.com.norrafen.connect.payments.model.PaymentAssessmentMapper;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

public final class PaymentReviewManager_Factory implements dagger.internal.Factory<PaymentReviewManager> {
  private final javax.inject.Provider<PaymentsService> paymentsServiceProvider;
  private final javax.inject.Provider<PaymentAssessmentMapper> assessmentMapperProvider;

  public PaymentReviewManager_Factory(javax.inject.Provider<PaymentsService> paymentsServiceProvider, javax.inject.Provider<PaymentAssessmentMapper> assessmentMapperProvider) {  
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert assessmentMapperProvider != null;
    this.assessmentMapperProvider = assessmentMapperProvider;
  }

  @Override
  public PaymentReviewManager get() {  
    // Each get builds a new manager with values freshly taken from both providers.
    return new PaymentReviewManager(paymentsServiceProvider.get(), assessmentMapperProvider.get());
  }

  /**
   * Static entry point that just calls the constructor.
   */
  public static dagger.internal.Factory<PaymentReviewManager> create(javax.inject.Provider<PaymentsService> paymentsServiceProvider, javax.inject.Provider<PaymentAssessmentMapper> assessmentMapperProvider) {  
    return new PaymentReviewManager_Factory(paymentsServiceProvider, assessmentMapperProvider);
  }
}
