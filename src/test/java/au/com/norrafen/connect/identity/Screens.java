package au.com.norrafen.connect.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.sdk.softtoken.service.SoftTokenSaltService;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;

import butterknife.internal.DebouncingOnClickListener;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.util.encoders.Base64;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * Drives the app's screens the way the app joins them, with ConnectApplication as the application:
 * a screen starts from the intent its caller built, and a click's next screen is the intent it
 * started.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity that the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        device();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen the app started (waiting for background work), checked against its class. */
    public static Intent next(Class<?> expected) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                sleep();
            }
        }
        assertNotNull("no screen started, expected " + expected.getSimpleName(), next);
        if (next.getComponent() != null && !next.getComponent().getClassName().equals(expected.getName())) {
            return next(expected);
        }
        assertEquals(expected.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        return next;
    }

    /** Opens the next screen the app started. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return open(next(expected));
    }

    public static void click(Activity activity, int id) {
        enableClicks();
        activity.findViewById(id).performClick();
        settle();
    }

    /** Types a PIN (or any text) into the first field with the id, as the keyboard would. */
    public static void type(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        if (field instanceof FormInputEditText) {
            ((FormInputEditText) field).setText(text);
        } else {
            ((EditText) field).setText(text);
        }
        settle();
    }

    public static void typePin(Activity activity, String pin) {
        type(activity, R.id.pin_placeholder_id, pin);
    }

    /** The texts the latest dialog shows, one a line. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** Appends the text of each text view in the view's tree, one a line. */
    public static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Runs what the main looper holds, giving background work a moment to post its result. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A device whose soft token is activated with the PIN, as after registration: the key package
     * is the one the bank's server hands out, the token key wrapped with the activation data; the
     * first start's What's New was seen.
     */
    public static void registerDevice(String pin) {
        device();
        ConnectApplication.appComponent.getInitialisationComponent().setWhatsNew(191);
        Context context = RuntimeEnvironment.getApplication();
        try {
            byte[] tokenKey = new byte[24];
            byte[] activationKey = new byte[24];
            for (int i = 0; i < 24; i++) {
                tokenKey[i] = (byte) (i * 7 + 3);
                activationKey[i] = (byte) (100 - i);
            }
            Method wrap = Class.forName("au.com.belvivik.pinauth.CryptoUtil")
                    .getDeclaredMethod("transform", byte[].class, byte[].class, int.class);
            wrap.setAccessible(true);
            String pks = Base64.toBase64String(new DERSequence(new ASN1Encodable[] {new DERUTF8String("1234567"),
                    new DEROctetString((byte[]) wrap.invoke(null, tokenKey, activationKey, 24)),
                    new DERBitString(new byte[] {0})}).getEncoded());
            new SoftTokenSaltService(context).activate(Base64.toBase64String(activationKey), pin,
                    String.valueOf(System.currentTimeMillis()), pks);
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A device has an Android ID and an installed app is signed: the app's secure stores key on both. */
    public static void device() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        if (info.signatures == null) {
            info.signatures = new Signature[] {new Signature(new byte[] {0x30, 0x01})};
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f2e3a4b5c6d7e");
        }
    }

    /** What a login leaves: the device, clicks on, the user's permissions cached, Connect and ESG sessions running. */
    public static void loggedIn(UserPermissions permissions) {
        device();
        enableClicks();
        ConnectApplication.appComponent.getPermissionCache().loadPermissions(permissions);
        ConnectApplication.appComponent.getSecurityHelper().startConnectSession("session");
        ConnectApplication.appComponent.getSecurityHelper().startEsgSession("session");
    }

    /**
     * ButterKnife's click debouncer turns clicks off until a message on the main looper turns them
     * on again.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
