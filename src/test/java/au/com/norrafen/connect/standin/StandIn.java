package au.com.norrafen.connect.standin;

import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.follow;
import static au.com.norrafen.connect.identity.Screens.type;
import static au.com.norrafen.connect.identity.Screens.typePin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import au.com.belvivik.pinauth.PinKeyStore;
import au.com.norrafen.connect.activity.LauncherActivity;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.connect.identity.Screens;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;
import au.com.norrafen.connect.identity.presentation.view.FirstTimeLoginActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.TokenRegistration;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.service.SoftTokenSaltService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.standin.StandInServer;

/**
 * The job tests' bank: the stand-in bank server (stubs/server/standin) started in this JVM, the app pointed at
 * it through its own settings (connect.settings) and trust (javax.net.ssl.trustStore), and a device registered
 * with it behind the registration QR check (only the bank signs registration QR codes), the way the bank's
 * registration goes: the registration code from its registration.txt, PUT /init/token/registration?v=1, the
 * app's own SoftTokenSaltService.activate with the activation code from its SMS (sms.txt), POST the
 * confirmation code. Then the app starts from LauncherActivity.
 */
public final class StandIn {

    /** The servers started in this JVM, by their options. Each keeps its state in a folder of its own. */
    private static final Map<String, StandIn> STARTED = new HashMap<>();
    /** Their TLS key, made once: the JVM's trust stays with one certificate. */
    private static final File KEY = new File("target/standin-tests/standin.p12");

    /** The server's state folder: settings.json, registration.txt, sms.txt, requests.log. */
    public final File state;

    private StandIn(File state) {
        this.state = state;
    }

    /**
     * Starts the stand-in with the options ("key=value" system properties it reads at start, e.g.
     * "standin.dafLogin=off"), once a set of options in this JVM, and points the app's settings and trust at it.
     */
    public static StandIn start(String... options) {
        // The options joined by spaces form the map key, so the same options in another order
        // start a second server.
        String key = String.join(" ", options);
        StandIn standIn = STARTED.get(key);
        try {
            if (standIn == null) {
                int port;
                // Port 0 makes the system pick a free port, and the socket is closed so the server
                // can bind it. The port also names the state folder, such as
                // target/standin-tests/40123.
                try (ServerSocket socket = new ServerSocket(0)) {
                    port = socket.getLocalPort();
                }
                standIn = new StandIn(new File(KEY.getParentFile(), String.valueOf(port)));
                standIn.state.mkdirs();
                // After the first server, the key it made is copied into each new folder, so every
                // server presents the same key and the trust set up for the first still holds.
                if (KEY.exists()) {
                    Files.copy(KEY.toPath(), new File(standIn.state, KEY.getName()).toPath());
                }
                for (String option : options) {
                    // Splitting with limit 2 keeps any later "=" inside the value. An option with
                    // no "=" throws here, and the catch below turns that into
                    // IllegalStateException.
                    System.setProperty(option.split("=", 2)[0], option.split("=", 2)[1]);
                }
                // The properties exist only while the server starts and are cleared in finally,
                // even when the start fails, so one start's options never reach the next.
                try {
                    StandInServer.main(new String[]{String.valueOf(port), standIn.state.getPath()});
                } finally {
                    for (String option : options) {
                        System.clearProperty(option.split("=", 2)[0]);
                    }
                }
                // After the very first start, the key the server left in its folder becomes the
                // shared KEY.
                if (!KEY.exists()) {
                    Files.copy(new File(standIn.state, KEY.getName()).toPath(), KEY.toPath());
                }
                // The server is cached only after a successful start, so a failed start is tried
                // again on the next call.
                STARTED.put(key, standIn);
            }
        } catch (Exception e) {
            // Any failure, whether finding a port, copying the key or starting the server, ends
            // here with its cause kept.
            throw new IllegalStateException("the stand-in did not start", e);
        }
        // use runs on every call, cached server or not, because a start with other options may
        // have pointed the properties at another folder.
        return standIn.use();
    }

    /** The stand-in started apart (build/standin-server.sh) with the state folder; points the app's settings and trust at it. */
    public static StandIn at(File state) {
        // No server is started and nothing is cached; the folder must already hold the server's
        // settings.json and truststore.
        return new StandIn(state).use();
    }

