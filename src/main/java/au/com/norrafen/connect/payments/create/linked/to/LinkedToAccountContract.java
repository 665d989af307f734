/*
 * Declares the linked to-account screen's roles on top of the generic select-to-account contract.
 * The roles are the host screen, a navigation listener that receives a chosen
 * LinkedPaymentAccountItem or a cancel, a presenter that takes a selection, and a list view over
 * LinkedPaymentAccount.
 */
package au.com.norrafen.connect.payments.create.linked.to;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.SelectToAccountContract;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;

public interface LinkedToAccountContract extends SelectToAccountContract {
    interface LinkedToAccountHost extends SelectToAccountsScreen {
    }

    interface LinkedToAccountListener extends SelectToAccountsNavigation {
        void onSelected(@NonNull LinkedPaymentAccountItem account);

        void onCancel();
    }

    interface LinkedToAccountPresenter extends SelectToAccountsPresenter<LinkedToAccountHost, LinkedToAccountListView, LinkedToAccountListener> {

        /**
         * The fragment calls this when the adapter reports a tapped account.
         */
        void selectAccount(LinkedPaymentAccountItem selectedAccount);
    }

    interface LinkedToAccountBaseView extends SelectToAccountsView {
    }

    interface LinkedToAccountListView extends SelectToAccountsModel<LinkedPaymentAccount> {
    }
}
