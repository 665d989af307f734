/*
 * Declares a single analytics call, for the login screen view.
 */
package au.com.norrafen.connect.analytics;

public interface LoginTracker {

    void trackLoginView();
}
