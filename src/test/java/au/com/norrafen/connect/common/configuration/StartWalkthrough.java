/*
 * Drives the real app screen by screen under Robolectric with native graphics. walk starts
 * LauncherActivity, then repeatedly waits for the next started activity, builds it from the
 * started intent, lets the main looper settle, records it with show and lets act do what a user
 * would there. act may hand back an earlier screen when a child screen returns a result, or null
 * to end the walk. pinChanged and loggedOut carry state between visits, so the payments register
 * and the logged-out home act differently the second time.
 */
package au.com.norrafen.connect.common.configuration;

import au.com.norrafen.connect.identity.Screens;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import au.com.norrafen.connect.standin.StandIn;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start command (build/start.sh): runs the app from LauncherActivity, with ConnectApplication
 * as its application, against the stand-in bank server that the start runs, and takes a new device through
 * the screens as far as the app's code goes, the way a user would. Each screen (and dialog) it reaches prints
 * its visible text and is saved as a PNG in target/walkthrough. Skipped unless -Dwalkthrough=true (the start
 * sets it, with the settings that point the app at the stand-in).
 *
 * With -Dstandin.state=STATE_DIR (build/start.sh --registered STATE_DIR) the run begins behind the registration QR
 * check, against the stand-in started apart with that state folder: the device is registered with the stand-in's
 * registration code (registration.txt), the app's soft token activated with the code of its SMS (sms.txt), and the
 * walk goes from LauncherActivity through the PIN login, the accounts, the payments register, change PIN and logout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkthrough {

    /**
     * Typed at login and at the current-PIN check, and registerDevice sets it up with the StandIn
     * server when a state folder is given.
     */
    private static final String PIN = "2580";
    /**
     * Typed at both change-PIN screens.
     */
    private static final String NEW_PIN = "3691";
    private final File out = new File("target/walkthrough");
    /**
     * Null unless -Dstandin.state is set; it decides whether the device is registered first and
     * whether the logged-out home taps mobile login.
     */
    private final String state = System.getProperty("standin.state");
    /**
     * Counts the PNGs written, so file names sort in the order the screens were seen.
     */
    private int shots;
    /**
     * The dialog printed last, so the same dialog is not printed again by later calls to show.
     */
    private Dialog lastDialog;
    /**
     * Customer number from registration, typed at first-time login; it stays null without a state
     * folder.
     */
    private String customer;
    /**
     * Set on reaching change PIN, so the next payments register visit logs out instead of opening
     * tabs.
     */
    private boolean pinChanged;
    /**
     * Set when logging out, so the next visit to the logged-out home ends the walk.
     */
    private boolean loggedOut;

    @BeforeClass
    public static void onlyWhenStarted() {
        // In @BeforeClass, a failed assumption skips every test in the class.
        Assume.assumeTrue(Boolean.getBoolean("walkthrough"));
    }

    @Test
    public void walk() throws Exception {
        out.mkdirs();
        Application application = RuntimeEnvironment.getApplication();
        // A phone has an Android id and its app is signed; the app's secure storage keys on both.
        Screens.device();
        if (state != null) {
            customer = StandIn.at(new File(state)).registerDevice(PIN).customer();
            System.out.println("== Registered behind the QR check: customer " + customer + ", PIN " + PIN);
        }
        Activity current = Robolectric.buildActivity(Class.forName("au.com.norrafen.connect.activity.LauncherActivity")
                .asSubclass(Activity.class)).setup().get();
        show(current);
        // At most 40 screen changes, so a loop between screens cannot run forever.
        for (int step = 0; step < 40; step++) {
            Intent next = waitForNextActivity();
            if (next == null) {
                System.out.println("== The walk stops at " + current.getClass().getSimpleName()
                        + ": no further screen is started.");
                return;
            }
            // Robolectric records requestPermissions as a started activity with this action, so
            // the walk grants the permissions and reports the result to the requesting screen.
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // The system's permission dialog: the user allows.
                ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
                System.out.println("   (the user allows " + String.join(", ", request.requestedPermissions) + ")");
                shadowOf(application).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so
                // every permission reads as granted.
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                continue;
            }
            // An intent with no component is implicit and meant for another app, which the walk
            // cannot follow.
            if (next.getComponent() == null) {
                System.out.println("== The app leaves for another app: " + next);
                return;
            }
            Activity previous = current;
            // setup takes the new screen from create through resume, with the started intent as
            // its intent.
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
            settle();
            show(current);
            // act can return another screen, a caller taking a result, or null, which ends the
            // walk.
            current = act(current, previous);
            if (current == null) {
                return;
            }
        }
    }

    /**
     * What the user does on a screen; screens not named here act by themselves (the splash). Returns the screen
     * shown afterwards, or null where the walk ends.
     */
    private Activity act(Activity screen, Activity caller) throws Exception {
        switch (screen.getClass().getSimpleName()) {
            case "UserOptionsActivity":
                if (loggedOut) {
                    System.out.println("== The walk ends at the logged-out home after the logout.");
                    return null;
                }
                // With a state folder the device is registered, so the user taps mobile login;
                // without one, nothing is tapped here.
                if (state != null) {
                    click(screen, "mobile_login_button");
                }
                break;
            case "FirstTimeLoginActivity":
                Screens.type(screen, id(screen, "user_id_txt"), customer);
                click(screen, "submit_user_id_button");
                break;
            case "LoginPinActivity":
            case "EnterCurrentPinActivity":
                Screens.typePin(screen, PIN);
                break;
            case "ChangePinActivity":
            case "ChangePinConfirmationActivity":
                // Flags the change so the next payments register visit logs out.
                pinChanged = true;
                Screens.typePin(screen, NEW_PIN);
                break;
            case "ChangePinSuccessfulActivity":
                // The done button is a toolbar menu item, so the screen's menu handler is called
                // with a menu item of that id.
                screen.onOptionsItemSelected(new RoboMenuItem(id(screen, "toolbar_done_action")));
                break;
            case "PaymentsRegisterActivity":
                if (pinChanged) {
                    System.out.println("   (the user logs out)");
                    loggedOut = true;
                    screen.onOptionsItemSelected(new RoboMenuItem(id(screen, "toolbar_logout_action")));
                    break;
                }
                settle();
                show(screen);
                for (String tab : new String[] {"tab_payments", "tab_more"}) {
                    System.out.println("   (the user opens " + tab + ")");
                    click(screen, tab);
                    settle();
                    // Laying the screen out after tab_more opens gives the help list view holders
                    // to look up below; findViewHolderForAdapterPosition gives null for rows that
                    // are not laid out.
                    show(screen);
                }
                // The help list's third row: change PIN.
                ((RecyclerView) screen.findViewById(id(screen, "list_view_help"))).findViewHolderForAdapterPosition(2)
                        .itemView.performClick();
                break;
            case "IntroductionActivity":
                click(screen, "introduction_button");
                break;
            case "WhatsNewActivity":
                // The user pages to the last page and taps its button; the splash, back in front, takes the answer.
                ViewPager pager = (ViewPager) find(screen, ViewPager.class);
                // With false, the pager jumps to the last page without animation.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                settle();
                show(screen);
                int button = screen.getResources().getIdentifier("action_button", "id", screen.getPackageName());
                for (View view : views(screen.getWindow().getDecorView())) {
                    // Each page may hold a view with this id, and only the one shown on the last
                    // page is clicked.
                    if (view.getId() == button && view.isShown()) {
                        view.performClick();
                    }
                }
                // Robolectric does not hand a finished screen's result back by itself. The result
                // code is passed to the caller, which is resumed by hand and returned so the walk
                // goes on from it.
                shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
                InstrumentationRegistry.getInstrumentation().callActivityOnResume(caller);
                return caller;
            case "QrScannerActivity":
                // Taps scan only if the screen has not already started another activity by itself.
                if (shadowOf(screen.getApplication()).peekNextStartedActivity() == null) {
                    click(screen, "scan_button");
                }
                break;
            case "CaptureActivity":
                // The scanner stand-in takes the QR payload as text. The bank signs registration QR codes with a
                // key only it holds (the app checks them with the public key in DefaultPinConfig), so the
                // stand-in cannot make one that passes: this one carries its registration code, unsigned.
                String payload = "{\"m\":\"00\",\"o\":\"\",\"c\":{\"i\":484,\"d\":\"" + registrationCode() + "\"}}";
                ((EditText) find(screen, EditText.class)).setText(payload);
                show(screen);
                clickText(screen, "Done");
                // Both the result code and the result intent go back to the calling screen, which
                // is then settled and shown.
                shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                        shadowOf(screen).getResultIntent());
                settle();
                show(caller);
                return caller;
            default:
                break;
        }
        return screen;
    }

    /** The registration code the stand-in issued for a new device (its registration.txt). */
    private static String registrationCode() throws Exception {
        // The path to the registration text comes from -Dstandin.registration; for example,
        // "registration code AB12" gives AB12, and with no path or no match the result is empty.
        String file = System.getProperty("standin.registration");
        Matcher m = Pattern.compile("registration code (\\w+)").matcher(file == null ? "" : Files.readString(new File(file).toPath()));
        return m.find() ? m.group(1) : "";
    }

    private static Intent waitForNextActivity() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // Up to 300 rounds of 100 ms of looper time plus 100 ms of real sleep, about 30 seconds of
        // each, before giving up with null.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Real time passes too, so work on other threads can finish and post back to the
            // looper.
            Thread.sleep(100);
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        // 20 rounds make 2 seconds of looper time and at least 2 seconds of real time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static int id(Activity screen, String idName) {
        // getIdentifier gives 0 for an unknown name.
        return screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
    }

    private static void click(Activity screen, String idName) {
        screen.findViewById(id(screen, idName)).performClick();
    }

    private static void clickText(Activity screen, String text) {
        for (View view : views(screen.getWindow().getDecorView())) {
            // Matches exact text on the first TextView in breadth-first order, and does nothing
            // when none matches.
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                return;
            }
        }
    }

    private static View find(Activity screen, Class<? extends View> type) {
        for (View view : views(screen.getWindow().getDecorView())) {
            // Returns the first view of the type in breadth-first order, or null.
            if (type.isInstance(view)) {
                return view;
            }
        }
        return null;
    }

    /** Prints the screen's visible text and saves a PNG of it, then the same for a dialog it shows. */
    private void show(Activity screen) throws Exception {
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is printed once, only while it is showing, and only if it is not the one
        // printed last.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            print(screen.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("   toast: " + toast);
            // Reset so the same toast is not printed again at the next screen.
            ShadowToast.reset();
        }
    }

    private void print(String name, View root) throws Exception {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // For example, the third shot, of "LoginPinActivity dialog", is saved as
        // 03-LoginPinActivity-dialog.png.
        File png = new File(out, String.format("%02d-%s.png", ++shots, name.replace(' ', '-')));
        System.out.println("== " + name + " (" + png + ")");
        for (View view : views(root)) {
            // Only text a user could see: views that are shown and not empty.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println("   " + ((TextView) view).getText());
            }
        }
        // createBitmap rejects zero sizes, so an empty view still gets a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // Breadth-first: the list grows while the index walks it, with each group's children added
        // at the end.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(group.getChildAt(c));
                }
            }
        }
        return all;
    }
}
