/*
 * A frame layout for a payment receipt row that only holds references to its child views,
 * including an authorisation-state view. It also holds status colours, filled warning and error
 * icons and a signing-error string, and PaymentReceiptItemView_ViewBinding assigns every one of
 * these fields. It has no click handling.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

/**
 * Payment Item Receipt View UI Component
 */
public class PaymentReceiptItemView extends FrameLayout {

    /**
     * Package-private so the binding class in the same package can assign them; null until bound.
     */
    @BindView(android.R.id.content)
    View mContentView;

    @BindView(R.id.view_status)
    View mStatusView;

    @BindView(R.id.txt_payment_id)
    TextView mPaymentIdTextView;

    @BindView(R.id.txt_payment_date)
    TextView mPaymentDateTextView;

    @BindView(R.id.txt_payment_type)
    TextView mPaymentTypeTextView;

    @BindView(R.id.txt_payment_description)
    TextView mPaymentDescriptionTextView;

    @BindView(R.id.txt_payment_amount)
    TextView mPaymentAmountTextView;

    @BindView(R.id.txt_payment_status)
    TextView mPaymentStatusTextView;

    @BindView(R.id.layout_payment_warning)
    LinearLayout mPaymentWarningList;

    @BindView(R.id.authorisation_state)
    View mAuthorisationState;

    @BindColor(R.color.status_green)
    int mGreenColor;

    @BindColor(R.color.status_amber)
    int mAmberColor;

    @BindColor(R.color.status_red)
    int mRedColor;

    /**
     * These are different drawables from PaymentItemView's warning and error icons, although the
     * field names match.
     */
    @BindDrawable(R.drawable.ic_warning_filled)
    Drawable mWarningIcon;

    @BindDrawable(R.drawable.ic_error_filled)
    Drawable mErrorIcon;

    @BindString(R.string.payment_confirm_signing_error)
    String mSigningError;

    protected PaymentReceiptItemView()
    {
        super(null);
    }

    public PaymentReceiptItemView(Context context)
    {
        super(context);
    }

    public PaymentReceiptItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
