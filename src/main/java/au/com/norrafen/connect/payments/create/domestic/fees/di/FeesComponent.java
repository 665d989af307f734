/*
 * Exposes the fees screen's two graph entry points: injecting an activity's fields and obtaining a
 * presenter.
 */
package au.com.norrafen.connect.payments.create.domestic.fees.di;

import au.com.norrafen.connect.payments.create.domestic.fees.FeesFeature;
import au.com.norrafen.connect.payments.create.domestic.fees.impl.PaymentMethodFeesAndChargesActivity;

public interface FeesComponent {
  void inject(PaymentMethodFeesAndChargesActivity activity);

  FeesFeature.FeesPresenter getPresenter();
}
