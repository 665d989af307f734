/*
 * Adds linked-account behaviour to the shared from-account presenter: a reset also notifies the
 * model of an empty list, a selected account is confirmed at once, and a cancelled dialog is
 * reported as a cancel.
 */
package au.com.norrafen.connect.payments.create.linked.from.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.FromPaymentAccountPresenter;
import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;

/**
 * Presenter for the linked-from list. It reports outcomes to the callbacks returned by
 * getNavigation.
 */
public class LinkedFromPresenterImpl
        extends FromPaymentAccountPresenter<LinkedFromContract.LinkedFromRouter,
        LinkedFromContract.ListView,
        LinkedFromContract.LinkedFromCallbacks,
        LinkedFromAccountPresenter>
        implements LinkedFromContract.LinkedFromPresenter {

    public LinkedFromPresenterImpl(@NonNull LinkedFromContract.ListView model) {
        super(model);

    }

    @Override
    public void onReset() {
        // Base reset runs first; then the model decides, from its restored selection, whether to
        // record the view event.
        super.onReset();
        getModel().onEmptyAccounts();
    }

    @Override
    public void selectAccount(LinkedFromAccountPresenter account) {
        // If getNavigation returns null, the selection is dropped. The confirm flag comes from
        // the account.
        final LinkedFromContract.LinkedFromCallbacks callbacks = getNavigation();
        if (callbacks != null) {
            // For example, an account whose balance is visible is confirmed with showConfirmDialog
            // true.
            callbacks.onAccountConfirmed(account, account.isBalanceVisible());
        }
    }

    @Override
    public void onDialogCancelled() {
        // Base handling completes before the cancel is forwarded; a null navigation drops the
        // cancel.
        super.onDialogCancelled();
        final LinkedFromContract.LinkedFromCallbacks callbacks = getNavigation();
        if (callbacks != null) {
            callbacks.onCancel();
        }
    }
}
