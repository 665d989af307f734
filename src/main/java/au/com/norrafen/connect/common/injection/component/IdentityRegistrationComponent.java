/*
 * Declares the injection entry points for the transaction signing, device locked, camera denied
 * and PIN safety activities; UnauthenticatedComponent implements it and gives all four the same
 * base activity members.
 */
package au.com.norrafen.connect.common.injection.component;

import au.com.norrafen.connect.identity.presentation.view.DeviceLockedActivity;
import au.com.norrafen.connect.identity.presentation.view.TransactionSigningActivity;
import au.com.norrafen.connect.registration.presentation.view.CameraDeniedActivity;
import au.com.norrafen.connect.registration.presentation.view.PinSafetyActivity;

public interface IdentityRegistrationComponent {

    void inject(TransactionSigningActivity transactionSigningActivity);
    void inject(DeviceLockedActivity deviceLockedActivity);
    void inject(CameraDeniedActivity cameraDeniedActivity);
    void inject(PinSafetyActivity pinSafetyActivity);

}
