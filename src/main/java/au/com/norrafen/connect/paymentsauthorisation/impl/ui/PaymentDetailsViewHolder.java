/*
 * Renders one payment as an expandable list header. bind fills in the id, description, type, value
 * date, amount and item count from the PaymentItem's PaymentDetails, then calls bindStatus,
 * bindIssues, updateExpansion and bindSummaryDescription in that order. The assessment status
 * (GREEN, AMBER or RED), together with the item's selected, included, locked and expanded flags,
 * decides the status colour, whether the checkbox and issue rows appear, and the spoken summary.
 * Issue rows are rebuilt on every bind and tagged with their message level, which lets collapse
 * hide NONE rows. User actions leave through four weakly held listener interfaces that are read at
 * event time.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.HeaderRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentTypeLabels;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.appdynamics.eumagent.runtime.i;

import java.lang.ref.WeakReference;

/**
 * View holder for a payment header, which may also include extra information.
 */
public class PaymentDetailsViewHolder extends PaymentItemViewHolder {
    /**
     * The drawables and colours below are loaded once from resources when the holder is bound to
     * its view, and each bind only swaps them onto views.
     */
    @BindDrawable(R.drawable.ic_error_filled) Drawable mErrorIcon;
    @BindDrawable(R.drawable.ic_warning_filled) Drawable mWarningIcon;
    @BindDrawable(R.drawable.ic_dot_point) Drawable mDefaultIcon;
    @BindDrawable(R.drawable.ic_chevron_up) Drawable mChevronUpIcon;
    @BindDrawable(R.drawable.ic_chevron_down) Drawable mChevronDownIcon;

    /**
     * These colours fill the status strip in bindStatus; a selected AMBER item uses the green
     * colour.
     */
    @BindColor(R.color.status_green) int mGreenColor;
    @BindColor(R.color.status_amber) int mAmberColor;
    @BindColor(R.color.status_red) int mRedColor;

    @BindView(R.id.layout_payment_summary) ViewGroup mPaymentSummaryLayout;
    @BindView(R.id.layout_payment_details) ViewGroup mPaymentDetailsLayout;
    @BindView(R.id.layout_payment_history) FrameLayout mPaymentHistoryLayout;

    @BindView(R.id.txt_payment_id) TextView mPaymentIdTextView;
    @BindView(R.id.layout_payment_id_amount) LinearLayout mPaymentIdAndAmountLayout;
    @BindView(R.id.txt_payment_status) TextView mPaymentStatusTextView;
    @BindView(R.id.txt_payment_description_or_type) TextView mPaymentDescriptionTextView;
    @BindView(R.id.txt_payment_type_and_date) TextView mPaymentTypeAndDateTextView;
    @BindView(R.id.txt_payment_amount) TextView mPaymentAmountTextView;
    @BindView(R.id.txt_payment_num_items) TextView mNumberOfItemsTextView;
    @BindView(R.id.txt_payment_history_label) TextView mPaymentHistoryLabel;
    @BindView(R.id.ic_chevron_icon) ImageView mChevronIcon;

    @BindView(R.id.checkbox_authorise) CheckBox mCheckBox;
    @BindView(R.id.view_status) View mStatusView;
    @BindView(R.id.content) View mContentView;
    /**
     * Holds one inflated row per validation message. bindIssues rebuilds its children, and
     * collapse and expand show or hide them.
     */
    @BindView(R.id.layout_payment_issues) ViewGroup mIssueListLayout;
    /**
     * Wraps both the issue list and the checkbox; bind hides it only for GREEN payments.
     */
    @BindView(R.id.layout_issues_and_checkbox) ViewGroup mIssuesAndCheckboxLayout;

    /**
     * Created once from the holder's context and reused for every issue row that bindIssues
     * inflates.
     */
    private LayoutInflater inflater;
    /**
     * Each listener starts as an empty weak reference, so events that arrive before its setter is
     * called are dropped, and the holder does not keep any listener alive.
     */
    private WeakReference<HeaderClickListener> headerListener = new WeakReference<>(null);
    private WeakReference<CheckedChangeListener> checkedListener = new WeakReference<>(null);
    private WeakReference<HistoryClickListener> historyListener = new WeakReference<>(null);
    private WeakReference<DetailsClickListener> detailsListener = new WeakReference<>(null);

