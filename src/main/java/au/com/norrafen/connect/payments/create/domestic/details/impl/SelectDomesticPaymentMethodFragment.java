/*
 * Shows a bottom sheet with a fast and an overnight payment row and reports which one the user
 * picks. newInstance stores the current method's enum name in the arguments; onCreateDialog sets
 * the sheet layout, binds its views with ButterKnife, ticks the current method and expands the
 * sheet for accessibility or large font scales. Tapping a row ticks it, notifies the listener
 * given to setListener and dismisses, while cancel dismisses and calls onCancel. setFeatureConfig
 * has to be called before the dialog is created for it to affect expansion.
 */
package au.com.norrafen.connect.payments.create.domestic.details.impl;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Bottom sheet showing the available payment method options.
 * The result of the selection can be received by implementing {@link SelectionListener} and setting it via {@link #setListener(SelectionListener)}
 */
public class SelectDomesticPaymentMethodFragment extends BottomSheetDialogFragment {

    /**
     * Argument key under which newInstance writes the enum name and onCreateDialog reads it back.
     */
    private static final String ARG_CURRENT_METHOD = "PAYMENT_METHOD";
    @BindView(R.id.select_domestic_payment_method_fast_payment)
    TextView mFastPaymentMethodView;
    @BindView(R.id.select_domestic_payment_method_overnight_payment)
    TextView mOvernightPaymentMethodView;
    /**
     * Tick icon placed in the right-hand compound drawable slot of the selected row.
     */
    @BindDrawable(R.drawable.ic_table_tick)
    Drawable mTickDrawable;
    /**
     * Held weakly, so the caller must keep its own strong reference to the listener or callbacks
     * are skipped once it is collected; until setListener is called the reference is empty and no
     * callbacks are made.
     */
    @NonNull
    private WeakReference<SelectionListener> listenerRef = new WeakReference<>(null);

    public static SelectDomesticPaymentMethodFragment newInstance(@NonNull SelectionListener.PaymentMethod currentPaymentMethod) {
        final SelectDomesticPaymentMethodFragment fragment = new SelectDomesticPaymentMethodFragment();
        final Bundle args = new Bundle();
        // Stored as the enum name, e.g. "FAST_PAYMENT", which fromValue maps back to the constant.
        args.putString(ARG_CURRENT_METHOD, currentPaymentMethod.name());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null unless setFeatureConfig is called, in which case only the large-font check can
     * expand the sheet.
     */
    private AccessibilityAnnouncer featureConfig;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.view_select_domestic_payment_method_bottom_sheet);
        // The bound views live in the dialog's content layout, so binding has to follow
        // setContentView above.
        ButterKnife.bind(this, dialog.findViewById(R.id.select_domestic_payment_method_content_layout));
        final Bundle args = getArguments();
        // With no arguments, e.g. a fragment built with the plain constructor, neither row gets a
        // tick.
        if (args != null) {
            final SelectionListener.PaymentMethod currentPaymentMethod = SelectionListener.PaymentMethod.fromValue(args.getString(ARG_CURRENT_METHOD));
            updateSelectedMethod(currentPaymentMethod);
        }
        // Evaluates as (featureConfig set and accessibility enabled) or large font scale, so a
        // large font scale expands the sheet even when featureConfig is null.
        if (featureConfig != null && featureConfig.isAccessibilityEnabled() || ViewUtils.isLargeFontScale(getContext())) {
            ViewUtils.expandBottomSheet(dialog);
        }

        return dialog;
    }

    /**
     * Leaves exactly one row ticked: OVERNIGHT_PAYMENT ticks the overnight row and any other
     * value, including null, ticks the fast row, with each row's content description swapped
     * between its plain and _selected string.
     */
    private void updateSelectedMethod(SelectionListener.PaymentMethod paymentdMethod) {
        if (SelectionListener.PaymentMethod.OVERNIGHT_PAYMENT == paymentdMethod) {
            mFastPaymentMethodView.setCompoundDrawables(null, null, null, null);
            mFastPaymentMethodView.setContentDescription(getString(R.string.CT0127));
            mOvernightPaymentMethodView.setCompoundDrawablesWithIntrinsicBounds(null, null, mTickDrawable, null);
            mOvernightPaymentMethodView.setContentDescription(getString(R.string.CT0128_selected));
        } else {
            mOvernightPaymentMethodView.setCompoundDrawables(null, null, null, null);
            mOvernightPaymentMethodView.setContentDescription(getString(R.string.CT0128));
            mFastPaymentMethodView.setCompoundDrawablesWithIntrinsicBounds(null, null, mTickDrawable, null);
            mFastPaymentMethodView.setContentDescription(getString(R.string.CT0127_selected));
        }
    }

    public void setListener(SelectionListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @OnClick(R.id.select_domestic_payment_method_fast_payment)
    public void onFastPaymentMethodSelected() {
        updateSelectedMethod(SelectionListener.PaymentMethod.FAST_PAYMENT);
        notifySelectionAndDismiss(SelectionListener.PaymentMethod.FAST_PAYMENT);
    }

    @OnClick(R.id.select_domestic_payment_method_overnight_payment)
    public void onOvernightPaymentMethodSelected() {
        updateSelectedMethod(SelectionListener.PaymentMethod.OVERNIGHT_PAYMENT);
        notifySelectionAndDismiss(SelectionListener.PaymentMethod.OVERNIGHT_PAYMENT);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelSelected() {
        // Dismisses before notifying, the reverse order of notifySelectionAndDismiss;
        // dismissAllowingStateLoss does not throw when called after the host state has been saved.
        dismissAllowingStateLoss();
        final SelectionListener listener = listenerRef.get();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setFeatureConfig(AccessibilityAnnouncer featureConfig) {
        this.featureConfig = featureConfig;
    }

    /**
     * The listener is called before dismissal; if none is set or it has been collected, the sheet
     * still dismisses without any callback.
     */
    private void notifySelectionAndDismiss(@NonNull SelectionListener.PaymentMethod method) {
        final SelectionListener listener = listenerRef.get();
        if (listener != null) {
            listener.onPaymentMethodSelected(method);
        }
        dismissAllowingStateLoss();
    }

    public interface SelectionListener {
        void onPaymentMethodSelected(@NonNull PaymentMethod method);

        void onCancel();

        enum PaymentMethod {
            FAST_PAYMENT, OVERNIGHT_PAYMENT;

            @NonNull
            public static PaymentMethod fromValue(@Nullable String stringValue) {
                if (FAST_PAYMENT.name().equals(stringValue)) {
                    return FAST_PAYMENT;
                }
                return OVERNIGHT_PAYMENT;
            }
        }
    }
}
