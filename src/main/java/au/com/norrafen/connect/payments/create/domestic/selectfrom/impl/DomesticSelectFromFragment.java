/*
 * Hosts the list of domestic 'from' accounts and acts as both the list view and the navigation
 * view for the presenters. It builds its DI component from the application component and takes the
 * screen presenter from that component. It restores any earlier from-account and to-account from
 * registry ids kept in its arguments. Account taps go to the presenter. Navigation requests are
 * passed on, on the UI thread, to the nearest parent that implements
 * SelectFromContract.ScreenView, and dialogs and loading are shown through the hosting
 * BaseActivity.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.impl;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.SelectFromPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.ui.FromPaymentAccountAdapter;
import au.com.norrafen.connect.payments.create.domestic.model.PriorityOptions;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.SelectFromContract;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.di.DaggerSelectFromComponent;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.di.SelectFromComponent;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.di.SelectFromModule;
import au.com.norrafen.connect.payments.create.domestic.selectfrom.account.DomesticFromAccountSelection;
import au.com.norrafen.connect.payments.create.domestic.selectto.beneficiary.DomesticBeneficiarySelection;
import au.com.norrafen.mobile.android.nabconnect.R;

public class DomesticSelectFromFragment
        extends SelectFromPaymentAccountFragment<SelectFromContract.ScreenPresenter, SelectFromContract.Presenter, SelectFromComponent, DomesticFromAccountSelection>
        implements FromPaymentAccountAdapter.OnAccountClickListener<DomesticFromAccountSelection>,
        SelectFromContract.ScreenView,
        SelectFromContract.View {

    /**
     * Argument keys. Only registry ids are stored in the Bundle under them; the selection objects
     * themselves live in the object registry.
     */
    private static final String KEY_PREVIOUSLY_SELECTED_FROM_ACCOUNT = "key_previously_selected_from_account";
    private static final String KEY_SELECTED_TO_ACCOUNT              = "key_selected_to_account";

    @NonNull
    @Override
    protected SelectFromComponent createComponent() {
        // Uses the static application component, so ConnectApplication.appComponent must be set
        // before this fragment creates its component.
        return DaggerSelectFromComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .selectFromModule(new SelectFromModule())
                .build();
    }

    @NonNull
    @Override
    protected SelectFromContract.ScreenPresenter createPresenter(@NonNull SelectFromComponent component) {
        return component.screenPresenter();
    }

    @Override
    protected void injectComponent(@NonNull SelectFromComponent component) {
        component.inject(this);
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<SelectFromContract.Presenter> createModel() {
        return new MvpContracts.ModelUpdater<SelectFromContract.Presenter>() {
            @Override
            public void updateModel(SelectFromContract.Presenter presenter) {
                // A fragment made by the no-argument newInstance has no arguments, so nothing is
                // restored and the flow presenter sees no to-account.
                Bundle arguments = getArguments();
                if (arguments == null) {
                    return;
                }

                ObjectRegistryContract registry = getPresenterStore();

                String previousFromAccountId = arguments.getString(KEY_PREVIOUSLY_SELECTED_FROM_ACCOUNT);
                if (previousFromAccountId != null) {
                    // The cast matches what newInstance registered under this key. The value goes
                    // to setSelectedFromAccount, which is a separate field from the model's
                    // fromAccount.
                    presenter.setSelectedFromAccount((DomesticFromAccountSelection) registry.retrieve(previousFromAccountId));
                }

                String toAccountId = arguments.getString(KEY_SELECTED_TO_ACCOUNT);
                if (toAccountId != null) {
                    // A non-null to-account makes the flow presenter submit or navigate on a tap,
                    // rather than report the selection upward.
                    presenter.setToAccount((DomesticBeneficiarySelection) registry.retrieve(toAccountId));
                }
            }
        };
    }

    @Override
    protected FromPaymentAccountAdapter<DomesticFromAccountSelection> getAdapter() {
        // Reuses the adapter already attached to the list, so its items and listener survive. Only
        // a newly created adapter has this fragment set as its click listener.
        if (mNabSearchRecyclerView == null || mNabSearchRecyclerView.getAdapter() == null) {
            FromPaymentAccountAdapter<DomesticFromAccountSelection> adapter = new FromPaymentAccountAdapter<>();
            adapter.setListener(this);
            return adapter;
        } else {
            return (FromPaymentAccountAdapter<DomesticFromAccountSelection>) mNabSearchRecyclerView.getAdapter();
        }
    }

    public static DomesticSelectFromFragment newInstance(@NonNull ObjectRegistryContract registry,
            @NonNull DomesticFromAccountSelection fromAccount,
            @Nullable DomesticBeneficiarySelection toAccount) {
        Bundle args = new Bundle();
        // Registers the selections and stores only their ids in the arguments; createModel later
        // looks the ids up in the presenter store.
        args.putString(KEY_PREVIOUSLY_SELECTED_FROM_ACCOUNT, registry.register(fromAccount));

        // Optional: leaving out the to-account starts the flow from the 'from' side.
        if (toAccount != null) {
            args.putString(KEY_SELECTED_TO_ACCOUNT, registry.register(toAccount));
        }

        DomesticSelectFromFragment fragment = new DomesticSelectFromFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static DomesticSelectFromFragment newInstance() {
        return new DomesticSelectFromFragment();
    }

    public void onAccountClick(DomesticFromAccountSelection selection) {
        // The flow presenter decides whether this tap submits, navigates or is reported upward.
        getPresenter().onFromAccountSelected(selection);
    }

    @Override
    public void navigateToPayment(@NonNull final DomesticFromAccountSelection selection, final PriorityOptions options) {
        // Posted via runOnUiThread so the parent lookup and navigation happen on the UI thread,
        // whatever thread the presenter calls from. If no parent implements ScreenView, the call
        // is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelectFromContract.ScreenView view = findParent(SelectFromContract.ScreenView.class);
                if (view != null) {
                    view.navigateToPayment(selection, options);
                }
            }
        });
    }

    @Override
    public void onContinueClicked() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same forwarding pattern: with no ScreenView parent, the continue action does
                // nothing.
                SelectFromContract.ScreenView view = findParent(SelectFromContract.ScreenView.class);
                if (view != null) {
                    view.onContinueClicked();
                }
            }
        });
    }

    @Override
    public void onFromAccountSelected(@NonNull final DomesticFromAccountSelection selection) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SelectFromContract.ScreenView view = findParent(SelectFromContract.ScreenView.class);
                if (view != null) {
                    view.onFromAccountSelected(selection);
                }
            }
        });
    }

    @Override
    public void showError(@StringRes final int message) {
        // Uses runWhenAdded rather than runOnUiThread, so getBaseActivity() is reached only once
        // the fragment is attached. The string resource is shown as the loading indicator's text.
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().showLoadingRes(message);
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses the loading indicator that showError opened.
                getBaseActivity().dismissLoading();
            }
        });
    }

    @Override
    public void showInsufficientFundsDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The PAY053 alert has only an OK button, so the user stays on this screen after
                // it closes.
                CustomAlertDialogBuilder alertDialogBuilder = new CustomAlertDialogBuilder(getContext());
                alertDialogBuilder.setTitle(getString(R.string.PAY053_title))
                        .setIcon(R.drawable.img_alert)
                        .setContent(getString(R.string.PAY053))
                        .setPositiveButton(R.string.button_ok);


                BaseActivity activity = getBaseActivity();
                activity.showAlert(alertDialogBuilder.create());
            }
        });
    }

    @Override
    public void showPay059Dialog() {
        runWhenAdded(new Runnable() {
            @Override
            public void run() {
                // Shown through runWhenAdded; getActivity() is cast to BaseActivity to reach
                // showAlert.
                AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.PAY059_title)
                        .setContent(R.string.PAY059)
                        .setPositiveButton(R.string.button_ok)
                        .create();
                ((BaseActivity) getActivity()).showAlert(dialog);
            }
        });
    }
}
