/*
 * Declares a single analytics call, for the settings view.
 */
package au.com.norrafen.connect.analytics;

public interface SettingsTracker {
    void trackSettingsView();
}
