/*
 * Declares the one method a component implements to inject an OtpPinEntryActivity.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.view.OtpPinEntryActivity;

public interface OtpPinEntryActivityInjector {
    void injectOtpPinEntryActivity(OtpPinEntryActivity otpPinEntryActivity);
}
