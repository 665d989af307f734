/*
 * A frame layout for one payment row that holds its child views, status colours, warning and error
 * icons and a signing-error string, all assigned by PaymentItemView_ViewBinding. It also routes
 * taps on the information and history areas to listeners set by the caller. The binding wires each
 * area's click to onPaymentInformationClicked or onPaymentHistoryClicked. Each handler passes the
 * tapped view to whichever listener is stored at that moment, and a tap with no listener set does
 * nothing. Listeners can be swapped or cleared at any time through the setters, and only the
 * latest one set is called.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

public class PaymentItemView extends FrameLayout
{
    /**
     * Fields are package-private because PaymentItemView_ViewBinding, in the same package, assigns
     * them directly. They stay null until that binding runs and become null again after it
     * unbinds.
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

    @BindView(R.id.txt_payment_num_items)
    TextView mNumberOfItemsTextView;

    @BindView(R.id.ic_payment_information)
    ImageView mPaymentInformationIcon;

    @BindView(R.id.layout_payment_information)
    ViewGroup mPaymentInformationLayout;

    @BindView(R.id.ic_payment_history)
    ImageView mPaymentHistoryIcon;

    @BindView(R.id.layout_payment_history)
    FrameLayout mPaymentHistoryLayout;

    @BindView(R.id.layout_payment_history_warning)
    ViewGroup mPaymentHistoryWarningLayout;

    @BindView(R.id.layout_payment_warning)
    LinearLayout mPaymentWarningList;

    /**
     * Colour ints are resolved from resources when the binding is built, so they read 0 before
     * binding.
     */
    @BindColor(R.color.status_green)
    int mGreenColor;

    @BindColor(R.color.status_amber)
    int mAmberColor;

    @BindColor(R.color.status_red)
    int mRedColor;

    @BindDrawable(R.drawable.warning_icon)
    Drawable mWarningIcon;

    @BindDrawable(R.drawable.ic_fail_cross)
    Drawable mErrorIcon;

    @BindString(R.string.payment_confirm_signing_error)
    String mSigningError;

    /**
     * At most one listener is held per area; null means taps on that area are ignored.
     */
    private PaymentInformationClickListener paymentInformationClickListener;

    private PaymentHistoryClickListener paymentHistoryClickListener;

    protected PaymentItemView()
    {
        super(null);
    }

    public PaymentItemView(@NonNull Context context)
    {
        super(context);
    }

    public PaymentItemView(@NonNull Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    //
    // =====================================================
    // Payment information menu click listener
    // =====================================================
    //

    @OnClick(R.id.layout_payment_information)
    void onPaymentInformationClicked(@NonNull View view)
    {
        // The null check lets the row be bound and tapped before any listener is set; such a tap
        // is dropped.
        if (paymentInformationClickListener != null)
        {
            paymentInformationClickListener.onClick(view);
        }
    }

    //
    // =====================================================
    // Payment history menu click listener
    // =====================================================
    //
    @OnClick(R.id.layout_payment_history)
    void onPaymentHistoryClicked(@NonNull View view)
    {
        // Same forwarding rule as the information area: the tap is dropped when no history
        // listener is set.
        if (paymentHistoryClickListener != null)
        {
            paymentHistoryClickListener.onClick(view);
        }
    }

    //
    // =====================================================
    // Payment information menu relative components callback interface
    // =====================================================
    //
    public interface PaymentInformationClickListener
    {
        /**
         * Receives the clicked view, which is the layout_payment_information container as wired by
         * the binding.
         */
        void onClick(@NonNull View view);
    }

    public void setPaymentInformationClickListener(
        PaymentInformationClickListener paymentInformationClickListener)
    {
        // Replaces any earlier listener; passing null stops taps from being forwarded.
        this.paymentInformationClickListener = paymentInformationClickListener;
    }

    //
    // =====================================================
    // Payment history menu relative components callback interface
    // =====================================================
    //
    public interface PaymentHistoryClickListener
    {
        void onClick(@NonNull View view);
    }

    public void setPaymentHistoryClickListener(PaymentHistoryClickListener paymentHistoryClickListener)
    {
        // Replaces any earlier history listener; null turns forwarding off.
        this.paymentHistoryClickListener = paymentHistoryClickListener;
    }
}
