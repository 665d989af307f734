/*
 * Static helpers that UI tests use to drive the app under Robolectric as a user would. open builds
 * an activity from an intent through its whole start-up, and next reads the intents the app
 * started. follow joins the two, so the screen a tap started becomes the current one. touch and
 * touchAt dispatch DOWN and UP events to a window, rowInWindow and listed find list rows by their
 * text, and snapshot saves PNGs. Nearly every step ends in settle, which advances the main
 * looper's clock and sleeps so background work can post back. device must run before the app's
 * secure stores are used, and registerDevice and loggedIn build on it.
 */
package au.com.norrafen.connect.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;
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

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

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
        // device runs first, so an activity that reads a secure store while it is created finds a
        // signature and an Android ID.
        device();
        try {
            // The intent must name a component. Its class is loaded by name, so activities from
            // any package, such as the scanner, are built the same way.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, post-create and resume and makes the window visible, so
            // views have their sizes once settle has run.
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
        // There are up to 100 tries. Each is a settle (250 ms of looper time and about 100 ms of
        // real sleep) plus 20 ms more when nothing started, so a slow screen gets about 12 s of
        // real time before the check fails.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                sleep();
            }
        }
        assertNotNull("no screen started, expected " + expected.getSimpleName(), next);
        // A started screen of another class is dropped, and the search restarts with a fresh 100
        // tries. Screens the app starts on the way to the expected one therefore do not fail the
        // check.
        if (next.getComponent() != null && !next.getComponent().getClassName().equals(expected.getName())) {
            return next(expected);
        }
        // An intent with no component, such as a dial intent, is compared by its text form, so the
        // check fails with the intent described in the message.
        assertEquals(expected.getName(), next.getComponent() == null ? next.toString() : next.getComponent().getClassName());
        return next;
    }

    /** Opens the next screen the app started. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return open(next(expected));
    }

    /**
     * Clicks through performClick, with no check that the view is shown or has a size, unlike
     * touch.
     */
    public static void click(Activity activity, int id) {
        enableClicks();
        activity.findViewById(id).performClick();
        settle();
    }

    /** A finger taps the centre of the view with the id on the screen (see {@link #touch(View)}). */
    public static void touch(Activity screen, int id) {
        touch(screen.findViewById(id));
    }

    /**
     * A finger taps the view's centre, as a person would: after the layout pass the view is shown with a size, its
     * scroll view (or list) scrolls it into the window, and DOWN and UP at its centre go to the window's decor view.
     */
    public static void touch(View view) {
        // Clicks are switched on first, since a recent click would otherwise leave this one
        // ignored by the debouncer.
        enableClicks();
        settle();
        assertNotNull("no such view", view);
        // A view that is gone, or not laid out yet, fails here rather than silently missing the
        // tap.
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        // The true flag asks for an immediate scroll, so the view is in place after the settle
        // that follows.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a 200 by 100 view at 80, 300 in its window is tapped at 180, 350.
        touchAt(view, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger taps the view's window at x, y (window coordinates): DOWN and UP there go to its decor view. */
    public static void touchAt(View view, float x, float y) {
        View root = view.getRootView();
        // A point outside the root view's bounds fails rather than being lost.
        assertTrue(view + " lies outside the window at " + x + "," + y,
                x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time. UP follows 50 ms later in event time, well short
        // of a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Saves a PNG of the window that holds the view in target/screens (drawn under GraphicsMode NATIVE). */
    public static void snapshot(View view, String name) {
        View root = view.getRootView();
        // Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a zero width or
        // height, as a window never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a file of the same name is
        // overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream stream = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Types a PIN (or any text) into the first field with the id, as the keyboard would. */
    public static void type(Activity activity, int id, String text) {
        // A missing id gives null, which passes the EditText cast and then fails on setText.
        View field = activity.findViewById(id);
        if (field instanceof FormInputEditText) {
            ((FormInputEditText) field).setText(text);
        } else {
            ((EditText) field).setText(text);
        }
        settle();
    }

    public static void typePin(Activity activity, String pin) {
        // The PIN goes into the view with id pin_placeholder_id. Nothing is pressed, so the screen
        // must react to the text itself.
        type(activity, R.id.pin_placeholder_id, pin);
    }

    /** The texts the latest dialog shows, one a line. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return texts(dialog.getWindow().getDecorView());
    }

    /** Appends the text of each text view in the view's tree, one a line. */
    public static void collect(View view, StringBuilder text) {
        // Views are visited depth first in child order. Buttons and edit texts are TextViews and
        // are read too, and visibility is not checked, so hidden texts count as well.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Settles until the condition holds (100 settles at most), then asserts it. */
    public static void waitFor(BooleanSupplier condition) {
        until(null, condition);
    }

    /** Settles until the condition holds (100 settles at most), then asserts it, saying what was awaited. */
    public static void until(String what, BooleanSupplier condition) {
        // The condition is checked before each settle and once more by the assertion. A condition
        // with side effects therefore runs up to 101 times, with 100 settles in between.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle();
        }
        // A null message, as waitFor passes, leaves the failure without a description.
        assertTrue(what, condition.getAsBoolean());
    }

    /** Whether the screen has a view with the id and shows it. */
    public static boolean shown(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.isShown();
    }

    /** All texts of the view's tree, one a line. */
    public static String texts(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    /** Measures and lays the list out, a phone's width and the height tall. */
    public static void layOut(RecyclerView list, int height) {
        // The width is 1080 pixels exactly. The list is measured off its window, so its child
        // positions are not window positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** Measures and lays the list out tall enough to hold all its rows. */
    public static void layOut(RecyclerView list) {
        // 20000 pixels is meant to be tall enough for every row to be bound at once.
        layOut(list, 20000);
    }

    /** The texts that the shown views with the id in the list's rows show. */
    public static List<String> texts(RecyclerView list, int id) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // Only rows currently laid out as children are read; empty and hidden texts are
            // skipped.
            if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** The list's row whose view with the id shows the text, or null. */
    public static View row(RecyclerView list, int id, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // contentEquals compares the whole text, so a partial label does not match; visibility
            // is not checked.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list's row that shows the text, once it is listed; each row laid out on a phone's screen in turn. */
    public static View row(RecyclerView rows, String text) {
        return row(() -> rows, text);
    }

    /** The same for the list with the id on the screen, looked up anew each time (a screen may build it late). */
    public static View row(Activity screen, int list, String text) {
        return row(() -> screen.findViewById(list), text);
    }

    /** Waits until the list that the supplier gives lists a row that shows the text; that row. */
    private static View row(Supplier<RecyclerView> list, String text) {
        // A one-slot array carries the row out of the lambda, since a lambda can only change the
        // contents of an effectively final variable.
        View[] found = new View[1];
        // until evaluates the condition once more in its assertion, so the scan runs again on
        // success and the slot holds that last result.
        until(text + " listed", () -> (found[0] = listed(list.get(), text)) != null);
        return found[0];
    }

    /** The list's row that shows the text, each row laid out on a phone's screen in turn, or null. */
    public static View listed(RecyclerView rows, String text) {
        // A null list or adapter gives null rather than failing, so callers can wait for a list
        // that a screen builds late.
        for (int i = 0; rows != null && rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            // Each position is scrolled to and laid out 1920 pixels tall, so its row is bound even
            // in a long list.
            layOut(rows, 1920);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            // contains is a substring test on the joined texts, so "PIN" would also match a
            // "Forgot PIN" row; rowInWindow matches whole lines instead.
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * The list's row with a line that reads the text, once listed, scrolled into view in its own window (for touch),
     * one row at a time; the list is laid out in its window again (layOut measures it off-window).
     */
    public static View rowInWindow(RecyclerView list, String text) {
        View[] found = new View[1];
        until(text + " listed", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                // requestLayout and settle lay the list out inside its window, undoing any
                // off-window layOut, so the row's window position is right for touch.
                list.requestLayout();
                settle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // Splitting on newlines makes the match a whole line, so "PIN" does not match a
                // "Forgot PIN" row.
                if (holder != null && List.of(texts(holder.itemView).split("\n")).contains(text)) {
                    found[0] = holder.itemView;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger taps the row that reads the text in the list with the id on the screen, once the list is there. */
    public static void touchRow(Activity screen, int list, String text) {
        // The list is waited for because the screen may add it after a settle. The lookup is
        // repeated for the tap.
        until("the list", () -> screen.findViewById(list) != null);
        touch(rowInWindow(screen.findViewById(list), text));
    }

    /** Taps the list's row at the position. */
    public static void tap(RecyclerView list, int position) {
        layOut(list);
        // The row must be bound after layOut; a position beyond the laid-out rows gives a null
        // holder.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /**
     * A finger drags the layout's content down by half the screen and lifts: the layout starts refreshing. It tells
     * its listener when its spinner has moved into place, a frame that Robolectric does not draw, so that call is
     * made here.
     */
    public static void pull(AccessibilitySwipeRefreshLayout layout) {
        long now = SystemClock.uptimeMillis();
        // The pointer goes down at y 100, moves to 400 and then 700, and lifts at 1000, 50 ms
        // apart and all at x 540: a 900-pixel pull.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, actions[i], 540, 100 + 300 * i, 0));
        }
        // The assertion comes before onRefresh, so a pull the layout ignored fails instead of
        // refreshing anyway.
        assertTrue(layout.isRefreshing());
        layout.onRefresh();
    }

    /** Runs what the main looper holds, giving background work a moment to post its result. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            // Each round advances the looper clock by 50 ms, running what falls due, then sleeps
            // 20 ms so background threads can post. Five rounds give 250 ms of looper time, and
            // the final idle runs what they posted.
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
        ConnectApplication.appComponent.getStateStore().setWhatsNew(191);
        Context context = RuntimeEnvironment.getApplication();
        try {
            // Both keys are 24 bytes filled by fixed formulas, so every run builds the same key
            // package.
            byte[] tokenKey = new byte[24];
            byte[] activationKey = new byte[24];
            for (int i = 0; i < 24; i++) {
                tokenKey[i] = (byte) (i * 7 + 3);
                activationKey[i] = (byte) (100 - i);
            }
            // The method is looked up by name and made accessible, so its declared visibility does
            // not matter; it takes the token key, the activation key and the length 24.
            Method wrap = Class.forName("au.com.belvivik.pinauth.CryptoUtil")
                    .getDeclaredMethod("transform", byte[].class, byte[].class, int.class);
            wrap.setAccessible(true);
            // The package is a DER sequence holding a UTF-8 string, the wrapped key as an octet
            // string and a one-byte bit string, then Base64-encoded.
            String pks = Base64.toBase64String(new DERSequence(new ASN1Encodable[] {new DERUTF8String("1234567"),
                    new DEROctetString((byte[]) wrap.invoke(null, tokenKey, activationKey, 24)),
                    new DERBitString(new byte[] {0})}).getEncoded());
            // activate takes the activation key in Base64, the PIN, the current time as a string
            // and the package. The PIN given here is the one the PIN screens later accept.
            new SoftTokenSaltService(context).activate(Base64.toBase64String(activationKey), pin,
                    String.valueOf(System.currentTimeMillis()), pks);
        } catch (ReflectiveOperationException | java.io.IOException e) {
            // Reflection and encoding failures end the test as assertion errors.
            throw new AssertionError(e);
        }
    }

    /** A device has an Android ID and an installed app is signed: the app's secure stores key on both. */
    public static void device() {
        Context context = RuntimeEnvironment.getApplication();
        // This is the mutable package info Robolectric keeps, so setting its signatures changes
        // what the app reads back.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // The null check makes repeat calls do nothing: the signature and the Android ID are set
        // together, and only the first time.
        if (info.signatures == null) {
            info.signatures = new Signature[] {new Signature(new byte[] {0x30, 0x01})};
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1f2e3a4b5c6d7e");
        }
    }

    /** What a login leaves: the device, clicks on, the user's permissions cached, Connect and ESG sessions running. */
    public static void loggedIn(UserPermissions permissions) {
        device();
        // Clicks are switched on as well, so the first tap after this set-up is not ignored by the
        // debouncer.
        enableClicks();
        ConnectApplication.appComponent.getPermissionCache().loadPermissions(permissions);
        ConnectApplication.appComponent.getSessionManager().startConnectSession("session");
        ConnectApplication.appComponent.getSessionManager().startEsgSession("session");
    }

    /**
     * ButterKnife's click debouncer turns clicks off until a message on the main looper turns them
     * on again.
     */
    private static void enableClicks() {
        try {
            // The static field enabled is set through reflection, so every ButterKnife click
            // handler accepts the next click at once.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            // Waits 20 ms of real time. An interrupt ends the wait early and is kept on the thread
            // rather than thrown.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
