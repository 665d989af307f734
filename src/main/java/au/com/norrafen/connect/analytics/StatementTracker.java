/*
 * Declares a single analytics call, for the statement view.
 */
package au.com.norrafen.connect.analytics;

public interface StatementTracker {

    void trackStatementView();
}
