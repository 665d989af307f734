/*
 * Hosts the list of linked accounts a payment can be sent to from a chosen from-account. The
 * fragment builds a DaggerLinkedToAccountComponent, takes its presenter and has the component fill
 * its base-class members. A tap in the LinkedAccountListAdapter reaches onAccountSelected, which
 * hands the item to the presenter. onSelected and onCancel, the fragment's LinkedToAccountListener
 * methods, pass a selection or cancel on to a parent LinkedToAccountListener on the UI thread.
 */
package au.com.norrafen.connect.payments.create.linked.to.impl;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.SelectToPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.PaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui.ToPaymentAccountViewHolder;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;
import au.com.norrafen.connect.payments.create.linked.to.di.DaggerLinkedToAccountComponent;
import au.com.norrafen.connect.payments.create.linked.to.di.LinkedToAccountComponent;
import au.com.norrafen.connect.payments.create.linked.to.di.LinkedToAccountModule;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.payments.create.linked.accounts.ui.LinkedAccountListAdapter;

public class LinkedToAccountFragment extends SelectToPaymentAccountFragment
        implements LinkedToAccountContract.LinkedToAccountListener,
        LinkedToAccountContract.LinkedToAccountHost,
        LinkedAccountListAdapter.OnLinkedAccountSelectedListener {

    @Override
    protected void injectComponent(@NonNull Object component) {
        // The cast assumes the component came from createComponent; any other type throws
        // ClassCastException.
        inject((LinkedToAccountComponent) component);
    }

    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        return presenterFor((LinkedToAccountComponent) component);
    }

    @NonNull
    @Override
    protected Object createComponent() {
        return buildComponent();
    }

    /**
     * Registers fromAccount in the object registry and puts only the returned key in the
     * arguments, under key_selected_from_account. No previously selected key is set.
     */
    public static LinkedToAccountFragment newInstance(@NonNull ObjectRegistryContract appObjectsRegistry, @NonNull LinkedFromAccountPresenter fromAccount) {
        String fromAccountMementoKey = appObjectsRegistry.register(fromAccount);
        Bundle bundle = new Bundle();
        bundle.putString("key_selected_from_account", fromAccountMementoKey);
        LinkedToAccountFragment fragment = new LinkedToAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public static LinkedToAccountFragment newInstance(@NonNull ObjectRegistryContract appObjectsRegistry, @NonNull LinkedFromAccountPresenter fromAccount, @NonNull LinkedPaymentAccountItem previousSelectedAccount) {
        String fromAccountMementoKey = appObjectsRegistry.register(fromAccount);
        // Each object is registered separately, so the bundle carries two registry keys.
        // key_previously_selected_to_account is present only when this overload is used.
        String selectedAccountMementoKey = appObjectsRegistry.register(previousSelectedAccount);
        Bundle bundle = new Bundle();
        bundle.putString("key_selected_from_account", fromAccountMementoKey);
        bundle.putString("key_previously_selected_to_account", selectedAccountMementoKey);
        LinkedToAccountFragment fragment = new LinkedToAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
    }

    @NonNull
    protected LinkedToAccountComponent buildComponent() {
        // Reads the static ConnectApplication.appComponent; if it is null, setApplicationComponent
        // throws NullPointerException. Each call builds a separate component graph.
        return DaggerLinkedToAccountComponent.builder()
                .setApplicationComponent(ConnectApplication.appComponent)
                .setModule(new LinkedToAccountModule())
                .build();
    }

    @NonNull
    protected LinkedToAccountContract.LinkedToAccountPresenter presenterFor(@NonNull LinkedToAccountComponent component) {
        return component.getPresenter();
    }

    protected void inject(@NonNull LinkedToAccountComponent component) {
        component.inject(this);
    }

    @Override
    protected PaymentAccountAdapter<? extends PaymentAccountViewModel, ? extends ToPaymentAccountViewHolder> createAdapter() {
        // Reuses an adapter already attached to the recycler view and returns that same instance.
        // The cast assumes any attached adapter is a LinkedAccountListAdapter, otherwise it throws
        // ClassCastException.
        if (mNabSearchRecyclerView.getAdapter() == null) {
            LinkedAccountListAdapter adapter = new LinkedAccountListAdapter();
            // This fragment becomes the new adapter's OnLinkedAccountSelectedListener.
            adapter.setListener(this);
            return adapter;
        } else {
            return (LinkedAccountListAdapter) mNabSearchRecyclerView.getAdapter();
        }
    }

    @Override
    public void onCancel() {
        // The forward runs on the UI thread whatever thread calls onCancel. If findParent finds no
        // LinkedToAccountListener, the cancel is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinkedToAccountContract.LinkedToAccountListener parent = (LinkedToAccountContract.LinkedToAccountListener) findParent(LinkedToAccountContract.LinkedToAccountListener.class);
                if (parent != null) {
                    parent.onCancel();
                }
            }
        });

    }

    @Override
    public void onSelected(@NonNull LinkedPaymentAccountItem viewModel) {
        // Follows the same route as onCancel: the item reaches the parent listener on the UI
        // thread, or is dropped when there is none.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LinkedToAccountContract.LinkedToAccountListener parent = (LinkedToAccountContract.LinkedToAccountListener) findParent(LinkedToAccountContract.LinkedToAccountListener.class);
                if (parent != null) {
                    parent.onSelected(viewModel);
                }
            }
        });
    }

    /**
     * The cast relies on getPresenter returning the presenter from createPresenter. selectAccount
     * then passes the item to the presenter's navigation listener, or drops it if there is none.
     */
    @Override
    public void onAccountSelected(LinkedPaymentAccountItem account) {
        ((LinkedToAccountContract.LinkedToAccountPresenter) getPresenter()).selectAccount(account);
    }
}
