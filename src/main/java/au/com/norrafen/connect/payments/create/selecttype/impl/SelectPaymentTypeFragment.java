/*
 * Hosts the screen where the user picks a payment type: one button opens the linked account
 * transfer activity, another opens the domestic payment activity, and an inline messages panel is
 * cleared on bind. The fragment builds its own Dagger component and takes its presenter from it.
 * It serves that presenter in two roles: as the view it toggles button visibility, and as the
 * selection handler it launches the chosen activity. Clicks go to the presenter's start or stop,
 * which decide whether to call back into onSelected or onDomesticSelected. A host implementing
 * FragmentAction is told on every resume.
 */
package au.com.norrafen.connect.payments.create.selecttype.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.FragmentAction;
import au.com.norrafen.connect.payments.create.domestic.impl.CreateDomesticPaymentActivity;
import au.com.norrafen.connect.payments.create.linked.impl.CreateLinkedAccountTransferPaymentActivity;
import au.com.norrafen.connect.payments.create.selecttype.SelectPaymentTypeContract;
import au.com.norrafen.connect.payments.create.selecttype.di.DaggerSelectPaymentTypeComponent;
import au.com.norrafen.connect.payments.create.selecttype.di.SelectPaymentTypeComponent;
import au.com.norrafen.connect.payments.create.selecttype.di.SelectPaymentTypeModule;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

public class SelectPaymentTypeFragment extends BaseMvpFragment
        implements SelectPaymentTypeContract.SelectionHandler, SelectPaymentTypeContract.PresenterView {
    /**
     * Starts as an empty reference so onResume can call get() without a null check; get() returns
     * null until a FragmentAction host attaches, and the weak reference does not keep the host
     * alive.
     */
    private WeakReference<FragmentAction> listener = new WeakReference<>(null);

    @BindView(R.id.select_payment_inline_messages)
    LinearLayout mMessagesPanelView;

    /**
     * Filled by the view binding with the dimension converted to whole pixels.
     */
    @BindDimen(R.dimen.extra_small_layout_padding)
    int mSmallPadding;

    @BindView(R.id.create_payment_btn_create_linked_account_transfer_payment)
    View btnCreateLinkedAccountTransferPayment;

    @BindView(R.id.create_payment_btn_create_domestic_payment)
    View btnCreateDomesticPayment;

    @Override
    protected void injectComponent(@NonNull final Object component) {
        // The component passed in is the one createComponent built, so this cast holds only while
        // createComponent returns a SelectPaymentTypeComponent.
        injectView((SelectPaymentTypeComponent) component);
    }

    @Override
    @NonNull
    protected MvpContracts.Presenter createPresenter(@NonNull final Object component) {
        return getPresenter((SelectPaymentTypeComponent) component);
    }

    @Override
    @NonNull
    protected Object createComponent() {
        return buildComponent();
    }

    public static SelectPaymentTypeFragment newInstance() {
        final SelectPaymentTypeFragment viewObject = new SelectPaymentTypeFragment();
        return viewObject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentAction leaves the earlier reference in place,
        // which is the empty one on first attach.
        if (context instanceof FragmentAction) {
            listener = new WeakReference<>((FragmentAction) context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from a launched payment activity
        // notifies the host again.
        FragmentAction listener = this.listener.get();
        if (listener != null) {
            listener.onFragmentAction(this);
        }
    }

    @NonNull
    protected SelectPaymentTypeComponent buildComponent() {
        // Each call builds a fresh component on top of the static application component, so
        // ConnectApplication.appComponent must be set before this runs.
        return DaggerSelectPaymentTypeComponent.builder()
                .setApplicationComponent(ConnectApplication.appComponent)
                .setModule(new SelectPaymentTypeModule())
                .build();
    }

    @NonNull
    protected SelectPaymentTypeContract.Presenter getPresenter(@NonNull final SelectPaymentTypeComponent component) {
        return component.getPresenter();
    }

    protected void injectView(@NonNull final SelectPaymentTypeComponent component) {
        component.inject(this);
    }

    /**
     * Shows or hides the linked account transfer button.
     */
    @Override
    public void setLoading(final boolean loading) {
        runOnUiThread(() -> {
            // The presenter passes the model's isBusy result here, so the linked button stays
            // visible only while that payment type is permitted; GONE also frees its layout space.
            btnCreateLinkedAccountTransferPayment.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Shows or hides the domestic payment button.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        // Reached from the presenter's render, which can run on the interactor's executor thread
        // after the config fetch, so the change is posted through runOnUiThread; true only for the
        // SUCCESS state.
        runOnUiThread(() -> {
            btnCreateDomesticPayment.setVisibility(enabled ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Clears and hides the inline messages panel.
     */
    @Override
    public void showRetry() {
        runOnUiThread(() -> {
            // Children are removed before hiding so no old message views stay inside the hidden
            // panel.
            mMessagesPanelView.removeAllViews();
            mMessagesPanelView.setVisibility(View.GONE);
        });
    }

    /**
     * Opens the linked account transfer payment screen.
     */
    @Override
    public void onSelected() {
        runOnUiThread(() -> {
            // getContext() is read when the posted block runs, not when the presenter called
            // onSelected.
            getContext().startActivity(
                CreateLinkedAccountTransferPaymentActivity.newIntent(getContext())
            );
        });
    }

    /**
     * Opens the domestic (pay anyone) payment screen.
     */
    @Override
    public void onDomesticSelected() {
        runOnUiThread(() -> {
            getContext().startActivity(new Intent(getContext(), CreateDomesticPaymentActivity.class));
        });
    }

    /**
     * The user has clicked on the {@link R.id#create_payment_btn_create_linked_account_transfer_payment} button.
     */
    @OnClick(R.id.create_payment_btn_create_linked_account_transfer_payment)
    void onCreateLinkedAccountTransferPaymentClicked() {
        ((SelectPaymentTypeContract.Presenter) getPresenter()).start();
    }

    /**
     * The user has clicked on the {@link R.id#create_payment_btn_create_domestic_payment} button.
     */
    @OnClick(R.id.create_payment_btn_create_domestic_payment)
    void onCreateDomesticPaymentClicked() {
        ((SelectPaymentTypeContract.Presenter) getPresenter()).stop();
    }

    @Override
    protected int getLayoutResource() {
        // The layout must contain the three view ids the binding looks up, or binding fails when
        // the view is created.
        return R.layout.activity_view_select_payment_type;
    }
}
