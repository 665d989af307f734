/*
 * Hosts the linked-account transfer flow as a stack of fragments: it builds a Dagger
 * LinkedPaymentComponent, injects itself and takes the LinkedPaymentPresenter from it through the
 * FragmentStackActivity hooks. Screen methods called by that presenter post a Runnable to the UI
 * thread that pushes the from-account, to-account or details fragment, some after clearing the
 * back stack, and then refreshes the home indicator. Navigator callbacks from the fragments are
 * cast back to the presenter and forwarded, while completion starts either the payments register
 * or the summary activity.
 */
package au.com.norrafen.connect.payments.create.linked.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.FragmentStackActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.payments.create.linked.LinkedPaymentContract;
import au.com.norrafen.connect.payments.create.linked.di.DaggerLinkedPaymentComponent;
import au.com.norrafen.connect.payments.create.linked.di.LinkedPaymentComponent;
import au.com.norrafen.connect.payments.create.linked.di.CreateLinkedAccountTransferPaymentModule;
import au.com.norrafen.connect.payments.create.linked.details.impl.EnterPaymentDetailsFragment;
import au.com.norrafen.connect.payments.create.linked.from.model.LinkedFromAccountPresenter;
import au.com.norrafen.connect.payments.create.linked.from.impl.LinkedFromFragment;
import au.com.norrafen.connect.payments.create.linked.accounts.model.LinkedPaymentAccountItem;
import au.com.norrafen.connect.payments.create.linked.to.impl.LinkedToAccountFragment;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.paymentsummary.impl.PaymentSummaryActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;

public class CreateLinkedAccountTransferPaymentActivity extends FragmentStackActivity
        implements LinkedPaymentContract.PresenterMarker, LinkedPaymentContract.LinkedPaymentScreen {
    @Override
    protected void injectComponent(@NonNull Object component) {
        inject((LinkedPaymentComponent) component);
    }

    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        return (presenterFrom((LinkedPaymentComponent) component));
    }

    @NonNull
    @Override
    protected Object createComponent() {
        return buildComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, CreateLinkedAccountTransferPaymentActivity.class);
    }

    @NonNull
    protected LinkedPaymentComponent buildComponent() {
        return DaggerLinkedPaymentComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .createLinkedAccountTransferPaymentModule(new CreateLinkedAccountTransferPaymentModule())
                .build();
    }

    @NonNull
    protected LinkedPaymentContract.LinkedPaymentPresenter presenterFrom(@NonNull LinkedPaymentComponent component) {
        return component.getPresenter();
    }

    protected void inject(@NonNull LinkedPaymentComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_create_linked_account_transfer_payment;
    }

    @Override
    protected int getContainerId() {
        return R.id.create_linked_account_transfer_container_fragment;
    }

    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearBackStack();
                pushFragment(LinkedFromFragment.class.getCanonicalName(), LinkedFromFragment.newInstance(), null);
                updateHomeIndicator();
            }
        });
    }

    @Override
    public void onSelected(@NonNull final LinkedFromAccountPresenter state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pushFragment(LinkedFromFragment.class.getCanonicalName(), LinkedFromFragment.newInstance(getPresenterFactory(), state), null);
                updateHomeIndicator();
            }
        });
    }

    @Override
    public void showError(@NonNull final LinkedFromAccountPresenter state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pushFragment(LinkedToAccountFragment.class.getCanonicalName(), LinkedToAccountFragment.newInstance
                        (getPresenterFactory(), state), null);
                updateHomeIndicator();
            }
        });
    }

    @Override
    public void showAccounts(@NonNull final LinkedFromAccountPresenter fromAccount, @NonNull final LinkedPaymentAccountItem toAccount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pushFragment(LinkedToAccountFragment.class.getCanonicalName(), LinkedToAccountFragment.newInstance
                        (getPresenterFactory(), fromAccount, toAccount), null);
                updateHomeIndicator();
            }
        });
    }

    @Override
    public void showSourceSelection(@NonNull final LinkedFromAccountPresenter state, final boolean confirmed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearBackStack();
                pushFragment(EnterPaymentDetailsFragment.class.getCanonicalName(), EnterPaymentDetailsFragment.newInstance
                                (getPresenterFactory(), state, confirmed),
                        null);
                updateHomeIndicator();
            }
        });
    }

    @Override
    public void showSummary(@NonNull final LinkedFromAccountPresenter fromAccount, @NonNull final LinkedPaymentAccountItem toAccount,
                            @Nullable final BigDecimal amount, @Nullable final String reference, @Nullable final Clock recurrence, final boolean hasChanges) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearBackStack();
                pushFragment(EnterPaymentDetailsFragment.class.getCanonicalName(), EnterPaymentDetailsFragment.newInstance
                        (getPresenterFactory(), fromAccount, toAccount, amount, reference, recurrence, hasChanges), null);
                updateHomeIndicator();
            }
        });
    }

    @Override
    public void onCancel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
    }

    @Override
    public void onPaymentSuccess() {
        Intent intent = new Intent(this, PaymentsRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("PAYMENT_REGISTER_RELOAD", true);
        startActivity(intent);
    }

    @Override
    public void onAccountConfirmed(@NonNull LinkedFromAccountPresenter state, boolean confirmed) {
        ((LinkedPaymentContract.LinkedPaymentPresenter) getPresenter()).onSourceSelected(state, confirmed);
    }

    @Override
    public void onSelected(@NonNull LinkedPaymentAccountItem item) {
        ((LinkedPaymentContract.LinkedPaymentPresenter) getPresenter()).onDestinationSelected(item);
    }

    @Override
    public void onPaymentFailure() {
        ((LinkedPaymentContract.LinkedPaymentPresenter) getPresenter()).onCancel();
    }

    @Override
    public void onPaymentTimeout() {
            ((LinkedPaymentContract.LinkedPaymentPresenter) getPresenter()).onSubmit();
    }

    @Override
    public void onPaymentCreated(BigDecimal amount, String description, Clock paymentType) {
            ((LinkedPaymentContract.LinkedPaymentPresenter) getPresenter()).onDetailsEntered(amount, description, paymentType);
    }

    @Override
    public void onSelected(@NonNull Clock paymentType) {
           throw new UnsupportedOperationException("Operation is supported by the fragment");
    }

    @Override
    public void onPaymentDetails(PaymentDetails paymentDetails) {
        startActivity(PaymentSummaryActivity.createIntent(this, getPresenterFactory(), paymentDetails));
        finish();
    }
}
