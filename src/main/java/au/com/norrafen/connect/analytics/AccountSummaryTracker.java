/*
 * Declares analytics calls for current and Eod balance logins and views, and for transaction
 * history by account type.
 */
package au.com.norrafen.connect.analytics;

public interface AccountSummaryTracker {

    void trackCurrentBalanceLogin();

    void trackTransactionHistory(String accountType);

    void trackEodBalanceLogin();

    void trackCurrentBalanceView();

    void trackEodBalanceView();
}
