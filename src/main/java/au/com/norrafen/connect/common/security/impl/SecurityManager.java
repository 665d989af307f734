/*
 * Holds the security state for a screen and carries out the session, banner and resume checks the
 * presenter asks for. Each state change goes through setState, which stores the value in an
 * AtomicReference and then passes it to the listener set on the base model. Session timeouts
 * compare the last activity time with a configured inactivity limit, and banner checks compare the
 * last system health update with a configured interval. The presenter drives everything, and the
 * results come back only as state changes or calls into the session and security helpers.
 */
package au.com.norrafen.connect.common.security.impl;

import static au.com.norrafen.connect.common.security.SecurityContract.SecurityState.APP_RESTART;
import static au.com.norrafen.connect.common.security.SecurityContract.SecurityState.IDLE;
import static au.com.norrafen.connect.common.security.SecurityContract.SecurityState.SESSION_ERROR;
import static au.com.norrafen.connect.common.security.SecurityContract.SecurityState.SSL_ERROR;
import static au.com.norrafen.connect.common.security.SecurityContract.SecurityState.TIMEOUT_WARNING;
import static au.com.norrafen.connect.common.security.SecurityContract.SecurityState.USER_LOGOUT;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.mobilesafe.NavigationMessage;
import au.com.norrafen.connect.common.security.SecurityContract.SecurityState;
import au.com.norrafen.connect.common.security.SecurityContract.SecurityStateListener;
import au.com.norrafen.connect.common.security.SecurityContract.SecurityView;
import au.com.norrafen.connect.error.SessionError;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class SecurityManager extends BaseModel implements SecurityView {

    private final SessionManager sessionTracker;
    private final InitialisationManager initialisationManager;
    private final Configuration configuration;
    private final MemoryTrimState app;
    private final MobileSafeManager mobileSafeManager;
    private final IdentityStore identityProvider;

    /**
     * Starts as IDLE; refreshSession reads it to decide whether user activity still counts.
     */
    private AtomicReference<SecurityState> state = new AtomicReference<>(IDLE);
    /**
     * Once set there is no way back in this class, so checkSystemBanner does nothing for the rest
     * of this instance's life.
     */
    private boolean bannerCheckSuppressed = false;

    public SecurityManager(ExecutorService executor, ErrorEventPublisher eventBus, SessionManager sessionTracker, InitialisationManager initialisationManager,
                           Configuration configuration, MemoryTrimState app, MobileSafeManager mobileSafeManager, IdentityStore identityProvider) {
        super(executor, eventBus);

        this.sessionTracker = sessionTracker;
        this.initialisationManager = initialisationManager;
        this.configuration = configuration;
        this.app = app;
        this.mobileSafeManager = mobileSafeManager;
        this.identityProvider = identityProvider;
    }

    @Override
    public void showTimeoutWarning() {
        setState(TIMEOUT_WARNING);
    }

    @Override
    public void showSslError() {
        // Sessions are ended before the state changes, so a listener reacting to SSL_ERROR already
        // sees them ended.
        sessionTracker.endAllSessions();
        setState(SSL_ERROR);
    }

    @Override
    public void showSessionError(SessionError sessionError) {
        // The error itself is not inspected; any session error logs out and sets SESSION_ERROR.
        sessionTracker.logout();
        setState(SESSION_ERROR);
    }

    @Override
    public void showLoggedOut() {
        // Sets the state without touching the session; checkSessionTimeout and clearSession handle
        // the logout side.
        setState(USER_LOGOUT);
    }

    @Override
    public void checkSystemBanner() {
        // A restart needs all three: the check is not suppressed, isBannerCheckNeeded returns
        // true, and memory has been trimmed. If memory is not trimmed, the state stays as it is.
        if (!bannerCheckSuppressed && isBannerCheckNeeded()) {
            timber.log.Timber.d("banner check needed, restarting app");
            if (app.isMemoryTrimmed()) {
                setState(APP_RESTART);
            }
        }
    }

    @Override
    public void suppressBannerCheck() {
        bannerCheckSuppressed = true;
    }

    @Override
    public void navigateToHome() {
        // Only acts once the app's memory has been trimmed.
        if (app.isMemoryTrimmed()) {
            // Both the Connect and ESG sessions must be active for the throttled check, which also
            // gets the user key. If either is inactive, the plain resume path runs with only the
            // trim time.
            if (sessionTracker.isConnectSessionActive() && sessionTracker.isEsgSessionActive()) {
                mobileSafeManager.checkSecurityWithThrottle(app.getTrimTimeMillis(), identityProvider.getUserKey());
            } else {
                mobileSafeManager.onResumeFromBackground(app.getTrimTimeMillis());
            }
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // A null or empty message still starts security, but with no navigation message.
        if (TextUtils.isNotEmpty(errorMessage)) {
            mobileSafeManager.startSecurity(new NavigationMessage(mobileSafeManager, errorMessage));
        } else {
            mobileSafeManager.startSecurity(null);
        }
    }

    @Override
    public void refreshSession() {
        // While TIMEOUT_WARNING is set, activity is not recorded and the session keeps ageing. The
        // state has to leave TIMEOUT_WARNING, for example through resetToIdle, before touches
        // extend the session again.
        if (state.get() != TIMEOUT_WARNING) {
            sessionTracker.recordUserActivity();
        }
    }

    @Override
    public void resetToIdle() {
        setState(IDLE);
    }

    @Override
    public void clearSession() {
        sessionTracker.logout();
    }

    /**
     * this function checks for session time out
     */
    @Override
    public void checkSessionTimeout() {
        // An inactive session skips the time check and goes straight to USER_LOGOUT without
        // calling logout.
        if (!sessionTracker.isConnectSessionActive()) {
            showLoggedOut();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: with a limit of 300000 ms and a current time of 1000000, last activity at
            // 600000 is below 700000, so the session is cleared and USER_LOGOUT is set. Last
            // activity at 800000 passes the check instead. The comparison is strict, so activity
            // exactly at the limit survives.
            if (sessionTracker.getLastActivityTime() < (currentTimeMillis - configuration.getMillisToInactivityLogout())) {
                clearSession();
                showLoggedOut();
            } else {
                // A passing check counts as activity, so each check on a live session restarts the
                // inactivity window.
                sessionTracker.recordUserActivity();
            }
        }
    }

    @Override
    public SecurityState getState() {
        return state.get();
    }

    /**
     * returns true if no session is active, the system banner check is enabled and the banner check
     * interval has passed since the last system health check
     */
    boolean isBannerCheckNeeded() {
        // An active Connect session or a disabled banner check always means no check is needed,
        // and the time is not looked at.
        if (sessionTracker.isConnectSessionActive() || !configuration.isSystemBannerCheckEnabled()) {
            return false;
        }

        long currentTimeMillis = System.currentTimeMillis();
        long appLaunchDiff = currentTimeMillis - initialisationManager.getLastSystemHealthUpdate();

        timber.log.Timber.d("isSystemBannerCheckNeeded:");
        timber.log.Timber.d("getLastCheckOfSystemHealth : " + initialisationManager.getLastSystemHealthUpdate());
        timber.log.Timber.d("currentTimeMillis : " + currentTimeMillis);
        timber.log.Timber.d("appLaunchDiff : " + appLaunchDiff);
        timber.log.Timber.d("bannerCheckDiff : " + configuration.getMillisOfSystemBannerCheck());
        timber.log.Timber.d("should check : " + (appLaunchDiff > configuration.getMillisOfSystemBannerCheck()));

        // Example: with an interval of 3600000 ms and the last health update 4000000 ms ago,
        // 4000000 > 3600000 gives true. At exactly 3600000 the strict comparison gives false.
        return (appLaunchDiff > configuration.getMillisOfSystemBannerCheck());
    }

    @VisibleForTesting
    void setState(SecurityState newState) {
        // The value is stored before notifying, so a listener that calls getState sees the new
        // value. Setting the same state again still notifies.
        state.set(newState);
        notifyStateListener();
    }

    private void notifyStateListener() {
        // The base model's listener must implement SecurityStateListener or this cast throws
        // ClassCastException. With no listener, changes are stored but nobody hears them.
        SecurityStateListener listener = (SecurityStateListener) getListener();
        if (listener != null) {
            listener.onSecurityStateChanged(state.get());
        }
    }

}
