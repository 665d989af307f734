/*
 * Feeds a RecyclerView with the result of authorising a batch of payments: a header stating how
 * many succeeded or failed, one details row per paid payment, a totals row, then one details row
 * per entry of the scheduled list. setSummary caches both list sizes, and every count, view type
 * and position mapping is computed from those two counters, so the summary must be set before the
 * list is refreshed. Details rows are bound from the summary's authorisation lookup, and their
 * clicks are passed on through a weakly held PaymentSummaryListener.
 */
package au.com.norrafen.connect.paymentsauthsummary.impl;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentListState;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.PaymentDetailsViewHolder;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.ScrollingPaymentDetailsViewHolder;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.HeaderRow;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.HeaderFooterAdapter;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

public class PaymentAuthorisationSummaryAdapter extends HeaderFooterAdapter implements PaymentDetailsViewHolder.HistoryClickListener,
        PaymentDetailsViewHolder.DetailsClickListener,
        PaymentDetailsViewHolder.HeaderClickListener {
    /**
     * Distinct view type ids for the data rows; PAYMENT_TOTALS is package-visible so the
     * activity's item decoration can detect the row after the totals.
     */
    private static final int PAYMENT_DETAILS = 9181;
    static final int PAYMENT_TOTALS = 9182;
    private static final int FAILED_PAYMENT_DETAILS = 9183;

    private PaymentListState summary;

    /**
     * A weak reference keeps the adapter from holding its listener alive; starting with an empty
     * reference lets the click handlers call get() without a null check on the field.
     */
    private WeakReference<PaymentSummaryListener> listener = new WeakReference<>(null);

    /**
     * Cached sizes of the payments and scheduled payments lists; both stay 0 until setSummary
     * runs, so getDataCount returns 0 before then.
     */
    private int successCount;
    private int failedCount;
    /**
     * Selects the scrolling details holder; fixed for the adapter's life.
     */
    private final boolean useCustomHolder;

    public PaymentAuthorisationSummaryAdapter(final boolean useCustomHolder) {
        super(true, false);
        this.useCustomHolder = useCustomHolder;
    }

    public void setSummary(final PaymentListState summary) {
        this.summary = summary;
        // summary must be non-null here, because getPayments is called on it directly.
        this.successCount = CollectionUtils.safeSizeOf(this.summary.getPayments());
        this.failedCount = CollectionUtils.safeSizeOf(this.summary.getScheduledPayments());
    }

    @Override
    public int getDataCount() {
        // With successes, the data rows are the successes, one totals row, then the failures: 2
        // paid and 3 failed give 6 rows. With no successes only failure rows appear and the totals
        // row is dropped: 0 and 3 give 3.
        return successCount > 0 ? successCount + failedCount + 1 : failedCount;
    }

    @Override
    public int getDataItemViewType(final int position) {
        // Positions are data positions. With successCount 2, positions 0 and 1 are details, 2 is
        // the totals row, and 3 onward are failures; when nothing succeeded every row is a
        // failure.
        if (successCount == 0) {
            return FAILED_PAYMENT_DETAILS;
        }
        else if (position < successCount) {
            return PAYMENT_DETAILS;
        }
        else if (position > successCount) {
            return FAILED_PAYMENT_DETAILS;
        }
        else {
            return PAYMENT_TOTALS;
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(final ViewGroup parent, final int viewType) {

        final RecyclerView.ViewHolder viewHolder;

        if (viewType == PAYMENT_TOTALS) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_payment_confirm_totals_item, parent, false);

            viewHolder = new PaymentTotalsViewHolder(view);
        }
        else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_payment_authorisation_details, parent, false);
            // The scrolling holder needs the parent cast to RecyclerView, and it must also be a
            // PaymentDetailsViewHolder or the cast below throws.
            if (useCustomHolder) {
                viewHolder = new ScrollingPaymentDetailsViewHolder(view, (RecyclerView) parent);
            }
            else {
                viewHolder = new PaymentDetailsViewHolder(view);
            }

            final PaymentDetailsViewHolder viewHolderOne = (PaymentDetailsViewHolder) viewHolder;
            // The adapter registers itself for all three click kinds and forwards each to the
            // listener.
            viewHolderOne.setHeaderClickListener(this);
            viewHolderOne.setHistoryClickListener(this);
            viewHolderOne.setDetailsClickListener(this);
        }
        return viewHolder;
    }

    @Override
    public void bindDataViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int type = getDataItemViewType(position);
        switch (type) {
            case PAYMENT_DETAILS:
            case FAILED_PAYMENT_DETAILS: {
                final PaymentDetails details;
                if (type == PAYMENT_DETAILS) {
                    details = summary.getPayments().get(position);
                }
                else {
                    int itemPos = position;
                    // Failure rows come after the successes and the totals row, so both are
                    // subtracted: with 2 successes, data position 3 maps to scheduled item 0.
                    // Without successes the position is used as it is.
                    if (successCount > 0) {
                        itemPos = position - successCount - 1;
                    }
                    details = summary.getScheduledPayments().get(itemPos);
                }

                // The row shows the PaymentItem found by payment id, not the PaymentDetails
                // itself.
                final PaymentItem payment = summary.getAuthorisation(details.paymentId);
                ((PaymentDetailsViewHolder) holder).bind(new HeaderRow(payment));
            }
            break;
            case PAYMENT_TOTALS:
                ((PaymentTotalsViewHolder) holder).bindTotals();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_payment_receipt_header, parent, false);

        return new HeaderViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        ((HeaderViewHolder) holder).bindHeader();
    }

    @Override
    public void onHeaderClick(final PaymentItem payment) {
        // Clicks are dropped if no listener was set or it has since been collected.
        final PaymentSummaryListener theListener = listener.get();
        if (theListener != null) {
            theListener.onItemClicked(payment);
        }
    }

    @Override
    public void onHistoryClick(final PaymentItem payment, final View view) {
        // History clicks reach the listener as onPaymentExpanded, together with the tapped view.
        final PaymentSummaryListener theListener = listener.get();
        if (theListener != null) {
            theListener.onPaymentExpanded(payment, view);
        }
    }

    @Override
    public void onDetailsClick(final PaymentItem payment, final View view) {
        // Details clicks reach the listener as onPaymentCollapsed.
        final PaymentSummaryListener theListener = listener.get();
        if (theListener != null) {
            theListener.onPaymentCollapsed(payment, view);
        }
    }

    public void setListener(final PaymentSummaryListener theListener) {
        // Replacing the reference drops any earlier listener; passing null turns forwarding off.
        this.listener = new WeakReference<>(theListener);
    }

    public interface PaymentSummaryListener {
        void onItemClicked(PaymentItem payment);

        void onPaymentExpanded(PaymentItem payment, View view);

        void onPaymentCollapsed(PaymentItem payment, View view);
    }

    /**
     * Holder for the single totals row between the successes and the failures; its content comes
     * from the summary's payment ids and failedCount.
     */
    class PaymentTotalsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_total_amount)
        LinearLayout mTotalAmountLayout;
        @BindView(R.id.txt_red_header)
        MessagePanelView mRedHeaderTextView;
        @BindView(R.id.txt_red_header_layout)
        View mRedHeaderLayouot;

        PaymentTotalsViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindTotals() {
            // Holders are reused, so rows from an earlier bind are removed before one text row per
            // payment id is added.
            mTotalAmountLayout.removeAllViews();
            for (String paymentId : summary.getPaymentIds()) {
                TextView paymentTotal = (TextView) LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.view_total_amount, mTotalAmountLayout, false);
                paymentTotal.setText(paymentId);
                mTotalAmountLayout.addView(paymentTotal);
            }

            // The failure banner is hidden when there are no failures, because a reused holder
            // could still show it from an earlier bind.
            if (failedCount > 0) {
                final String failureLabel = itemView.getResources()
                        .getQuantityString(R.plurals.payments_were_not_authorised, failedCount, failedCount);
                final String a11yFailureLabel = itemView.getResources()
                        .getString(R.string.accessibility_payment_error,
                                itemView.getResources()
                                        .getQuantityString(R.plurals.accessibility_payments_were_not_authorised,
                                                failedCount,
                                                failedCount));
                // The label is parsed as HTML for display, while the content description gets the
                // separate accessibility text.
                mRedHeaderTextView.setText(Html.fromHtml(failureLabel));
                mRedHeaderTextView.setContentDescription(a11yFailureLabel);
                mRedHeaderLayouot.setVisibility(View.VISIBLE);
            }
            else {
                mRedHeaderLayouot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the list header; its text depends only on the two counters, not on the summary.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_payment_status_heading)
        MessagePanelView mReviewHeading;

        HeaderViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindHeader() {
            final String successText;
            final String a11ySuccessText;
            // Any success selects panel type 3 and the success plural with successCount; only when
            // nothing succeeded does it use type 2 and the failure wording with failedCount.
            if (successCount > 0) {
                mReviewHeading.setType(3);
                successText = itemView.getResources()
                        .getQuantityString(R.plurals.payments_successfully_authorised, successCount, successCount);
                a11ySuccessText = itemView.getResources()
                        .getQuantityString(R.plurals.accessibility_payments_successfully_authorised,
                                successCount,
                                successCount);
            }
            else {
                mReviewHeading.setType(2);
                successText = itemView.getResources()
                        .getQuantityString(R.plurals.payments_were_not_authorised, failedCount, failedCount);
                a11ySuccessText = itemView.getResources()
                        .getString(R.string.accessibility_payment_error,
                                itemView.getResources()
                                        .getQuantityString(R.plurals.accessibility_payments_were_not_authorised,
                                                failedCount,
                                                failedCount));
            }
            mReviewHeading.setText(Html.fromHtml(successText));
            mReviewHeading.setContentDescription(a11ySuccessText);
        }
    }
}
