/*
 * One-method component contract; whatever implements it fills the given PinConfirmationActivity,
 * whose injected members include an accessibilityManager field.
 */
package au.com.norrafen.connect.registration.injection;

import au.com.norrafen.connect.registration.presentation.view.PinConfirmationActivity;

/**
 * Fills the injected members of a PinConfirmationActivity.
 */
public interface PinConfirmationComponent {

  void inject(PinConfirmationActivity activity);
}
