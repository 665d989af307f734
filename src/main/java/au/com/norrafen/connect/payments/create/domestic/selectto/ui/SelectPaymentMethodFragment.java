/*
 * A bottom sheet where the user picks how to identify a payee (BSB/account, phone, email, business
 * number or organisation). The choice is reported to the MethodSelectionListener given through
 * setListener, and the sheet dismisses itself after each choice or after cancel. setSettings must
 * be called before the dialog is created for its accessibility check in onCreateDialog to have any
 * effect.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

public class SelectPaymentMethodFragment extends BottomSheetDialogFragment {
    /**
     * Starts empty, so every callback is skipped until setListener is called, or once the listener
     * has been collected.
     */
    @NonNull
    private WeakReference<MethodSelectionListener> listenerRef = new WeakReference<>(null);

    @BindView(R.id.select_payee_method_title)
    NabTextView mTitle;

    private AccessibilityAnnouncer settings;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The content view has to be set first, because binding looks up its views inside
        // select_payee_method_content_layout.
        dialog.setContentView(R.layout.view_select_payee_method_bottom_sheet);
        ButterKnife.bind(this, dialog.findViewById(R.id.select_payee_method_content_layout));
        // The sheet opens fully expanded when accessibility is enabled or the font scale is large.
        // With no settings set, only the font check applies.
        if ((settings != null && settings.isAccessibilityEnabled()) || ViewUtils.isLargeFontScale(getContext())) {
            ViewUtils.expandBottomSheet(dialog);
        }
        return dialog;
    }

    public void setListener(MethodSelectionListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @OnClick(R.id.select_payee_method_bsb_account)
    public void onBsbAccountMethodSelected() {
        notifyMethodSelected(MethodSelectionListener.PaymentMethod.BSB_ACCOUNT);
    }

    @OnClick(R.id.select_payee_method_phone)
    public void onPhoneMethodSelected() {
        notifyMethodSelected(MethodSelectionListener.PaymentMethod.PHONE);
    }

    @OnClick(R.id.select_payee_method_email)
    public void onEmailMethodSelected() {
        notifyMethodSelected(MethodSelectionListener.PaymentMethod.EMAIL);
    }

    @OnClick(R.id.select_payee_method_business_number)
    public void onBusinessNumberMethodSelected() {
        notifyMethodSelected(MethodSelectionListener.PaymentMethod.BUSINESS_NUMBER);
    }

    @OnClick(R.id.select_payee_method_org_id)
    public void onOrgIdMethodSelected() {
        notifyMethodSelected(MethodSelectionListener.PaymentMethod.ORGANISATION);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelSelected() {
        // Cancel dismisses the sheet before notifying the listener, whereas a method choice
        // notifies first and dismisses afterwards.
        dismissAllowingStateLoss();
        MethodSelectionListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onCancel();
        }
    }
    private void notifyMethodSelected(@NonNull MethodSelectionListener.PaymentMethod menuId) {
        MethodSelectionListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onMethodSelected(menuId);
        }
        dismissAllowingStateLoss();
    }

    public void setSettings(AccessibilityAnnouncer settings) {
        this.settings = settings;
    }

    public interface MethodSelectionListener {
        void onCancel();

        void onMethodSelected(@NonNull PaymentMethod type);

        /**
         * DomesticSelectToPresenter.showPaymentMethod switches over these values, so each new
         * value needs its own case there.
         */
        enum PaymentMethod {
            BSB_ACCOUNT,
            PHONE,
            EMAIL,
            BUSINESS_NUMBER,
            ORGANISATION
        }
    }
}
