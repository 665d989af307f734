/*
 * Runs the what's-new screen through a stop, a memory trim and a restart under Robolectric, then
 * checks that the application started the splash.
 */
package au.com.norrafen.connect.application;

import au.com.norrafen.connect.identity.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Looper;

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
        Screens.device();
        // setup runs the screen through create, start and resume.
        ActivityController<WhatsNewActivity> screen = Robolectric.buildActivity(WhatsNewActivity.class).setup();
        // Nothing is started on first launch, so any activity started later comes from the
        // restart.
        assertNull(shadowOf(app).getNextStartedActivity());

        screen.pause().stop();
        // The trim comes after stop, while the screen is in the background.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        screen.restart().resume();
        // Runs the work posted to the main looper during resume before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
