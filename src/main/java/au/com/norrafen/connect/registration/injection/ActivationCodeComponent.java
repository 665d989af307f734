/*
 * Declares the single entry point that fills an ActivationCodeActivity's injected members.
 */
package au.com.norrafen.connect.registration.injection;

import au.com.norrafen.connect.registration.presentation.view.ActivationCodeActivity;

public interface ActivationCodeComponent {

  void inject(ActivationCodeActivity activity);
}
