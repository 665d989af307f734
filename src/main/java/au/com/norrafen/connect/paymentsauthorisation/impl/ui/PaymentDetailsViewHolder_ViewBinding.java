/*
 * Connects a PaymentDetailsViewHolder to its item view. The constructor looks up the seventeen
 * bound views by id and loads the three status colours and five drawables through the view's
 * context. unbind clears the view fields again and may be called only once.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentDetailsViewHolder_ViewBinding implements Unbinder {
    private PaymentDetailsViewHolder target;

    @UiThread
    public PaymentDetailsViewHolder_ViewBinding(PaymentDetailsViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the message names the field, so a layout mismatch fails as soon as the binding is
        // created.
        target.mChevronIcon = Utils.findRequiredViewAsType(source, R.id.ic_chevron_icon, "field 'mChevronIcon'", ImageView.class);
        target.mPaymentIdTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_id, "field 'mPaymentIdTextView'", TextView.class);
        target.mPaymentTypeAndDateTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_type_and_date, "field 'mPaymentTypeAndDateTextView'", TextView.class);
        target.mPaymentStatusTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field 'mPaymentStatusTextView'", TextView.class);
        target.mPaymentDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_description_or_type, "field 'mPaymentDescriptionTextView'", TextView.class);
        target.mPaymentAmountTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'mPaymentAmountTextView'", TextView.class);
        target.mNumberOfItemsTextView = Utils.findRequiredViewAsType(source, R.id.txt_payment_num_items, "field 'mNumberOfItemsTextView'", TextView.class);
        target.mPaymentDetailsLayout = Utils.findRequiredViewAsType(source, R.id.layout_payment_details, "field 'mPaymentDetailsLayout'", ViewGroup.class);
        target.mPaymentHistoryLayout = Utils.findRequiredViewAsType(source, R.id.layout_payment_history, "field 'mPaymentHistoryLayout'", FrameLayout.class);
        target.mPaymentHistoryLabel = Utils.findRequiredViewAsType(source, R.id.txt_payment_history_label, "field 'mPaymentHistoryLabel'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_authorise, "field 'mCheckBox'", CheckBox.class);
        // mStatusView and mContentView are plain View fields, so they are found without a type
        // check.
        target.mStatusView = Utils.findRequiredView(source, R.id.view_status, "field 'mStatusView'");
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mIssueListLayout = Utils.findRequiredViewAsType(source, R.id.layout_payment_issues, "field 'mIssueListLayout'", ViewGroup.class);
        target.mPaymentSummaryLayout = Utils.findRequiredViewAsType(source, R.id.layout_payment_summary, "field 'mPaymentSummaryLayout'", ViewGroup.class);
        target.mIssuesAndCheckboxLayout = Utils.findRequiredViewAsType(source, R.id.layout_issues_and_checkbox, "field 'mIssuesAndCheckboxLayout'", ViewGroup.class);
        target.mPaymentIdAndAmountLayout = Utils.findRequiredViewAsType(source, R.id.layout_payment_id_amount, "field 'mPaymentIdAndAmountLayout'", LinearLayout.class);

        // Colours and drawables are resolved through the source view's context with ContextCompat,
        // which also works on older platform versions.
        Context context = source.getContext();
        // Each colour is stored as a packed ARGB int, which bindStatus passes directly to
        // setBackgroundColor.
        target.mGreenColor = ContextCompat.getColor(context, R.color.status_green);
        target.mAmberColor = ContextCompat.getColor(context, R.color.status_amber);
        target.mRedColor = ContextCompat.getColor(context, R.color.status_red);
        target.mWarningIcon = ContextCompat.getDrawable(context, R.drawable.ic_warning_filled);
        target.mErrorIcon = ContextCompat.getDrawable(context, R.drawable.ic_error_filled);
        target.mDefaultIcon = ContextCompat.getDrawable(context, R.drawable.ic_dot_point);
        target.mChevronDownIcon = ContextCompat.getDrawable(context, R.drawable.ic_chevron_down);
        target.mChevronUpIcon = ContextCompat.getDrawable(context, R.drawable.ic_chevron_up);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentDetailsViewHolder target = this.target;
        // Fails when unbind has already run, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        // Only the view fields are cleared; the colour ints and drawables stay set on the holder.
        target.mChevronIcon = null;
        target.mPaymentIdTextView = null;
        target.mPaymentTypeAndDateTextView = null;
        target.mPaymentStatusTextView = null;
        target.mPaymentDescriptionTextView = null;
        target.mPaymentAmountTextView = null;
        target.mNumberOfItemsTextView = null;
        target.mPaymentDetailsLayout = null;
        target.mPaymentHistoryLayout = null;
        target.mPaymentHistoryLabel = null;
        target.mCheckBox = null;
        target.mStatusView = null;
        target.mContentView = null;
        target.mIssueListLayout = null;
        target.mPaymentSummaryLayout = null;
        target.mIssuesAndCheckboxLayout = null;
        target.mPaymentIdAndAmountLayout = null;
    }
}
