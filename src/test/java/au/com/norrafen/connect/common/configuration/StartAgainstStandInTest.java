package au.com.norrafen.connect.common.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The app's start against the stand-in bank server, reached through the app's own settings (the settings
 * file the stand-in writes, read by Configuration.load) with pinning and version control on: the signed
 * start-up files verify with the shipped init public key, the pins match the stand-in's certificate, and a
 * new device goes from the splash to registration.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAgainstStandInTest {

    private static Process standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File state = Files.createTempDirectory("standin").toFile();
        standIn = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                "target/classes", "server.standin.StandInServer", String.valueOf(port), state.getPath())
                .redirectErrorStream(true).start();
        BufferedReader log = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
        for (String line = log.readLine(); line != null && !line.startsWith("stand-in bank server on"); ) {
            line = log.readLine();
        }
        new Thread(() -> log.lines().forEach(System.out::println)).start();
        System.setProperty("connect.settings", new File(state, "settings.json").getPath());
        System.setProperty("javax.net.ssl.trustStore", new File(state, "standin-truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.destroy();
        System.clearProperty("connect.settings");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    @Test
    public void newDeviceGoesFromTheSplashToRegistration() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A phone has an Android id and its app is signed; the app's secure storage keys on both.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5a17e0c3d2b4a691");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{new Signature("5a")};
        Activity launcher = Robolectric.buildActivity(Class.forName("au.com.norrafen.connect.activity.LauncherActivity")
                .asSubclass(Activity.class)).setup().get();
        Intent splash = shadowOf(launcher).getNextStartedActivity();
        Robolectric.buildActivity(Class.forName(splash.getComponent().getClassName()).asSubclass(Activity.class), splash)
                .setup();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(100);
        }
        assertNotNull("the splash routes on", next);
        assertEquals("au.com.norrafen.connect.registration.presentation.view.IntroductionActivity",
                next.getComponent().getClassName());
    }
}
