/*
 * Contract for Mobile Safe security checks: initialise, loadSettings and checkSecurity each report
 * completion through their own listener, and the status getters return null when the
 * implementation has no value, as the disabled one does.
 */
package au.com.norrafen.connect.common.mobilesafe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/**
 * Operations of the Mobile Safe security checks.
 */
public interface MobileSafe {

    void initialise(@NonNull InitialisedListener listener);

    void loadSettings(@NonNull SettingsLoadedListener listener);

    void checkSecurity(@NonNull SecurityCheckListener listener);

    /**
     * Callbacks in these listeners are marked for a worker thread.
     */
    @WorkerThread
    interface InitialisedListener {
        void onInitialised();
    }

    @WorkerThread
    interface SecurityCheckListener {
        void onComplete();
    }

    @WorkerThread
    interface SettingsLoadedListener {
        void onLoaded();
    }

    boolean isEnabled();

    @Nullable
    Boolean isStarted();

    @Nullable
    Integer getAlertCount();

    @Nullable
    Boolean isSecure();

    void sendPendingSecurityAlerts();

    void sendUserIdAlert(@NonNull String userId);

    void setBackgroundTime(long backgroundTime);
}
