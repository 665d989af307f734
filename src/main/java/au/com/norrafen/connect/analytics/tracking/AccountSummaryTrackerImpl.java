/*
 * Reports account-summary screens through the BasePageTracker event chain. Each method starts an
 * event from a page-name string resource, optionally adds one keyed value and ends with
 * trackState. The two login methods reuse the current-balance and Eod page names but add an
 * eventLogin value of 1. A login landing and a plain view of the same page therefore differ only
 * by that value.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.AccountSummaryTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.mobile.android.nabconnect.R;

public class AccountSummaryTrackerImpl extends BasePageTracker implements AccountSummaryTracker {

    /**
     * Hands all four collaborators straight to BasePageTracker; this class keeps no fields of its
     * own.
     */
    public AccountSummaryTrackerImpl(Context context,
                              IdentityStore identityStore,
                              SessionManager sessionManager,
                              ProfileData session) {
        super(context, identityStore, sessionManager, session);
    }

    @Override
    public void trackCurrentBalanceLogin() {
        newEventForResource(R.string.omni_account_summary_current_balance_page_name)
                .putValue("nabcapp.eventLogin", 1)
                .trackState();
    }

    @Override
    public void trackEodBalanceLogin() {
        newEventForResource(R.string.omni_account_summary_eod_balance_page_name)
                .putValue("nabcapp.eventLogin", 1)
                .trackState();
    }

    @Override
    public void trackCurrentBalanceView() {
        newEventForResource(R.string.omni_account_summary_current_balance_page_name).trackState();
    }

    @Override
    public void trackEodBalanceView() {
        newEventForResource(R.string.omni_account_summary_eod_balance_page_name).trackState();
    }

    @Override
    public void trackTransactionHistory(String accountType) {
        // accountType is put under the accountType key exactly as passed in, with no check or
        // mapping in this method.
        newEventForResource(
                R.string.omni_account_summary_transaction_history_page_name)
                .putValue("nabcapp.accountType", accountType)
                .trackState();
    }
}
