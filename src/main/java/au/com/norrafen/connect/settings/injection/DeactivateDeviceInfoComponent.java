/*
 * Declares the single injection entry point for a DeactivateDeviceInfoActivity's dependencies.
 */
package au.com.norrafen.connect.settings.injection;

import au.com.norrafen.connect.settings.presentation.view.DeactivateDeviceInfoActivity;

public interface DeactivateDeviceInfoComponent {
    void inject(DeactivateDeviceInfoActivity deactivateDeviceInfoActivity);
}
