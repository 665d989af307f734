/*
 * Hosts the linked-from account list: it builds its DaggerLinkedFromComponent, takes the presenter
 * and injected fields from it, and supplies the adapter whose clicks go to the presenter. A tapped
 * account goes to presenter.selectAccount, and cancel or confirm outcomes are posted to the UI
 * thread and forwarded to the nearest parent implementing LinkedFromCallbacks. A previously chosen
 * account travels as a registry id in the arguments and is handed back to the model through the
 * ModelUpdater from createModel.
 */
package au.com.norrafen.connect.payments.create.linked.from.impl;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.SelectFromPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.ui.FromPaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.linked.from.LinkedFromContract;
import au.com.norrafen.connect.payments.create.linked.from.di.DaggerLinkedFromComponent;
import au.com.norrafen.connect.payments.create.linked.from.di.LinkedFromComponent;
import au.com.norrafen.connect.payments.create.linked.from.di.SelectLinkedFromPaymentAccountModule;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;

public class LinkedFromFragment extends SelectFromPaymentAccountFragment<LinkedFromContract.LinkedFromPresenter,
        LinkedFromContract.ListView,
        LinkedFromComponent,
        LinkedFromAccountPresenter> implements FromPaymentAccountAdapter.OnAccountClickListener<LinkedFromAccountPresenter>,
        LinkedFromContract.LinkedFromCallbacks,
        LinkedFromContract.LinkedFromRouter {

    @Override
    protected void injectComponent(@NonNull LinkedFromComponent component) {
        injectFrom(component);
    }

    @NonNull
    @Override
    protected LinkedFromContract.LinkedFromPresenter createPresenter(@NonNull LinkedFromComponent component) {
        return presenterFrom(component);
    }

    @NonNull
    @Override
    protected LinkedFromComponent createComponent() {
        // Builds a new component on each call, wired to ConnectApplication.appComponent.
        return createView();
    }

    public static LinkedFromFragment newInstance() {
        return new LinkedFromFragment();
    }

    /**
     * Registers the account in objectReceiver and stores only the returned id in the arguments, so
     * the Bundle carries a string rather than the account object.
     */
    public static LinkedFromFragment newInstance(@NonNull final ObjectRegistryContract objectReceiver,
                                                 @NonNull final LinkedFromAccountPresenter account) {
        final Bundle args = new Bundle();
        args.putString("key_previously_selected_from_account", objectReceiver.register(account));
        final LinkedFromFragment fragment = new LinkedFromFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    protected LinkedFromComponent createView() {
        return DaggerLinkedFromComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .selectLinkedFromPaymentAccountModule(new SelectLinkedFromPaymentAccountModule())
                .build();
    }

    @NonNull
    protected LinkedFromContract.LinkedFromPresenter presenterFrom(@NonNull LinkedFromComponent component) {
        return component.getPresenter();
    }

    protected void injectFrom(@NonNull final LinkedFromComponent component) {
        component.inject(this);
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<LinkedFromContract.ListView> createModel() {
        // Raw ModelUpdater: updateModel receives an Object and casts it to ListView, so whatever
        // model is passed in must implement ListView, as LinkedFromModel does.
        final MvpContracts.ModelUpdater modelUpdater = new MvpContracts.ModelUpdater() {
            @Override
            public void updateModel(Object modelGiven) {
                restoreSelection((LinkedFromContract.ListView) modelGiven);
            }

            public void restoreSelection(LinkedFromContract.ListView model) {
                Bundle args = getArguments();

                // Fragments made with the no-argument newInstance have no arguments, so nothing is
                // restored and showAccount is not called.
                if (args != null && args.containsKey("key_previously_selected_from_account")) {
                    String serialId = args.getString("key_previously_selected_from_account");
                    if (serialId != null) {
                        // The id is resolved through getPresenterStore(), so the account is found
                        // only if that store holds the id registered in newInstance; the cast
                        // assumes a LinkedFromAccountPresenter, and a null lookup result is passed
                        // on to showAccount.
                        model.showAccount((LinkedFromAccountPresenter) getPresenterStore().retrieve(serialId));
                    }
                }
            }
        };

        return modelUpdater;
    }

    @Override
    protected FromPaymentAccountAdapter<LinkedFromAccountPresenter> getAdapter() {
        // With no adapter attached yet, a new one with this fragment as click listener is returned
        // but not attached here, so until one is attached each call builds another. An attached
        // adapter is returned as is, with whatever listener it already has.
        if (mNabSearchRecyclerView.getAdapter() == null) {
            final FromPaymentAccountAdapter<LinkedFromAccountPresenter> adapter
                    = new FromPaymentAccountAdapter<>();
            adapter.setListener(this);
            return adapter;
        }
        return (FromPaymentAccountAdapter<LinkedFromAccountPresenter>) mNabSearchRecyclerView.getAdapter();
    }

    @Override
    public void onCancel() {
        // The parent is looked up inside the runnable, at the time it runs on the UI thread; if no
        // parent implements LinkedFromCallbacks the cancel is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinkedFromContract.LinkedFromCallbacks callbacks =
                        findParent(LinkedFromContract.LinkedFromCallbacks.class);
                if (callbacks != null) {
                    callbacks.onCancel();
                }
            }
        });
    }

    @Override
    public void onAccountConfirmed(@NonNull final LinkedFromAccountPresenter account, final boolean showConfirmDialog) {
        // Same path as onCancel: account and flag are captured as finals and forwarded unchanged
        // to the parent found when the runnable runs; with no such parent the confirmation is
        // dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LinkedFromContract.LinkedFromCallbacks callbacks =
                        findParent(LinkedFromContract.LinkedFromCallbacks.class);
                if (callbacks != null) {
                    callbacks.onAccountConfirmed(account, showConfirmDialog);
                }
            }
        });
    }

    /**
     * Adapter click entry point; the presenter turns it into onAccountConfirmed with the account's
     * isBalanceVisible() as the dialog flag.
     */
    public void onAccountClick(LinkedFromAccountPresenter account) {
        getPresenter().selectAccount(account);
    }
}