    private StandIn use() {
        // The folder's settings.json becomes the app's settings, and its truststore the JVM's
        // trust, with that store's password.
        System.setProperty("connect.settings", new File(state, "settings.json").getPath());
        System.setProperty("javax.net.ssl.trustStore", new File(state, "standin-truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        return this;
    }

    /** The customer whose registration code registration.txt holds. */
    public String customer() {
        // find keeps the last match, so after several registrations this is the newest customer in
        // registration.txt.
        return find(read("registration.txt"), "customer (\\w+)");
    }

    /**
     * Registers this device with a fresh registration code of the stand-in, from the introduction that the app's
     * start opens for a new device (the splash has set up the app's pinning with the bank), through the app's own
     * identity service and soft token, with the PIN; as the app's activation does, it keeps a new device id.
     */
    public StandIn registerDevice(String pin) {
        Context context = RuntimeEnvironment.getApplication();
        // A new device's app starts with an empty cache; the app's cache is a static that outlives Robolectric's app.
        CacheManager.getInstance(ConnectApplication.cacheSize).clearCache();
        startApp();
        follow(IntroductionActivity.class);
        // The last registration code in the file is the one used.
        String regCode = find(read("registration.txt"), "registration code (\\w+)");
        String deviceId = UUID.randomUUID().toString();
        IdentityService identity = ConnectApplication.appComponent.getIdentityService();
        // The PIN key store's version, read from the salt-preference shared preferences, is sent
        // with the registration.
        String version = PinKeyStore.getInstance(context.getSharedPreferences("salt-preference", Context.MODE_PRIVATE)).getVersion();
        // ok stops the test at the first failing step and names it.
        TokenRegistration token = ok(identity.registerSoftToken(regCode, version, "GCM", deviceId), "PUT registration");
        // Read after the PUT, and find keeps the last match, so this is the newest activation code
        // in sms.txt.
        String activationCode = find(read("sms.txt"), "activation code (\\d+)");
        // The activation combines the PIN with the server time and pks from the PUT's answer, and
        // its result is the confirmation the POST sends.
        String confirmation = ok(new SoftTokenSaltService(context).activate(activationCode, pin, token.getServerTime(),
                token.getPks()), "activation");
        ok(identity.activateSoftToken(regCode, confirmation), "POST registration");
        // The same device id that the PUT sent is kept in the identity store.
        ConnectApplication.appComponent.getIdentityStore().setDeviceId(deviceId);
        return this;
    }

    /**
     * From LauncherActivity (the user allows location) through the splash to the logged-out home, its login (the
     * customer id the first time) and the PIN, to the hub the app opens.
     */
    public Activity logIn(String pin) {
        startApp();
        UserOptionsActivity home = follow(UserOptionsActivity.class);
        // A user key in the identity store means a customer ID was given before, so the first-time
        // login screen is skipped.
        boolean known = ConnectApplication.appComponent.getIdentityStore().getUserKey() != null;
        touch(home, R.id.mobile_login_button);
        if (!known) {
            FirstTimeLoginActivity first = follow(FirstTimeLoginActivity.class);
            type(first, R.id.user_id_txt, customer());
            touch(first, R.id.submit_user_id_button);
        }
        typePin(follow(LoginPinActivity.class), pin);
        // Returns the hub that the login leads to; callers cast it as needed.
        return follow(PaymentsRegisterActivity.class);
    }

    /** Starts the app from LauncherActivity through the splash; the user allows the location it asks for. */
    private static void startApp() {
        Screens.device();
        // The first start's What's New was seen (SplashJobsTest pages through it).
        ConnectApplication.appComponent.getStateStore().setWhatsNew(191);
        // Location is granted before LauncherActivity is built, so the start finds it already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        follow(SplashActivity.class);
    }

    /** A file of the state folder. */
    public String read(String file) {
        try {
            // The whole file is read as UTF-8, and a missing or unreadable file becomes an
            // UncheckedIOException.
            return Files.readString(new File(state, file).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last match of the pattern's group. */
    private static String find(String text, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(text);
        String found = null;
        // Each match overwrites found, so the last one wins: in "code 1 ... code 2" the result is
        // "2".
        while (m.find()) {
            found = m.group(1);
        }
        if (found == null) {
            // With no match, the test fails showing the pattern and the whole text.
            throw new AssertionError("no " + pattern + " in " + text);
        }
        return found;
    }

    private static <T> T ok(NabError<T> result, String step) {
        // A failed step fails the test with its name and cause; on success the response is
        // returned.
        assertEquals(step + ": " + result.getCause(), NabError.ErrorType.NONE, result.getErrorType());
        return result.getResponse();
    }
}
