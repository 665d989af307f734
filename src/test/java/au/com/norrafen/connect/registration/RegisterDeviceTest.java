/*
 * Walks device registration screen by screen under Robolectric, passing results and extras between
 * activities by hand where the system would normally do it. The camera permission is set on the
 * shadow application, and its result is delivered straight to IntroductionActivity, since no
 * system permission dialog runs here. The capture form is filled in and its result handed back to
 * the scanner. The activation and PIN screens are then opened from intents built in the test, so
 * each step can still be checked and snapshotted although the unsigned code stops the flow.
 */
package au.com.norrafen.connect.registration;

import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.open;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import au.com.belvivik.figaro.capture.CaptureActivity;
import au.com.norrafen.connect.help.presentation.view.RegistrationHelpActivity;
import au.com.norrafen.connect.registration.presentation.view.ActivationCodeActivity;
import au.com.norrafen.connect.registration.presentation.view.CameraDeniedActivity;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.registration.presentation.view.PinConfirmationActivity;
import au.com.norrafen.connect.registration.presentation.view.PinEntryActivity;
import au.com.norrafen.connect.registration.presentation.view.QrScannerActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Registering the device from the introduction the splash opens for a new device: the QR scan, the
 * SMS activation code, the PIN and its confirmation. Only the bank signs registration QR codes, so
 * the scan (REG001) and the activation (REG005) end in the REG dialogs for a QR code that is not signed.
 * A refused camera opens the screen that explains it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterDeviceTest {

    /**
     * Not signed by the bank; it is typed into the capture form and later passed as qr_data, and
     * both uses end in the REG dialogs.
     */
    private static final String UNSIGNED_QR = "{\"m\":\"00\",\"o\":\"1\",\"c\":{\"i\":484,\"d\":\"00\"}}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registerTheDevice() {
        // The grant is in place before IntroductionActivity opens, so the permission state it
        // reads already allows the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        IntroductionActivity intro = open(IntroductionActivity.class);
        snapshot(intro.getWindow().getDecorView(), "introduction");
        touch(intro, R.id.introduction_button);
        // Whatever the introduction button started is taken off the queue and dropped, so the next
        // activity read is the one the permission result leads to.
        shadowOf(app).getNextStartedActivity();
        // The permission result is delivered by hand with request code 0, as the system would
        // after its dialog; GRANTED leads on to QrScannerActivity.
        intro.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        QrScannerActivity scanner = follow(QrScannerActivity.class);
        snapshot(scanner.getWindow().getDecorView(), "qr_scanner");
        touch(scanner, R.id.scan_button);
        Intent scan = next(CaptureActivity.class);
        CaptureActivity capture = open(scan);
        // The capture form is read by position: the content view's first child holds the text
        // field at index 1 and the button at index 2, so a layout change breaks these casts.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(UNSIGNED_QR);
        touch(form.getChildAt(2));
        // The capture activity's result code and intent go back to the scanner together with the
        // scan intent that started it, as on a real return.
        shadowOf(scanner).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        settle();
        assertTrue(dialogText().contains(app.getString(R.string.REG001)));
        snapshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "qr_scanner_invalid");

        // The scan stopped at REG001, so the activation screen is opened directly with the same
        // unsigned payload.
        ActivationCodeActivity code = open(new Intent(app, ActivationCodeActivity.class).putExtra("qr_data", UNSIGNED_QR));
        type(code, R.id.activation_code_input, "12345678");
        snapshot(code.getWindow().getDecorView(), "activation_code");
        touch(code, R.id.activation_code_button);
        PinEntryActivity pin = follow(PinEntryActivity.class);
        snapshot(pin.getWindow().getDecorView(), "pin_entry");
        typePin(pin, "2580");
        // next returns the confirmation intent without opening it, so its sms_data extra can be
        // checked against the typed code first.
        Intent confirmation = next(PinConfirmationActivity.class);
        assertEquals("12345678", confirmation.getStringExtra("sms_data"));
        PinConfirmationActivity again = open(confirmation);
        snapshot(again.getWindow().getDecorView(), "pin_confirmation");
        typePin(again, "2580");
        // The dialog text is kept so a failing assertion prints what was on screen.
        String shown = dialogText();
        assertTrue(shown, shown.contains(app.getString(R.string.REG005)));
        snapshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "activation_failed");
    }

    @Test
    public void refusedCameraExplainsAndOffersTheSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        IntroductionActivity intro = open(IntroductionActivity.class);
        touch(intro, R.id.introduction_button);
        // As in the granted case, the started activity is dropped so follow then finds the denied
        // screen.
        shadowOf(app).getNextStartedActivity();
        intro.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        CameraDeniedActivity denied = follow(CameraDeniedActivity.class);
        snapshot(denied.getWindow().getDecorView(), "camera_denied");
        touch(denied, R.id.camera_settings_button);
        // Only the action is checked: the settings button must start the system's
        // application-details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void registrationHelpPhonesTheBank() {
        // No earlier registration step is needed; the activation screen opens straight from an
        // intent and its toolbar holds the help action.
        ActivationCodeActivity code = open(new Intent(app, ActivationCodeActivity.class).putExtra("qr_data", UNSIGNED_QR));
        touch(code, R.id.toolbar_help_action);
        RegistrationHelpActivity help = follow(RegistrationHelpActivity.class);
        snapshot(help.getWindow().getDecorView(), "registration_help");
        touch(help, R.id.call_local);
        // call_local must start an ACTION_DIAL intent, which opens the dialler with the number
        // rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
    }
}
