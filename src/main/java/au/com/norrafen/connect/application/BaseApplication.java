/*
 * Records whether the system asked the app to trim memory while the last activity callback was a
 * stop, and at what uptime that happened. Registering itself in onCreate lets every activity
 * callback overwrite shared static state. onTrimMemory reads that state, and the MemoryTrimState
 * getters return what it recorded.
 */
package au.com.norrafen.connect.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, MemoryTrimState {
    private enum LifecycleState {
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        UNKNOWN
    }

    /**
     * Static, so one flag and stamp serve every reader. It is cleared when any activity is created
     * or destroyed, but not on start or resume.
     */
    private static boolean memoryTrimmed = false;
    /**
     * Stays Long.MIN_VALUE until the first recorded trim, and keeps its old value when the flag is
     * cleared.
     */
    private static long trimTimeMillis = Long.MIN_VALUE;
    private static LifecycleState lastActivityState = LifecycleState.UNKNOWN;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public boolean isMemoryTrimmed() {
        return memoryTrimmed;
    }

    @Override
    public long getTrimTimeMillis() {
        return trimTimeMillis;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        lastActivityState = LifecycleState.CREATED;
        memoryTrimmed = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        lastActivityState = LifecycleState.STARTED;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastActivityState = LifecycleState.RESUMED;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastActivityState = LifecycleState.PAUSED;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lastActivityState = LifecycleState.STOPPED;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        //no-op
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        memoryTrimmed = false;
    }

    @Override
    public void onTrimMemory(int level) {
        // Only record the trim when the last activity callback was a stop (app in the background)
        if (lastActivityState == LifecycleState.STOPPED) {
            memoryTrimmed = true;
            // uptimeMillis counts from boot and leaves out deep sleep. For example, after
            // onActivityStopped a trim at uptime 5000 stamps 5000, while after onActivityResumed
            // the same call changes nothing.
            trimTimeMillis = SystemClock.uptimeMillis();
        }
        super.onTrimMemory(level);
    }

}
