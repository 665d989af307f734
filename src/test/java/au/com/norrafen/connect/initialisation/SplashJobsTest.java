/*
 * Runs the app's start, LauncherActivity into SplashActivity and on to the screen after it,
 * against StandInServer instances started once for the class in one shared temporary folder. Each
 * server's settings.json is copied to a file of its own. A test picks one of these through
 * useSettings before the splash loads Configuration, so each test meets a different bank: current,
 * supporting only an old version, retired, excluding this SDK, or an address where nothing
 * listens. nextScreen and blockingDialogTitle step the main looper while the background
 * initialisation runs. The touch helpers send real touch events, so the views' own handlers run.
 */
package au.com.norrafen.connect.initialisation;

import au.com.norrafen.connect.identity.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.util.encoders.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import au.com.norrafen.connect.activity.LauncherActivity;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;
import server.standin.StandInServer;

/**
 * The start from LauncherActivity through the splash's initialisation (start-up gate, pinning set-up,
 * feature toggles, availability) against the stand-in bank server, reached through the app's settings file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashJobsTest {

    /**
     * Settings files, one for each server set-up, written once in startStandIns and only read by
     * the tests.
     */
    private static File settings;
    private static File oldVersionOnlySettings;
    private static File closedPortSettings;
    private static File retiredSettings;
    private static File excludedSdkSettings;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // All servers get this one folder. startStandIn copies settings.json right after each
        // start, so each copy holds what that server left there.
        File state = Files.createTempDirectory("standin").toFile();
        settings = startStandIn(state, "settings-current.json");
        // A second bank in the same folder (same certificate) that supports no version of the app.
        oldVersionOnlySettings = startStandIn(state, "settings-old.json", "standin.appVersions", "0.0.1");
        // A third whose version file is for 2.9.0 alone and whose decommission file says the app was retired.
        retiredSettings = startStandIn(state, "settings-retired.json",
                "standin.appVersions", "2.9.0", "standin.decommissioned", "2025-06-30");
        // A fourth whose version file excludes this phone's Android (Robolectric's SDK 35).
        excludedSdkSettings = startStandIn(state, "settings-sdk.json", "standin.excludedSdks", "35");
        // freePort closes its socket before returning, so no server listens on this port.
        int closed = freePort();
        closedPortSettings = new File(state, "settings-closed.json");
        Files.writeString(closedPortSettings.toPath(), Files.readString(settings.toPath())
                .replaceAll("127\\.0\\.0\\.1:\\d+", "127.0.0.1:" + closed));
        // Points the JVM's default trust store, with its password, at the p12 file in the shared
        // folder, so TLS connections to the servers are trusted. It is set after all servers have
        // started and before any test connects.
        System.setProperty("javax.net.ssl.trustStore", new File(state, "standin-truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    /** Starts a stand-in with the given options (name, value pairs), which are set only while it starts. */
    private static File startStandIn(File state, String copy, String... options) throws Exception {
        // Options come in name, value pairs: index 0 is a name, 1 its value, 2 the next name. An
        // odd count throws ArrayIndexOutOfBoundsException before the server starts.
        for (int i = 0; i < options.length; i += 2) {
            System.setProperty(options[i], options[i + 1]);
        }
        StandInServer.main(new String[]{String.valueOf(freePort()), state.getPath()});
        // Clearing the options once main returns keeps them away from servers started later, e.g.
        // the 0.0.1 version list stays off the retired and SDK banks.
        for (int i = 0; i < options.length; i += 2) {
            System.clearProperty(options[i]);
        }
        File file = new File(state, copy);
        // The copy is taken at once, before the next start can change settings.json. Files.copy
        // throws if the target name already exists, so each name can be used only once.
        Files.copy(new File(state, "settings.json").toPath(), file.toPath());
        return file;
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system pick any free port; try-with-resources closes the socket so the
        // caller can take the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @AfterClass
    public static void forgetStandIns() {
        // Clears what this class set, so later test classes in the same JVM read none of it.
        System.clearProperty("connect.settings");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    /** The graph loads Configuration lazily, on the splash's first injection, so the settings can follow the app's start. */
    private static void useSettings(File file) {
        System.setProperty("connect.settings", file.getPath());
    }

    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Lets the splash's background initialisation run until it starts the next screen. */
    private static Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Each round advances the main looper by 100 ms of simulated time, then sleeps 100 ms
            // of real time so the background initialisation threads can progress. After 300
            // rounds, about 30 seconds of each, it gives up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so a started intent without a
            // component is dropped and the loop keeps waiting.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the splash started no screen");
    }

    /** Lets the initialisation run until the splash shows a dialog; returns its title. */
    private static String blockingDialogTitle() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a dialog that is still showing counts. Its title is read from R.id.txt_title,
            // so the dialog must use a layout with that view.
            if (dialog != null && dialog.isShowing()) {
                return ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the splash showed no dialog");
    }

    /** A finger drags the pager from its right edge to its left edge: the next page. */
    private static void swipeLeft(ViewPager pager) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Sends eleven events 30 ms apart, from 95% to 5% of the width. With a 360-pixel
            // pager, x runs 342, 309.6 and on down to 18 over 300 ms, and the test then checks the
            // pager moved one page.
            pager.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * i, action,
                    at[0] + pager.getWidth() * (0.95f - 0.09f * i), y, 0));
        }
        // Its scroll runs a step each frame drawn (computeScroll); Robolectric draws none unasked.
        Screens.until("the page in place", () -> {
            // Stops once the scroll lands exactly on the current page, e.g. page 2 of a 360-pixel
            // pager at scrollX 720.
            pager.computeScroll();
            return pager.getScrollX() == pager.getCurrentItem() * pager.getWidth();
        });
    }

    /** A finger taps the middle of the text view's link (which may cover only part of the view). */
    private static void touchLink(TextView view) {
        // Settles first so the view has been laid out; getLayout returns null before that.
        Screens.settle();
        Spanned text = (Spanned) view.getText();
        URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(text.getSpanStart(link));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // x is the middle of the link's start and end offsets on its line, e.g. 40 and 200 give
        // 120, plus the view's window position and left padding.
        float x = at[0] + view.getTotalPaddingLeft()
                + (layout.getPrimaryHorizontal(text.getSpanStart(link)) + layout.getPrimaryHorizontal(text.getSpanEnd(link))) / 2;
        // y is the middle of the link's line, between its top and bottom, plus the window position
        // and top padding.
        float y = at[1] + view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        Screens.touchAt(view, x, y);
    }

    private static Activity startSplash(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** A phone has a device id and the installed app a signing certificate: the secure stores key off both. */
    @Before
    public void installedOnAPhone() {
        Screens.device();
    }

    /** A device that went through a first start has What's New's id stored. */
    private static void whatsNewSeen() {
        // Tests that call this expect the splash to go past What's New straight to the next
        // screen.
        ConnectApplication.appComponent.getStateStore().setWhatsNew(191);
    }

    @Test
    public void firstStartShowsWhatsNewThenRegistrationAndTheNextStartSkipsIt() throws Exception {
        useSettings(settings);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent splashIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        // Running the queued main-thread work lets the splash make its permission request, which
        // is read just below.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.snapshot(splash.get().getWindow().getDecorView(), "splash");
        String[] asked = shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        grantLocation();
        // The result is delivered by hand with the request code the splash used; granting the
        // permission alone does not call the activity back.
        splash.get().onRequestPermissionsResult(shadowOf(splash.get()).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent whatsNew = nextScreen();
        assertEquals(WhatsNewActivity.class.getName(), whatsNew.getComponent().getClassName());
        // The splash is paused and stopped, as it would be behind the What's New screen, and is
        // restarted later to receive that screen's result.
        splash.pause().stop();
        Activity pages = Robolectric.buildActivity(WhatsNewActivity.class, whatsNew).setup().get();
        ViewPager pager = pages.findViewById(R.id.view_pager);
        Screens.snapshot(pager, "whats_new_first");
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
        }
        // Among the pages the pager holds, the visible action button is expected to read Continue
        // and is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView button = pager.getChildAt(i).findViewById(R.id.action_button);
            if (button.getVisibility() == View.VISIBLE) {
                assertEquals("Continue", button.getText().toString());
                Screens.snapshot(pager, "whats_new_last");
                Screens.touch(button);
            }
        }
        // receiveResult hands the splash What's New's result code. After that, restart and resume
        // let the splash go on to registration.
        shadowOf(splash.get()).receiveResult(whatsNew, shadowOf(pages).getResultCode(), null);
        splash.restart().resume();
        assertEquals(IntroductionActivity.class.getName(), nextScreen().getComponent().getClassName());

        // A second start with a plain intent, in the same app state, also goes to the
        // introduction, with no What's New in between.
        startSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(IntroductionActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void linkWithATokenOpensTheSplashAndTheTokenMeetsTheQrCheck() throws Exception {
        useSettings(settings);
        grantLocation();
        whatsNewSeen();
        // The QR data is JSON. Uri.encode escapes it for the query, and the splash is expected to
        // pass it on decoded and unchanged as qr_data.
        String qr = "{\"m\":\"00\",\"o\":\"\",\"c\":{\"i\":484,\"d\":\"4711\"}}";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bank.example/register?token=" + Uri.encode(qr)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolves the browsable link the way the system would, which proves the manifest routes
        // it to the splash, and then starts that component explicitly.
        ActivityInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(SplashActivity.class.getName(), opens.name);
        startSplash(link.setClassName(opens.packageName, opens.name));
        Intent next = nextScreen();
        assertEquals(qr, next.getStringExtra("qr_data"));

        // The bank did not sign this code: the introduction's QR check refuses it.
        Activity introduction = Screens.open(next);
        // Settles up to 100 times while the introduction button stays enabled. The test takes the
        // button's disabling as the end of the QR check before it reads the snackbar.
        for (int i = 0; i < 100 && introduction.findViewById(R.id.introduction_button).isEnabled(); i++) {
            Screens.settle();
        }
        assertEquals(introduction.getString(R.string.invalid_qr_data_error),
                ((TextView) introduction.findViewById(R.id.snackbar_text)).getText().toString());
        Screens.snapshot(introduction.getWindow().getDecorView(), "introduction_invalid_qr");
    }

    @Test
    public void deviceWithAnActiveSoftTokenGoesToTheLoggedOutHome() throws Exception {
        useSettings(settings);
        grantLocation();
        whatsNewSeen();
        // The device was registered earlier: its soft token holds an imported, activated key.
        SoftTokenService softToken = ConnectApplication.appComponent.getSoftTokenService();
        // The imported keys are a DER sequence of a UTF-8 string, an octet string and a bit
        // string. They are passed Base64-encoded to activate, together with the PIN 2580 and the
        // current time in milliseconds.
        byte[] keys = new DERSequence(new ASN1Encodable[]{new DERUTF8String("1234567"),
                new DEROctetString(new byte[24]), new DERBitString(new byte[]{0})}).getEncoded();
        softToken.activate(Base64.toBase64String(new byte[24]), "2580", String.valueOf(System.currentTimeMillis()),
                Base64.toBase64String(keys));
        // Activation must leave key status 0 before the splash starts; the test expects this to
        // route to the logged-out home.
        assertEquals(0, softToken.getKeyStatus());

        startSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = nextScreen();
        assertEquals(UserOptionsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void retiredAppsBannerLinkOpensTheBanksWebsite() throws Exception {
        useSettings(retiredSettings);
        grantLocation();
        whatsNewSeen();
        startSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity introduction = Screens.open(nextScreen());
        Screens.snapshot(introduction.getWindow().getDecorView(), "introduction_retired");
        touchLink(introduction.findViewById(R.id.system_unavailable_url));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link must start an ACTION_VIEW for the bank's home page; the action and the data are
        // compared as one string.
        assertEquals(Intent.ACTION_VIEW + " https://www.bank.example/", web.getAction() + " " + web.getDataString());

        // Registering the device changes the next start's route to the logged-out home, whose
        // banner link must open the same page.
        Screens.registerDevice("2580");
        startSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity home = Screens.open(nextScreen());
        Screens.snapshot(home.getWindow().getDecorView(), "logged_out_home_retired");
        touchLink(home.findViewById(R.id.system_unavailable_url));
        web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.bank.example/", web.getAction() + " " + web.getDataString());
    }

    @Test
    public void unsupportedAppVersionIsBlockedWithTheUpdateDialog() throws Exception {
        useSettings(oldVersionOnlySettings);
        grantLocation();
        Activity splash = startSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // With only version 0.0.1 supported, the splash blocks with the REG016 dialog instead of
        // starting a screen.
        assertEquals(splash.getString(R.string.REG016_title), blockingDialogTitle());
    }

    @Test
    public void unsupportedAndroidVersionClosesTheApp() throws Exception {
        useSettings(excludedSdkSettings);
        grantLocation();
        Activity splash = startSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(splash.getString(R.string.REG009_title), blockingDialogTitle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(splash.getString(R.string.REG009)));
        Screens.snapshot(dialog.getWindow().getDecorView(), "splash_unsupported_android");
        // The dialog's positive button finishes the splash, which ends the app's start.
        Screens.touch(dialog.findViewById(R.id.btn_positive));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreachableStartUpGateIsBlockedWithThePinningFailureDialog() throws Exception {
        useSettings(closedPortSettings);
        grantLocation();
        Activity splash = startSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(splash.getString(R.string.LOG007_title), blockingDialogTitle());
        // With the gate unreachable, the splash starts no next screen; the LOG007 dialog is all
        // that shows.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
