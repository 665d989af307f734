package au.com.norrafen.connect.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import au.com.norrafen.connect.initialisation.splash.impl.SplashActivity;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Restart after a memory trim: the application records a trim that comes while its screen is
 * stopped, and when that screen comes back (the banner check being due) it restarts at the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryTrimRestartTest {

    @Test
    public void screenTrimmedInTheBackgroundRestartsAtTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android id and a signed package; the identity store keys off both.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17e0c3d2b4a691");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("5a")};
        ActivityController<WhatsNewActivity> screen = Robolectric.buildActivity(WhatsNewActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());

        screen.pause().stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
