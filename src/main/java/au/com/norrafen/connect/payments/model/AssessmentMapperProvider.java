/*
 * Dagger factory held as a single enum constant; get and create both build a fresh
 * PaymentAssessmentMapper on each call, so no mapper instance is shared.
 */
package au.com.norrafen.connect.payments.model;

import dagger.internal.Factory;

public enum AssessmentMapperProvider implements Factory<PaymentAssessmentMapper> {
  INSTANCE;

  @Override
  public PaymentAssessmentMapper get() {
    return create();

  }

  public PaymentAssessmentMapper create() {
    return new PaymentAssessmentMapper();
  }

  public static Factory<PaymentAssessmentMapper> getInstance() {
    return INSTANCE;
  }

}