    public PaymentDetailsViewHolder(View itemView) {
        super(itemView);

        inflater = LayoutInflater.from(getContext());
    }

    public void setHeaderClickListener(HeaderClickListener listener) {
        this.headerListener = new WeakReference<>(listener);
    }

    void setCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedListener = new WeakReference<>(listener);
    }

    public void setHistoryClickListener(HistoryClickListener listener) {
        this.historyListener = new WeakReference<>(listener);
    }

    public void setDetailsClickListener(DetailsClickListener listener) {
        this.detailsListener = new WeakReference<>(listener);
    }

    /**
     * Must run after bindIssues, because both branches walk the issue rows that are already in
     * mIssueListLayout.
     */
    void updateExpansion(PaymentItem item) {
        if (item.getExpanded()) {
            expand(item);
        } else {
            collapse(item);
        }
    }

    /**
     * Hides the history and details sections and points the chevron down. For a GREEN item the
     * issue views are left as they are; bind has already hidden their wrapper.
     */
    private void collapse(PaymentItem item) {
        mPaymentHistoryLayout.setVisibility(View.GONE);
        mPaymentDetailsLayout.setVisibility(View.GONE);
        mChevronIcon.setImageDrawable(mChevronDownIcon);

        if (item.getDetails().assessmentStatus != PaymentDetails.AssessmentStatus.GREEN) {
            mIssuesAndCheckboxLayout.setVisibility(View.VISIBLE);

            // The list stays visible for RED items or unselected ones. For example, a selected
            // AMBER item hides the whole list, so only the checkbox is left showing.
            if (item.getDetails().assessmentStatus == PaymentDetails.AssessmentStatus.RED || !item.getSelected()) {
                mIssueListLayout.setVisibility(View.VISIBLE);

                for (int i = 0, c = mIssueListLayout.getChildCount(); i < c; ++i) {
                    View child = mIssueListLayout.getChildAt(i);

                    // Each tag is the MessageLevel enum that bindIssues stored, so an identity
                    // comparison matches it.
                    if (child.getTag() == PaymentItem.MessageLevel.NONE) {
                        child.setVisibility(View.GONE);
                    }
                }
            } else {
                mIssueListLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the history section and points the chevron up. Every issue row is made visible again,
     * including the NONE rows that collapse hid; the details section appears only when
     * isDetailsValid returns false.
     */
    private void expand(PaymentItem item) {
        mPaymentHistoryLayout.setVisibility(View.VISIBLE);
        mPaymentDetailsLayout.setVisibility(item.isDetailsValid() ? View.GONE : View.VISIBLE);
        mChevronIcon.setImageDrawable(mChevronUpIcon);

        if (item.getDetails().assessmentStatus != PaymentDetails.AssessmentStatus.GREEN) {
            mIssuesAndCheckboxLayout.setVisibility(View.VISIBLE);

            int childCount = mIssueListLayout.getChildCount();

            // When there are no rows, the list keeps the visibility that bindIssues gave it.
            if (childCount > 0) {
                mIssueListLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < childCount; ++i) {
                    View child = mIssueListLayout.getChildAt(i);

                    child.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Removes the old rows first, because holders are reused for other items. When CollectionUtils
     * reports no messages, the list is hidden and left empty.
     */
    void bindIssues(PaymentItem item) {
        mIssueListLayout.removeAllViews();

        if (!CollectionUtils.isNotEmpty(item.getMessages())) {
            mIssueListLayout.setVisibility(View.GONE);
            return;
        }

        String name = item.getLabel();
        mIssueListLayout.setVisibility(View.VISIBLE);

        for (PaymentItem.ValidationMessage message : item.getMessages()) {
            Drawable icon;
            // Default description, used for NONE and unknown levels and for warnings on a selected
            // item.
            int contentDescription = R.string.accessibility_message_for_payment_id;

            switch (message.getLevel()) {
                case ERROR:
                    icon = mErrorIcon;
                    contentDescription = R.string.accessibility_error_for_payment_id;
                    break;
                case WARNING:
                    // a selected item shows its warnings as plain messages.
                    if (item.getSelected()) {
                        icon = mDefaultIcon;
                    } else {
                        icon = mWarningIcon;
                        contentDescription = R.string.accessibility_warning_for_payment_id;
                    }
                    break;
                case NONE:
                default:
                    icon = mDefaultIcon;
                    break;
            }

            // Inflated with attachToRoot set to false, so the parent's layout params apply, and
            // the row is added explicitly at the end of the loop.
            View view = inflater.inflate(R.layout.view_payment_authorisation_issue, mIssueListLayout, false);

            // Makes each issue row focusable, so accessibility navigation can stop on it and read
            // its description.
            view.setFocusable(true);

            TextView text = (TextView) view.findViewById(R.id.txt_text);
            ImageView istr = (ImageView) view.findViewById(R.id.ic_icon);

            istr.setImageDrawable(icon);
            text.setText(message.getKey());

            // The screen shows the message key, while the spoken description is formatted from the
            // payment label and the message's getText.
            text.setContentDescription(getContext().getString(contentDescription, name, message.getText()));

            // The level tag is what collapse checks to find the NONE rows to hide.
            view.setTag(message.getLevel());

            mIssueListLayout.addView(view);
        }
    }

    /**
     * Colours the status strip from the assessment status and shows the payment status text only
     * for locked items.
     */
    void bindStatus(PaymentItem item) {
        PaymentDetails details = item.getDetails();

        // For example, AMBER with getSelected true gives green, and AMBER unselected gives amber.
        switch (details.assessmentStatus) {
            case GREEN:
                mStatusView.setBackgroundColor(mGreenColor);
                break;
            case AMBER:
                // a selected amber payment is shown like a green one.
                if (item.getSelected()) {
                    mStatusView.setBackgroundColor(mGreenColor);
                } else {
                    mStatusView.setBackgroundColor(mAmberColor);
                }
                break;
            case RED:
                mStatusView.setBackgroundColor(mRedColor);
                break;
        }

        if (item.getLocked()) {
            mPaymentStatusTextView.setVisibility(View.VISIBLE);
            mPaymentStatusTextView.setText(details.paymentStatus);
        } else {
            mPaymentStatusTextView.setVisibility(View.GONE);
            // Clears the text as well as hiding the view, so a reused holder keeps no status from
            // its previous item.
            mPaymentStatusTextView.setText("");
        }
    }

    /**
     * Builds the comma-separated spoken summary for the summary layout in this order: expanded or
     * collapsed, assessment status (unlocked only), description (if not empty), type, value date,
     * payment status (locked only), payment id, and amount in words. For example, an unlocked
     * GREEN item with no description gives six parts joined by ", ".
     */
    void bindSummaryDescription(PaymentItem item) {
        PaymentDetails details = item.getDetails();

        String label = item.getLabel();

        StringBuilder accessibilityText = new StringBuilder();

        // expanded / collapsed
        if (item.getExpanded())
            accessibilityText.append(getContext().getString(R.string.accessibility_expanded));
        else
            accessibilityText.append(getContext().getString(R.string.accessibility_collapsed));

        // status
        if (!item.getLocked()) {
            // Starts empty, so a status outside the three cases still adds ", " followed by
            // nothing.
            String statusStr = "";
            switch (details.assessmentStatus) {
                case GREEN:
                    statusStr = getContext().getString(R.string.accessibility_payment_ready_to_submit);
                    break;
                case AMBER:
                    // if amber item and it's selected then it's a green one basically.
                    if (item.getSelected()) {
                        statusStr = getContext().getString(R.string.accessibility_payment_ready_to_submit);
                    } else {
                        statusStr = getContext().getString(R.string.accessibility_payment_requires_review);
                    }
                    break;
                case RED:
                    statusStr = getContext().getString(R.string.accessibility_payment_cannot_be_authorised);
                    break;
            }
            accessibilityText.append(", ");
            accessibilityText.append(statusStr);
        }

        // payment description.
        if (TextUtils.isNotEmpty(details.description)) {
            accessibilityText.append(", ");
            accessibilityText.append(getContext().getString(R.string.accessibility_payment_description, details.description));
        }

        // payment type
        accessibilityText.append(", ");
        // Uses the accessibility type label rather than the visible label that bind shows.
        accessibilityText.append(getContext().getString(R.string.accessibility_payment_type, PaymentTypeLabels.getTypeAccessibilityLabel(details.paymentType, getContext())));

        // value date
        String valueDateStr = DateUtils.formatFlexibleDateAsShort(details.valueDate);
        accessibilityText.append(", ");
        accessibilityText.append(getContext().getString(R.string.accessibility_value_date, valueDateStr));

        // status
        if (item.getLocked()) {
            accessibilityText.append(", ");
            accessibilityText.append(getContext().getString(R.string.accessibility_payment_status, details.paymentStatus));
        }

        accessibilityText.append(", ");
        accessibilityText.append(getContext().getString(R.string.accessibility_payment_id, label));

        // total amount
        String amountStr = CurrencyFormatter.formatAmountInWords(details.currency, DecimalParser.parseAmount(details.amount));
        accessibilityText.append(", ");
        // The amount is spoken in words, not as the digits that formatAmount gives for the screen.
        accessibilityText.append(getContext().getString(R.string.accessibility_amount, amountStr));

        mPaymentSummaryLayout.setContentDescription(accessibilityText.toString());
    }

    /**
     * Binds a header row. The row must be a HeaderRow; its section supplies the PaymentItem and
     * the details. Every click handler captures this bind's item, so rebinding replaces them.
     */
    @Override
    public void bind(RowItem row) {
        final PaymentItem item = ((HeaderRow) row).getSection();
        final PaymentDetails details = item.getDetails();
        final String label = item.getLabel();

        mPaymentIdTextView.setText(getContext().getString(R.string.payment_id, details.paymentId));

        String valueDateStr = DateUtils.formatFlexibleDateAsShort(details.valueDate);

        // With no description, the top line shows the type label and the second line only the
        // date; otherwise the second line is the type label, four spaces, then the date.
        if (TextUtils.isEmpty(details.description)) {
            mPaymentDescriptionTextView.setText(PaymentTypeLabels.getTypeLabel(details.paymentType, getContext()));
            mPaymentTypeAndDateTextView.setText(valueDateStr);
        } else {
            mPaymentDescriptionTextView.setText(details.description);
            mPaymentTypeAndDateTextView.setText(PaymentTypeLabels.getTypeLabel(details.paymentType, getContext()) + "    " + valueDateStr);
        }

        String amountStr = CurrencyFormatter.formatAmount(details.currency, DecimalParser.parseAmount(details.amount));
        mPaymentAmountTextView.setText(amountStr);

        // detach the listener before the checked state is restored.
        mCheckBox.setOnCheckedChangeListener(null);

        // Setting accessibility description

        mCheckBox.setContentDescription(getContext().getString(R.string.payment_accept_authorisation) + ", " + getContext().getString(R.string.accessibility_payment_id, label));

        // Stores the status name as a string tag on the content view. GREEN hides the
        // issues-and-checkbox wrapper, AMBER shows it with a checkbox only when the item is
        // included, and RED shows it with no checkbox.
        switch (details.assessmentStatus) {
            case GREEN:
                mContentView.setTag("GREEN");

                mIssuesAndCheckboxLayout.setVisibility(View.GONE);
                break;
            case AMBER:
                mContentView.setTag("AMBER");

                mIssuesAndCheckboxLayout.setVisibility(View.VISIBLE);

                // An AMBER item that is not included gets no new listener, so its hidden checkbox
                // stays detached after the earlier null.
                if (item.getIncluded()) {
                    mCheckBox.setVisibility(View.VISIBLE);
                    mCheckBox.setChecked(item.getSelected());
                    mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            dispatchCheckedChange(item, checked, compoundButton);
                        }
                    });
                } else {
                    mCheckBox.setVisibility(View.GONE);
                }
                break;
            case RED:
                mContentView.setTag("RED");

                mIssuesAndCheckboxLayout.setVisibility(View.VISIBLE);
                mCheckBox.setVisibility(View.GONE);
                break;
        }

        // The order matters: bindIssues must fill the rows before updateExpansion walks them.
        bindStatus(item);
        bindIssues(item);
        updateExpansion(item);
        bindSummaryDescription(item);

        // The item count both picks the plural form and fills the format argument; for example, 1
        // selects the singular form and 3 the plural one.
        String formattedPaymentItemCount = getContext().getResources().getQuantityString(
                R.plurals.payment_summary_payment_items,
                details.numberOfItems,
                details.numberOfItems);

        mNumberOfItemsTextView.setText(formattedPaymentItemCount);

        mNumberOfItemsTextView.setContentDescription(
                getContext().getString(
                        R.string.accessibility_for_payment_id,
                        formattedPaymentItemCount,
                        label));

        mPaymentHistoryLabel.setContentDescription(
                getContext().getString(
                        R.string.accessibility_payment_history_link,
                        label));

        // A tap on the summary goes to the header listener with the item captured here.
        i.a(mPaymentSummaryLayout,  new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dispatchHeaderClick(item);
            }
        });

        // The line count is only known after layout, so the check runs in a posted Runnable. An
        // amount that wraps onto more than one line stacks the id and amount vertically; otherwise
        // the layout is set back to horizontal so a reused holder does not stay vertical.
        mPaymentAmountTextView.post(new Runnable() {
            @Override
            public void run() {
                if (mPaymentAmountTextView.getLineCount() > 1) {
                    mPaymentIdAndAmountLayout.setOrientation(LinearLayout.VERTICAL);
                } else if (mPaymentIdAndAmountLayout.getOrientation() != LinearLayout.HORIZONTAL) {
                    mPaymentIdAndAmountLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
        });

        // A tap on the details layout is passed to the history listener, together with the tapped
        // view.
        i.a(mPaymentDetailsLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchHistoryClick(item, view);
            }
        });

        // A tap on the history layout is passed to the details listener, together with the tapped
        // view.
        i.a(mPaymentHistoryLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchDetailsClick(item, view);
            }
        });
    }

    /**
     * Each dispatch method reads its weak reference when the event happens and does nothing if no
     * listener is set or it has been collected.
     */
    protected void dispatchCheckedChange(PaymentItem item, boolean checked, CompoundButton check) {
        CheckedChangeListener listener = checkedListener.get();

        if (listener != null)
            listener.onCheckedChange(item, checked);
    }

    protected void dispatchHeaderClick(PaymentItem item) {
        HeaderClickListener listener = headerListener.get();

        if (listener != null) {
            listener.onHeaderClick(item);
        }
    }

    protected void dispatchHistoryClick(PaymentItem item, View view) {
        HistoryClickListener listener = historyListener.get();

        if (listener != null) {
            listener.onHistoryClick(item, view);
        }
    }

    protected void dispatchDetailsClick(PaymentItem item, View view) {
        DetailsClickListener listener = detailsListener.get();

        if (listener != null) {
            listener.onDetailsClick(item, view);
        }
    }

    /**
     * The callback receives the PaymentItem that was captured when the row was last bound.
     */
    public interface HeaderClickListener {
        void onHeaderClick(PaymentItem item);
    }

    public interface CheckedChangeListener {
        void onCheckedChange(PaymentItem item, boolean checked);
    }

    public interface HistoryClickListener {
        void onHistoryClick(PaymentItem item, View view);
    }

    public interface DetailsClickListener {
        void onDetailsClick(PaymentItem item, View view);
    }
}
