/*
 * Declares the linked-from account selection contract: ListView is the model side that records a
 * shown account and reacts to an empty list, LinkedFromPresenter adds account selection, and
 * LinkedFromCallbacks receives the cancel and confirmed-account outcomes.
 */
package au.com.norrafen.connect.payments.create.linked.from;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.selectaccount.from.SelectFromContract;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;

public interface LinkedFromContract extends SelectFromContract {

    interface ListView extends SelectFromModel<LinkedFromAccountPresenter>, EmptyStateListener {
        void showAccount(LinkedFromAccountPresenter linkedFromAccountPresenter);
    }

    interface EmptyStateListener {
        void onEmptyAccounts();
    }

    interface LinkedFromPresenter extends SelectFromPresenter<LinkedFromRouter, ListView, LinkedFromCallbacks, LinkedFromAccountPresenter> {
        void selectAccount(LinkedFromAccountPresenter linkedFromAccountPresenter);
    }

    interface LinkedFromRouter extends SelectFromView<LinkedFromAccountPresenter> {}

    interface LinkedFromCallbacks extends SelectFromNavigation {

        void onCancel();

        /**
         * showConfirmDialog is passed through unchanged; LinkedFromPresenterImpl fills it from the
         * account's isBalanceVisible().
         */
        void onAccountConfirmed(@NonNull LinkedFromAccountPresenter account, boolean showConfirmDialog);
    }

}
