package au.com.norrafen.connect.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.application.TlsBackend;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.security.impl.SecurityPresenter;
import au.com.norrafen.connect.error.SessionTimeoutError;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The session alarms of the app's graph: a started Connect session schedules the heartbeat (at the
 * server's interval) and the inactivity alarms; the heartbeat receiver calls each listed page, the
 * warning receiver posts the warning on the app's bus, and the logout receiver logs out and posts the
 * timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionAlarmsTest {

    private final TlsBackend backend = new TlsBackend();
    private final List<Object> posted = new ArrayList<>();
    private SessionManager sessions;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        backend.start();
        sessions = ConnectApplication.appComponent.getSecurityHelper();
        // The SDKs' response cache lives as long as the process (here, the test run): log out first,
        // which clears it, as a new user's session would start.
        sessions.logout();
        ConnectApplication.appComponent.getBuildInfo().register(this);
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

    @Subscribe
    public void onWarning(SecurityPresenter.ClientTimeoutWarningEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onTimeout(SessionTimeoutError error) {
        posted.add(error);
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
    public void inactivityWarnsThenLogsOut() throws Exception {
        fire(ClientTimeoutWarningReceiver.class);
        assertTrue(posted.get(0) instanceof SecurityPresenter.ClientTimeoutWarningEvent);
        assertTrue(sessions.isConnectSessionActive());

        backend.respond("{}");
        fire(ClientTimeoutLogoutReceiver.class);

        assertTrue(posted.get(1) instanceof SessionTimeoutError);
        assertFalse(sessions.isConnectSessionActive());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(backend.take().getPath().contains("logout"));
    }
}
