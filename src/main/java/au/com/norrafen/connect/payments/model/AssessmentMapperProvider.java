package au.com.norrafen.connect.payments.model;

import a.a.b_2;

public enum AssessmentMapperProvider implements b_2<PaymentAssessmentMapper> {
  INSTANCE;

  @Override
  public PaymentAssessmentMapper get() {
    // Each call returns a new mapper. Only the enum constant itself is shared.
    return create();

  }

  public PaymentAssessmentMapper create() {
    return new PaymentAssessmentMapper();
  }

  public static b_2<PaymentAssessmentMapper> getInstance() {
    return INSTANCE;
  }

}
