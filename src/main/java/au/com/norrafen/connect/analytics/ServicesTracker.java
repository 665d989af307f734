/*
 * Declares a single analytics call, for the services view.
 */
package au.com.norrafen.connect.analytics;

public interface ServicesTracker {
    void trackServicesView();
}
