/*
 * Checks the alarms a PIN login schedules with AlarmManager, using Robolectric's
 * ShadowAlarmManager to find each alarm by the receiver class its PendingIntent targets. due turns
 * an alarm's trigger time into milliseconds from now, which is compared with the four-minute
 * heartbeat. The warning and logout alarms are fired by hand, in that order, instead of being
 * waited for. The session therefore stays active through the warning and ends only with the logout
 * alarm.
 */
package au.com.norrafen.connect.receiver;

import static au.com.norrafen.connect.identity.Screens.dialogText;
import static au.com.norrafen.connect.identity.Screens.next;
import static au.com.norrafen.connect.identity.Screens.settle;
import static au.com.norrafen.connect.identity.Screens.snapshot;
import static au.com.norrafen.connect.identity.Screens.touch;
import static au.com.norrafen.connect.identity.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.standin.StandIn;
import au.com.norrafen.mobile.android.nabconnect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The session alarms of a PIN login through the Connect login (the stand-in bank with the DAF login off): the
 * heartbeats are due at the intervals the bank's heartbeat page gives, the inactivity warning puts its prompt
 * on the open screen (a finger touches "Stay logged in": the session goes on), and the inactivity logout ends the session at the bank and takes the screen to the
 * logged-out options.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SessionAlarmsTest {

    /**
     * The shadow is taken once from the application's AlarmManager, so every lookup reads the same
     * list of scheduled alarms.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.ALARM_SERVICE));

    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are told apart by the component class name of the Intent saved in each
            // PendingIntent; the first match in the scheduled list is the one returned.
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm;
            }
        }
        // A missing alarm fails the test with the receiver's simple name, not with a
        // NullPointerException.
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    /** Milliseconds until the receiver's alarm is due. */
    private long due(Class<?> receiver) {
        // The code treats triggerAtTime as a wall-clock time: an alarm set 240000 ms ahead and
        // read 5000 ms later gives 235000.
        return alarmFor(receiver).triggerAtTime - System.currentTimeMillis();
    }

    @Test
    public void heartbeatsAreDueAtTheBanksIntervalsAndInactivityWarnsThenLogsOut() {
        StandIn bank = StandIn.start("standin.dafLogin=off");
        Activity hub = bank.registerDevice("2580").logIn("2580");
        // earlier is the log's length right after login, so the last wait looks only at requests
        // made after it.
        int earlier = bank.read("requests.log").length();
        // The stand-in's heartbeat page: both heartbeats every four minutes.
        assertTrue(due(NabConnectHeartbeatReceiver.class) > 220000 && due(NabConnectHeartbeatReceiver.class) <= 240000);
        assertTrue(due(EsgHeartbeatReceiver.class) > 220000 && due(EsgHeartbeatReceiver.class) <= 240000);

        // Firing the warning alarm runs its receiver now rather than after the real timeout;
        // settle then lets the prompt appear before its text is read.
        alarms.fireAlarm(alarmFor(ClientTimeoutWarningReceiver.class));
        settle();
        assertTrue(dialogText().contains(hub.getString(R.string.IDL001_title)));
        Dialog prompt = ShadowDialog.getLatestDialog();
        snapshot(prompt.getWindow().getDecorView(), "inactivity_prompt");
        touch(prompt.findViewById(R.id.btn_positive));
        assertFalse(prompt.isShowing());
        SessionManager sessions = ConnectApplication.appComponent.getSessionManager();
        assertTrue(sessions.isConnectSessionActive());

        // The logout alarm is fired after the warning was answered, so the session's end here
        // comes from this alarm alone.
        alarms.fireAlarm(alarmFor(ClientTimeoutLogoutReceiver.class));
        next(UserOptionsActivity.class);
        assertFalse(sessions.isConnectSessionActive());
        // Logging out leaves no alarm scheduled, heartbeats included, so nothing fires after the
        // session has ended.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // The bank's logout request is waited for rather than asserted at once, and only requests
        // logged after login are searched.
        waitFor(() -> bank.read("requests.log").substring(earlier).contains("GET /postauth/nabcontext/ibm_security_logout -> 200"));
    }
}
