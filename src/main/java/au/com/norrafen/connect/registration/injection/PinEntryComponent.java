/*
 * One-method component contract; PinEntryActivity.injectDependencies builds a
 * DaggerPinEntryComponent with SmsPinPresenterDeps and calls inject(this) on it.
 */
package au.com.norrafen.connect.registration.injection;

import au.com.norrafen.connect.registration.presentation.view.PinEntryActivity;

/**
 * Fills the injected members of a PinEntryActivity.
 */
public interface PinEntryComponent {

  void inject(PinEntryActivity activity);
}
