/*
 * Stores a manager and a user id at construction. When notified through onInitialised, it makes
 * one checkAndSendUserIdAlert call with that id, and nothing is returned.
 */
package au.com.norrafen.connect.common.mobilesafe;

import androidx.annotation.NonNull;

/**
 * Once Mobile Safe has been initialised, runs a security check and sends the alert for the given
 * user id through the same manager.
 */
public class NavigationMessage implements MobileSafe.InitialisedListener {
    @NonNull
    private final MobileSafeManager manager;
    @NonNull
    private final String userId;

    public NavigationMessage(@NonNull MobileSafeManager manager, @NonNull String userId) {
        this.manager = manager;
        this.userId = userId;
    }

    @Override
    public void onInitialised() {
        // Every onInitialised call repeats the check, because no flag records an earlier run.
        manager.checkAndSendUserIdAlert(userId);
    }
}
