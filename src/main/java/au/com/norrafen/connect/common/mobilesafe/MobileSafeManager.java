/*
 * Wraps a MobileSafe delegate and forwards each interface call to it, logging the action calls
 * with the delegate's class name. On top of the interface it chains initialise, loadSettings,
 * checkSecurity and sendPendingSecurityAlerts, so that each step starts only from the previous
 * step's listener. It also throttles checks after the app returns from the background, using the
 * timeout in MobileSafeConfig. The constructor installs DisabledMobileSafe, which calls each
 * listener at once, so with that delegate every chain completes on the caller's thread.
 */
package au.com.norrafen.connect.common.mobilesafe;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * Forwards Mobile Safe calls to the current delegate, logging each call.
 */
public class MobileSafeManager implements MobileSafe {

    @NonNull
    private final Context context;
    @NonNull
    private final MobileSafeConfig config;
    @NonNull
    private MobileSafe delegate;

    public MobileSafeManager(@NonNull Context context, @NonNull MobileSafeConfig config) {
        this.context = context;
        this.config = config;
        enableMobileSafe();
    }

    /**
     * @return whether the delegate is other than the disabled implementation
     */
    public boolean hasActiveDelegate() {
        // Checks the type rather than isEnabled, so a delegate other than DisabledMobileSafe
        // counts as active even if it reports itself disabled.
        return !(delegate instanceof DisabledMobileSafe);
    }

    /**
     * Installs the default (disabled) delegate.
     */
    public void enableMobileSafe() {
        delegate = new DisabledMobileSafe();
        timber.log.Timber.tag("MobileSafe-Client").d("enableMobileSafe() called, now using " + delegate.getClass().getSimpleName());
    }

    /**
     * Initialises, loads settings and checks security if Mobile Safe is enabled;
     * otherwise notifies the listener straight away.
     */
    public void startSecurity(@Nullable InitialisedListener listener) {

        // While the disabled delegate is current, a new default instance replaces it before
        // isEnabled is read.
        if (!hasActiveDelegate()) {
            enableMobileSafe();
        }

        // With a disabled delegate no chain runs, and the listener, if given, is told at once so
        // callers waiting on start still proceed.
        if (isEnabled()) {
            initialiseAndLoadSettings(listener);
        } else if (listener != null) {
            listener.onInitialised();
        }
    }

    public void initialiseAndLoadSettings(@Nullable InitialisedListener listener) {
        // The enabled check is repeated for callers that skip startSecurity; when disabled,
        // nothing runs and the listener is never called, unlike in startSecurity.
        if (isEnabled()) {
            this.initialise(new InitialisedListener() {
                @Override
                public void onInitialised() {

                    // Settings load only after initialise reports back, and the security check
                    // starts only after the settings have loaded.
                    MobileSafeManager.this.loadSettings(new SettingsLoadedListener() {
                        @Override
                        public void onLoaded() {
                            // The outer listener is told right after the check is started, not
                            // after it completes; with an asynchronous delegate the check may
                            // still be running.
                            MobileSafeManager.this.checkSecurityAndSendAlerts();
                            if (listener != null) {
                                listener.onInitialised();
                            }
                        }
                    });
                }
            });
        }
    }

    public void checkSecurityAndSendAlerts() {

        // Pending alerts are sent from the check's completion callback, so sending waits for
        // checkSecurity to finish.
        this.checkSecurity(new SecurityCheckListener() {
            @Override
            public void onComplete() {
                MobileSafeManager.this.sendPendingSecurityAlerts();
            }
        });

    }

    public void checkAndSendUserIdAlert(@NonNull String userId) {

        this.checkSecurity(new SecurityCheckListener() {
            @Override
            public void onComplete() {
                MobileSafeManager.this.sendPendingSecurityAlerts();
                MobileSafeManager.this.sendUserIdAlert(userId);
            }
        });
    }

    @UiThread
    public void onResumeFromBackground(long backgroundTime) {
        checkSecurityWithThrottle(backgroundTime, null);
    }

