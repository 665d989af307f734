/*
 * Runs two PIN settings flows on a device registered with PIN 2580. Each opens its first settings
 * screen directly, then follows each activity the previous one starts. Change PIN first refuses
 * the current PIN as the new one, then takes 3691, a mismatching confirmation, then the matching
 * one. It proves the change through a fresh soft token SDK's PIN check. Deactivation ends at the
 * introduction with no user key left.
 */
package au.com.norrafen.connect.settings;

import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.registerDevice;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.texts;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.settings.presentation.view.ChangePinActivity;
import au.com.norrafen.connect.settings.presentation.view.ChangePinConfirmationActivity;
import au.com.norrafen.connect.settings.presentation.view.ChangePinSuccessfulActivity;
import au.com.norrafen.connect.settings.presentation.view.DeactivateDeviceInfoActivity;
import au.com.norrafen.connect.settings.presentation.view.DeactivateDevicePinEntryActivity;
import au.com.norrafen.connect.settings.presentation.view.EnterCurrentPinActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.SoftTokenSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The PIN settings of a registered device, as the help list opens them: change the PIN (a confirmation that
 * doesn't match says so), and deactivate the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PinSettingsTest {

    @Test
    public void changeThePin() {
        registerDevice("2580");
        EnterCurrentPinActivity current = open(EnterCurrentPinActivity.class);
        // The current PIN must be right before the new-PIN screen opens.
        typePin(current, "2580");
        ChangePinActivity change = follow(ChangePinActivity.class);
        // The current PIN again: the message bar says so, every line of it whole.
        typePin(change, "2580");
        TextView same = change.findViewById(R.id.snackbar_text);
        // The snackbar's text view is in the activity's window, so it is found by id from the
        // screen.
        assertEquals(change.getString(R.string.SET001), same.getText().toString());
        snapshot(same, "change_pin_same");
        // getEllipsisCount is 0 for a line the layout shows whole, so a line cut with an ellipsis
        // fails and names its line number. getLayout is null before layout, so the view must
        // already be laid out here.
        for (int line = 0; line < same.getLayout().getLineCount(); line++) {
            assertEquals("SET001 line " + line + " cut", 0, same.getLayout().getEllipsisCount(line));
        }
        // Typed again digit by digit, as a finger does.
        typePin(change, "3");
        typePin(change, "3691");
        ChangePinConfirmationActivity confirm = follow(ChangePinConfirmationActivity.class);
        // 3692 differs from 3691 in its last digit, so the confirmation cannot match.
        typePin(confirm, "3692");
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("The PINs do not match."));
        snapshot(confirm.getWindow().getDecorView(), "change_pin_mismatch");
        // Typed again digit by digit, as a finger does.
        typePin(confirm, "3");
        typePin(confirm, "3691");
        ChangePinSuccessfulActivity done = follow(ChangePinSuccessfulActivity.class);
        // The toolbar's Done item is handed straight to the activity's menu handler.
        done.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_done_action));
        next(UserOptionsActivity.class);
        // A new SDK instance is built from the application context, so NONE from verifyPin shows
        // the new PIN was stored, not just held by a screen.
        assertEquals("the new PIN works", true, new SoftTokenSdk.Builder().context(RuntimeEnvironment.getApplication())
                .build().verifyPin("3691").getErrorType() == au.com.norrafen.coreSdk.api.NabError.ErrorType.NONE);
    }

    @Test
    public void deactivateTheDevice() {
        registerDevice("2580");
        DeactivateDeviceInfoActivity info = open(DeactivateDeviceInfoActivity.class);
        touch(info, R.id.deactivate_device_info_button);
        DeactivateDevicePinEntryActivity pin = follow(DeactivateDevicePinEntryActivity.class);
        touch(pin, R.id.pin_container);
        snapshot(pin.getWindow().getDecorView(), "deactivate_device_pin");
        typePin(pin, "2580");
        // Deactivation sends the app to the introduction of an unregistered device.
        next(IntroductionActivity.class);
        // The identity store keeps no user key once the device is deactivated.
        assertFalse(ConnectApplication.appComponent.getIdentityStore().getUserKey() != null);
    }
}
