package au.com.norrafen.connect.receiver;

import au.com.norrafen.connect.identity.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.whatsnew.impl.WhatsNewActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The session alarms of the app's graph: a started Connect session schedules the heartbeat (at the
 * server's interval) and the inactivity alarms; the heartbeat receivers call each listed page (the ESG
 * one with the ESG session), the
 * warning receiver's bus event puts the inactivity prompt on the open screen, and the logout receiver
 * logs out and its bus event takes the screen to the logged-out options.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionAlarmsTest {

    private final TlsBackend backend = new TlsBackend();
    private SessionManager sessions;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        backend.start();
        sessions = ConnectApplication.appComponent.getSecurityHelper();
        // The SDKs' response cache lives as long as the process (here, the test run): log out first,
        // which clears it, as a new user's session would start.
        sessions.logout();
        alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        backend.respond("{\"com.thenational.heartbeat.nabc.urls\":\"appGlobal/ping\","
                + "\"com.thenational.heartbeat.nabc.interval.ms\":\"120000\","
                + "\"com.thenational.heartbeat.nabapi.urls\":\"v1/ping\","
                + "\"com.thenational.heartbeat.nabapi.interval.ms\":\"300000\"}");
        sessions.startConnectSession("session-1");
        assertEquals("/nabc/appGlobal/spa/gbl/resourceBundle/heartbeat.html", backend.take().getPath());
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    private void fire(Class<?> receiver) {
        alarms.fireAlarm(alarmFor(receiver));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heartbeatAlarmCallsEachListedPage() throws Exception {
        long due = alarmFor(NabConnectHeartbeatReceiver.class).triggerAtTime - System.currentTimeMillis();
        assertTrue("heartbeat due in " + due, due > 100000 && due <= 120000);

        backend.respond("{}");
        fire(NabConnectHeartbeatReceiver.class);

        assertEquals("/nabc/appGlobal/ping", backend.take().getPath());
    }

    @Test
    public void esgHeartbeatAlarmCallsEachListedApiWithTheEsgSession() throws Exception {
        sessions.startEsgSession("esg-1");
        long due = alarmFor(EsgHeartbeatReceiver.class).triggerAtTime - System.currentTimeMillis();
        assertTrue("ESG heartbeat due in " + due, due > 280000 && due <= 300000);

        backend.respond("{}");
        fire(EsgHeartbeatReceiver.class);

        RecordedRequest ping = backend.take();
        assertEquals("/v1/ping", ping.getPath());
        assertEquals("esg-1", ping.getHeader("Authorization"));
    }

    @Test
    public void inactivityWarnsOnTheOpenScreenThenLogsOutToUserOptions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android id and a signed package; the screen's identity store keys off both.
        Screens.device();
        Robolectric.buildActivity(WhatsNewActivity.class).setup();

        fire(ClientTimeoutWarningReceiver.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(shows(prompt.getWindow().getDecorView(), app.getString(R.string.IDL001_title)));
        assertTrue(sessions.isConnectSessionActive());

        backend.respond("{}");
        fire(ClientTimeoutLogoutReceiver.class);

        assertFalse(sessions.isConnectSessionActive());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(backend.take().getPath().contains("logout"));
        assertEquals(UserOptionsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