    @UiThread
    public void checkSecurityWithThrottle(long backgroundTime, @Nullable String userId) {
        // Check if the time between backgrounding and resuming app exceeds the timeout.
        long milliseconds = SystemClock.uptimeMillis() - backgroundTime;
        // Example: backgrounded at uptime 10000 ms and resumed at 75000 ms gives 65000 ms, which
        // is above the 60000 ms timeout, so the check runs; exactly 60000 ms does not.
        // backgroundTime must come from the same uptimeMillis clock.
        boolean runCheck = milliseconds > config.getTimeoutMillis();

        timber.log.Timber.tag("MobileSafe-Client").d("checkSecurityAndSendPendingAlertsWithThrottle(). Time in background (ms): " + milliseconds + ", running check: " + runCheck);
        if (runCheck) {
            // An empty userId leads to the plain check and pending alerts; otherwise the user ID
            // alert is sent after the pending alerts.
            if (TextUtils.isEmpty(userId)) {
                checkSecurityAndSendAlerts();
            } else {
                checkAndSendUserIdAlert(userId);
            }
        }
    }


    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Nullable
    @Override
    public Boolean isStarted() {
        // The status getters pass through unlogged; a null from the delegate reaches callers such
        // as MobileStatusSetting, which show it as NA.
        return delegate.isStarted();
    }

    /**
     * Represents the current detected alerts.
     *
     * @return null for disabled, alert count otherwise.
     */
    @Nullable
    @Override
    public Integer getAlertCount() {
        return delegate.getAlertCount();
    }

    /**
     * Null in case when Mobile Safe is disabled.
     */
    @Nullable
    @Override
    public Boolean isSecure() {
        return delegate.isSecure();
    }

    @Override
    public void initialise(@NonNull InitialisedListener listener) {
        timber.log.Timber.tag("MobileSafe-Client").d("initialise() called. Using " + delegate.getClass().getName() + " with: listener = [" + listener + "]");
        delegate.initialise(listener);
    }

    @Override
    public void loadSettings(@NonNull SettingsLoadedListener listener) {
        timber.log.Timber.tag("MobileSafe-Client").d("loadSettings() called. Using " + delegate.getClass().getSimpleName() + " with: listener = [" + listener + "]");
        delegate.loadSettings(listener);
    }

    @Override
    public void checkSecurity(@NonNull SecurityCheckListener listener) {
        timber.log.Timber.tag("MobileSafe-Client").d("checkSecurity() called. Using " + delegate.getClass().getSimpleName() + " with: listener = [" + listener + "]");
        delegate.checkSecurity(listener);
    }

    @Override
    public void sendPendingSecurityAlerts() {
        timber.log.Timber.tag("MobileSafe-Client").d("sendPendingSecurityAlerts() called. Using " + delegate.getClass().getSimpleName());
        delegate.sendPendingSecurityAlerts();
    }

    @Override
    public void sendUserIdAlert(@NonNull String userId) {
        timber.log.Timber.tag("MobileSafe-Client").d("sendUserIdAlert() called. Using [" + delegate.getClass().getSimpleName() + " with: userId = [" + userId + "]");
        delegate.sendUserIdAlert(userId);
    }

    @Override
    public void setBackgroundTime(long backgroundTime) {
        // This only forwards the value; checkSecurityWithThrottle uses the time passed to it, not
        // this one.
        delegate.setBackgroundTime(backgroundTime);
    }

    // default delegate
    private static class DisabledMobileSafe implements MobileSafe {

        @Override
        public void initialise(@NonNull InitialisedListener listener) {
            // Each listener is called before the method returns, so the manager's chains finish
            // within the call that started them.
            listener.onInitialised();
        }

        @Override
        public void loadSettings(@NonNull SettingsLoadedListener listener) {
            listener.onLoaded();
        }

        @Override
        public void checkSecurity(@NonNull SecurityCheckListener listener) {
            listener.onComplete();
        }

        @Override
        public void setBackgroundTime(long backgroundTime) {
            // do nothing
        }

        @Override
        public void sendUserIdAlert(@NonNull String userId) {
            // do nothing
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public Boolean isStarted() {
            return null;
        }

        @Override
        public Integer getAlertCount() {
            return null;
        }

        @Override
        public Boolean isSecure() {
            return null;
        }

        @Override
        public void sendPendingSecurityAlerts() {
            // do nothing
        }
    }
}
