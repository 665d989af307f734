/*
 * Declares the single method that fills a ChangePinSuccessfulActivity's injected fields, for a
 * component.
 */
package au.com.norrafen.connect.settings.injection;

import au.com.norrafen.connect.settings.presentation.view.ChangePinSuccessfulActivity;

public interface ChangePinSuccessfulActivityInjector {
	void inject(ChangePinSuccessfulActivity changePinSuccessfulActivity);
}
