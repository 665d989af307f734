/*
 * Declares one method that fills a DeactivateDevicePinEntryActivity's dependencies through an
 * implementing component.
 */
package au.com.norrafen.connect.settings.injection;

import au.com.norrafen.connect.settings.presentation.view.DeactivateDevicePinEntryActivity;

public interface DeactivateDevicePinEntryComponent {
    void inject(DeactivateDevicePinEntryActivity deactivateDevicePinEntryActivity);
}
