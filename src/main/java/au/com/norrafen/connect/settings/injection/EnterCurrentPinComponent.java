/*
 * Declares the injection entry point that DaggerEnterCurrentPinComponent implements for
 * EnterCurrentPinActivity.
 */
package au.com.norrafen.connect.settings.injection;

import au.com.norrafen.connect.settings.presentation.view.EnterCurrentPinActivity;

public interface EnterCurrentPinComponent {
    void inject(EnterCurrentPinActivity activity);
}
