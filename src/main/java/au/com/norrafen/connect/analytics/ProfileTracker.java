/*
 * Declares a single analytics call, for the profile view.
 */
package au.com.norrafen.connect.analytics;

public interface ProfileTracker {
    void trackProfileView();
}
