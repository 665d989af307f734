package au.com.norrafen.connect.payments.create.linked.to.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.SelectAccountPresenter;
import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;

/**
 * Screen presenter that forwards selection and cancel to the listener given by getNavigation.
 */
public class LinkedToAccountPresenterImpl extends SelectAccountPresenter<LinkedToAccountContract.LinkedToAccountHost, LinkedToAccountContract.LinkedToAccountListView, LinkedToAccountContract.LinkedToAccountListener> implements LinkedToAccountContract.LinkedToAccountBaseView, LinkedToAccountContract.LinkedToAccountPresenter {

    public LinkedToAccountPresenterImpl(@NonNull LinkedToAccountContract.LinkedToAccountListView listView) {
        super(listView);
    }

    @Override
    public void selectAccount(LinkedPaymentAccountItem account) {
        // When getNavigation yields null, the selection is dropped.
        LinkedToAccountContract.LinkedToAccountListener listener = getNavigation();
        if (listener != null) {
            listener.onSelected(account);
        }
    }

    @Override
    public void onCancel() {
        // onCancel maps to the listener's onCancel. It is dropped when there is no listener.
        LinkedToAccountContract.LinkedToAccountListener listener = getNavigation();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
