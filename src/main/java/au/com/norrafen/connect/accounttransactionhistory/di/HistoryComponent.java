/*
 * Declares what the history screen's graph offers: a HistoryPresenter on request, and field
 * injection for the standard and the accessibility history activities.
 */
package au.com.norrafen.connect.accounttransactionhistory.di;

import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryAccessibilityActivity;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryActivity;

public interface HistoryComponent {
    AccountTransactionHistoryContract.HistoryPresenter getPresenter();
    void inject(AccountTransactionHistoryActivity activity);
    void inject(AccountTransactionHistoryAccessibilityActivity activity);
}
