/*
 * Manages two independent token sessions, connect and ESG, together with the alarms tied to them.
 * Starting a session stores its token and hands it to a header provider; for the connect session
 * this happens only when the DAF login toggle is on. Starting also schedules inactivity warning
 * and logout alarms plus a heartbeat alarm, and each recorded user activity pushes the inactivity
 * alarms forward. logout signs out remotely on the executor, then locally clears both sessions,
 * the cache, permissions, the registry and heartbeat data. The registry lets callers hand objects
 * across screens and is emptied when a connect session starts. All dependency fields come from
 * members injection.
 */
package au.com.norrafen.connect.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.data.HeartbeatRequestManager;
import au.com.norrafen.connect.sdk.core.network.MutableHostInterceptor;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.coreSdk.caching.CacheManager;
import au.com.norrafen.coreSdk.util.TextUtils;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class SessionManager {

    PermissionCache permissionCache;
    Configuration configuration;

    // dependencies
    Lazy<MutableHostInterceptor> hostInterceptor;
    Lazy<IdentityService> identityService;
    ExecutorService executor;
    NabConnectFormHeaderValueProvider formTokenStore;
    RawTokenHeaderValueProvider esgTokenHandler;
    BearerHeaderValueProvider sessionEventBus;
    HeartbeatRequestManager heartbeatScheduler;
    CacheManager cacheManager;
    DateHolder localDataCleaner;
    SigningTokenHolder signingTokenHolder;
    FeatureToggles featureToggles;

    AlarmManager alarmManager;
    PendingIntent inactivityWarningIntent;
    PendingIntent inactivityLogoutIntent;
    PendingIntent connectHeartbeatIntent;
    PendingIntent esgHeartbeatIntent;

    /**
     * Each session slot always holds a Session object; a Session without a token means that
     * session is inactive.
     */
    @NonNull
    private Session connectSession = Session.createEmpty();
    @NonNull
    private Session esgSession = Session.createEmpty();
    @NonNull
    private Session pendingSession = Session.createEmpty();

    /**
     * Long.MAX_VALUE means no activity has been recorded since creation or since the last logout.
     */
    @VisibleForTesting
    long lastActivityTime = Long.MAX_VALUE;

    @VisibleForTesting
    boolean loggedOut = false;

    private final SessionRegistry registry = new SessionRegistry();

    public void startConnectSession(@NonNull String sessionToken) {
        timber.log.Timber.d("startConnectNewSession");

        // The old object is cleared before it is replaced, so any other holder of it also sees it
        // emptied.
        connectSession.clear();

        setConnectSession(Session.create(sessionToken));

        resetInactivityTimers();
        resetConnectHeartbeat();

        // Objects put into the registry under the previous connect session can no longer be taken.
        registry.clear();
    }

    public void startEsgSession(String firstEsgToken) {
        timber.log.Timber.d("startNewEsgSession");

        esgSession.clear();

        // An empty token only clears the current ESG session: no new session is set and no alarms
        // are scheduled.
        if (!TextUtils.isEmpty(firstEsgToken)) {
            setEsgSession(Session.create(firstEsgToken));
            resetInactivityTimers();
            resetEsgHeartbeat();
        }
    }

    public boolean isConnectSessionActive() {
        return connectSession.hasToken();
    }

    public boolean isEsgSessionActive() {
        return esgSession.hasToken();
    }

    public void logout(){
        timber.log.Timber.d("logout");

        // Log out of the server session if one is active
        if (isConnectSessionActive()) {
            // The token is captured here because the local clearing below runs at once, while the
            // remote logout waits on the executor.
            final String token = connectSession.getToken();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The signing token is read before the call so the check below can tell
                    // whether it changed while logout ran.
                    String previousToken = signingTokenHolder.getSessionSigningToken();
                    // With the DAF login toggle on, logoutV2 is called with the captured token;
                    // otherwise logout is called without one.
                    if (featureToggles.getDafLogin().getEnabled()){
                        identityService.get().logoutV2(token);
                    } else {
                        identityService.get().logout();
                    }

                    // If sessionsigningToken not change during logout, then reset it to null
                    if (previousToken != null && previousToken.equals(signingTokenHolder.getSessionSigningToken())) {
                        signingTokenHolder.setSessionSigningToken(null);
                    }
                }
            });
        }

        // Clear ESG state
        clearEsgSession();

        // Clear user session when user logout from the app
        clearConnectSession();

        // Clear cache
        clearLocalCache();

        // clear registry
        registry.clear();

        permissionCache.clearPermissions();

        // reset user activity timestamp
        lastActivityTime = Long.MAX_VALUE;

        // reset logged out flag
        loggedOut = false;

        localDataCleaner.clear();

        // HttpUrl.get throws IllegalArgumentException if the configured endpoint is not a valid
        // http or https URL.
        hostInterceptor.get().baseUrl =
                okhttp3.HttpUrl.get(configuration.getConnectApiEndPoint());

        heartbeatScheduler.clearHeartbeatData();
    }

    void clearLocalCache() {
        cacheManager.clearCache();
    }

    public void endAllSessions() {
        // Unlike logout, this only stops alarms and empties both sessions; the cache, permissions,
        // registry and remote session are left as they are.
        stopInactivityTimer();
        clearEsgSession();
        clearConnectSession();
    }

    public void clearConnectSession() {
        setConnectSession(Session.createEmpty());
        stopConnectHeartbeat();
        stopInactivityTimer();
        // This clears the form token, in addition to any authorization token that
        // setConnectSession passed on.
        formTokenStore.setNabConnectFormToken(null);
    }

    public void clearEsgSession() {
        setEsgSession(Session.createEmpty());
        stopEsgHeartbeat();
    }

    @VisibleForTesting
    void stopConnectHeartbeat() {
        timber.log.Timber.d("stopConnectHeartbeat");
        alarmManager.cancel(connectHeartbeatIntent);
    }

    @VisibleForTesting
    void stopEsgHeartbeat() {
        timber.log.Timber.d("stopEsgHeartbeat");
        alarmManager.cancel(esgHeartbeatIntent);
    }

    public void resumeEsgSession() {
        if (isEsgSessionActive()) {
            // Resuming sends heartbeats immediately and then schedules the next alarm; without an
            // active session it does nothing.
            heartbeatScheduler.sendEsgHeartbeats(esgSession.getToken());
            resetEsgHeartbeat();
        }
    }

    public void resumeConnectSession() {
        if (isConnectSessionActive()) {
            heartbeatScheduler.sendHeartbeats();
            resetConnectHeartbeat();
        }
    }

    @VisibleForTesting
    void resetConnectHeartbeat() {
        // With the DAF login toggle on, no heartbeat alarm is ever scheduled for either session.
        if (!featureToggles.getDafLogin().getEnabled()) {
            if (isConnectSessionActive()) {
                long heartbeatInterval = this.heartbeatScheduler.getHeartbeatInterval();
                timber.log.Timber.d("resetConnectHeartbeat heartbeatInterval=" + heartbeatInterval);
                scheduleAlarm(connectHeartbeatIntent, heartbeatInterval);
            }
        }
    }

    @VisibleForTesting
    void resetEsgHeartbeat() {
        if (!featureToggles.getDafLogin().getEnabled()) {
            if (isEsgSessionActive()) {
                long esgHeartbeatInterval = this.heartbeatScheduler.getEsgHeartbeatInterval();
                timber.log.Timber.d("resetEsgHeartbeat heartbeatInterval=" + esgHeartbeatInterval);
                scheduleAlarm(esgHeartbeatIntent, esgHeartbeatInterval);
            }
        }
    }

    @VisibleForTesting
    void scheduleAlarm(PendingIntent pendingIntent, long millisDelay) {
        // On API 19 and later, setExact is needed for exact delivery. RTC uses wall-clock time and
        // does not wake the device. Example: a 60000 ms delay fires one minute after now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + millisDelay, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + millisDelay, pendingIntent);
        }
    }

    void resetInactivityTimers() {
        // Both inactivity alarms are rescheduled from now, so each call postpones them. With no
        // active session nothing is scheduled, and earlier alarms are not cancelled.
        if (isConnectSessionActive() || isEsgSessionActive()) {
            scheduleAlarm(inactivityWarningIntent, configuration.getMillisToInactivityWarning());
            scheduleAlarm(inactivityLogoutIntent, configuration.getMillisToInactivityLogout());
        }
    }

    /**
     * Record a user interaction
     */
    public void recordUserActivity() {
        // The timestamp updates even without an active session; the timers only move when a
        // session is active.
        lastActivityTime = System.currentTimeMillis();
        resetInactivityTimers();
    }

    @VisibleForTesting
    void stopInactivityTimer() {
        timber.log.Timber.d("stopInactivityTimer");
        alarmManager.cancel(inactivityWarningIntent);
        alarmManager.cancel(inactivityLogoutIntent);
    }

    @VisibleForTesting
    void setConnectSession(@NonNull Session session) {
        this.connectSession = session;
        if (featureToggles.getDafLogin().getEnabled()){
            formTokenStore.setAuthorizationToken(connectSession.getToken());
        }
    }

    @VisibleForTesting
    void setEsgSession(@NonNull Session session) {
        this.esgSession = session;
        // The ESG token, which is null for an empty session, is always handed to the ESG token
        // handler.
        esgTokenHandler.setAuthorizationToken(esgSession.getToken());
    }

    public long getLastActivityTime() {
        return lastActivityTime;
    }

    @NonNull
    public Registry getRegistry() {
        return registry;
    }

    /**
     * Backed by a HashMap; take removes the entry, so each stored object can be taken once. The
     * unchecked cast means a wrong type surfaces as a ClassCastException where the caller assigns
     * the result.
     */
    private class SessionRegistry implements Registry {

        private final Map<String, Object> entries = new HashMap<>();

        private void clear() {
            entries.clear();
        }

        @Override
        public <RegistryT> void put(@NonNull String key, @NonNull RegistryT value) {
            entries.put(key, value);
        }

        @Override
        public @Nullable <RegistryT> RegistryT take(@NonNull String key) {
            return (RegistryT) entries.remove(key);
        }
    }
}
