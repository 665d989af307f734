/*
 * Declares the single method that fills an AboutAppActivity's injected fields.
 */
package au.com.norrafen.connect.settings.injection;

import au.com.norrafen.connect.help.presentation.view.AboutAppActivity;

public interface AboutAppActivityInjector {

	void inject(AboutAppActivity activity);

}
