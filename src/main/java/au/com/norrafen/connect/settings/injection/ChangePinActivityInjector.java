/*
 * Declares the single method that fills a ChangePinActivity's injected fields.
 */
package au.com.norrafen.connect.settings.injection;

import au.com.norrafen.connect.settings.presentation.view.ChangePinActivity;

public interface ChangePinActivityInjector {

	void inject(ChangePinActivity changePinActivity);
}
