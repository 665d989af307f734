/*
 * Declares the single method that fills a ChangePinConfirmationActivity's injected fields, for a
 * component to implement.
 */
package au.com.norrafen.connect.settings.injection;

import au.com.norrafen.connect.settings.presentation.view.ChangePinConfirmationActivity;

public interface ChangePinConfirmationActivityInjector {
	void inject(ChangePinConfirmationActivity changePinConfirmationActivity);
}
