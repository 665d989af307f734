/*
 * Builds the ordered row list for the payment authorisation screen from an AuthorisationSummary2,
 * and maps each row's view type to a holder and a layout. setSummary rebuilds the whole list
 * without notifying, so a notifyDataChanged or other notification must follow it before the list
 * redraws. refreshSummaryItems instead edits the existing list and sends change, insert and remove
 * notifications for single rows. onBindViewHolder passes the row at a position to the holder's
 * bind, which casts it to the row class it expects.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.ActionRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.ButtonRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.FooterRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.HeaderItem;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.HeaderRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.NoticeRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.StatusRow;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PaymentAuthorisationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, type 1 rows get a ScrollingPaymentDetailsViewHolder, which is given the parent
     * RecyclerView so that it can scroll expanded cards into view.
     */
    private final boolean useScrollingHolders;

    public PaymentAuthorisationAdapter(boolean useScrollingHolders) {
        this.useScrollingHolders = useScrollingHolders;
    }

    /**
     * Rows in display order. This is null until setSummary first runs, and each later call
     * replaces it with a new list. refreshSummaryItems uses it without a null check, so setSummary
     * must run first.
     */
    private List<RowItem> items;
    /**
     * Weak references, so the adapter does not keep the listeners reachable. Once a listener is
     * collected, get() returns null and new holders receive null.
     */
    private WeakReference<PaymentDetailsViewHolder.HeaderClickListener> firstDetailsListener = new WeakReference<>(null);
    private WeakReference<PaymentDetailsViewHolder.CheckedChangeListener> secondDetailsListener = new WeakReference<>(null);
    private WeakReference<PaymentDetailsViewHolder.HistoryClickListener> thirdDetailsListener = new WeakReference<>(null);
    private WeakReference<PaymentDetailsViewHolder.DetailsClickListener> fourthDetailsListener = new WeakReference<>(null);
    private WeakReference<PaymentButtonViewHolder.SubmitListener> buttonListener = new WeakReference<>(null);

    /**
     * Maps the summary's status colour to a header view type: GREEN gives 2, AMBER gives 3 and RED
     * gives 4. It returns null for NONE, in which case setSummary adds no header row.
     */
    private HeaderItem createHeaderItem(AuthorisationSummary2 authorisationSummary) {
        HeaderItem headerItem = null;

        if (authorisationSummary.getStatus() != AuthorisationSummary2.StatusColour.NONE) {
            int itemType = -1;
            switch (authorisationSummary.getStatus()) {
            case GREEN:
                itemType = 2;
                break;
            case AMBER:
                itemType = 3;
                break;
            case RED:
                itemType = 4;
                break;
            default:
                break;
            }

            headerItem = new HeaderItem(authorisationSummary.getStatusTitle(), authorisationSummary.getStatusMessage(), itemType);
        }
        return headerItem;
    }

    /**
     * Replaces items with a new list in a fixed order: an optional status header; then amber,
     * green and red payment rows, with amber first whatever the header colour; a notice row when
     * the total count is positive; a button row when any payment is selected; a footer row when
     * footer text is present; and an action row followed by a status row when a submit state is
     * set. Example: a GREEN summary with two amber items and one green item, total count 3, one
     * selected payment, no footer and submit state NONE gives a header, three payment rows, a
     * notice and a button, six rows in all.
     */
    public void setSummary(AuthorisationSummary2 authorisationSummary) {
        items = new ArrayList<>();

        HeaderItem headerItem = createHeaderItem(authorisationSummary);
        if (headerItem != null) {
            items.add(headerItem);
        }

        for (PaymentItem paymentItem : authorisationSummary.getAmberItems()) {
            items.add(new HeaderRow(paymentItem));
        }

        for (PaymentItem paymentItem : authorisationSummary.getGreenItems()) {
            items.add(new HeaderRow(paymentItem));
        }

        for (PaymentItem paymentItem : authorisationSummary.getRedItems()) {
            items.add(new HeaderRow(paymentItem));
        }

        if (authorisationSummary.getTotalCount() > 0) {
            items.add(new NoticeRow(authorisationSummary));
        }

        if (CollectionUtils.isNotEmpty(authorisationSummary.getSelectedPayments())) {
            ButtonRow row = new ButtonRow(authorisationSummary);
            items.add(row);
        }

        if (TextUtils.isNotEmpty(authorisationSummary.getFooterText())) {
            items.add(new FooterRow(authorisationSummary));
        }

        // The action and status rows are added together. With the footer row they form the
        // trailing block that refreshSummaryItems places a new total row in front of.
        if (authorisationSummary.getSubmitState() != AuthorisationSummary2.SubmitState.NONE) {
            ActionRow actionRow = new ActionRow(authorisationSummary);
            items.add(actionRow);

            StatusRow statusRow = new StatusRow(authorisationSummary);
            items.add(statusRow);

        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Brings the shown list in line with a changed selection without rebuilding it. It rebinds the
     * status header and the rows of types 5 and 8. It removes, inserts or rebinds the type 7 row
     * depending on whether any payment is selected. Rows of other types are not rebound.
     */
    public void refreshSummaryItems(AuthorisationSummary2 authorisationSummary) {
        if (items.size() > 0 && (items.get(0).getViewType() == 3 || items.get(0).getViewType() == 2 || items.get(0).getViewType() == 4)) {
            notifyItemChanged(0);
        }

        boolean hasActionButton = authorisationSummary.getSubmitState() != AuthorisationSummary2.SubmitState.NONE;
        // The type 7 row should exist exactly when a payment is selected, which is the same test
        // setSummary uses before adding a ButtonRow.
        boolean shouldHaveTotal = CollectionUtils.isNotEmpty(authorisationSummary.getSelectedPayments());
        boolean foundTotal = false;
        // totalIndex is recorded even for a row that is then removed. It is read only when
        // shouldHaveTotal is true, and in that case no removal happens.
        int totalIndex = -1;

        // Walk backwards so that removing a row doesn't shift the rows still to be visited
        for (int index = items.size()-1 ; index >= 0 ; index--) {

            // Type 7 rows are bound by PaymentTotalAmountsViewHolder, which reads a ButtonRow.
            // That is why the insert below adds a ButtonRow.
            switch (items.get(index).getViewType()) {
                // button row
                case 5:
                    notifyItemChanged(index);
                    break;

                // total amounts row
                case 7:
                    foundTotal = true;
                    totalIndex = index;
                    if (!shouldHaveTotal) {
                        // Need to remove
                        items.remove(index);
                        // Notify right after each removal so that RecyclerView's positions stay in
                        // step with items.
                        notifyItemRemoved(index);
                    }
                    break;

                // summary row
                case 8:
                    notifyItemChanged(index);
                    break;

                default:
                    break;
            }
        }

        if (shouldHaveTotal && !foundTotal) {
            // Insert the total row before the trailing row(s)
            int pos = items.size();
            // The loop stops at 0, so a list made only of trailing rows gets the new row at index
            // 0.
            while (pos > 0 && (items.get(pos - 1) instanceof FooterRow || items.get(pos - 1) instanceof ActionRow || items.get(pos - 1) instanceof StatusRow)) {
                pos--;
            }
            // Example: six rows ending in FooterRow, ActionRow and StatusRow give pos 3, so the new
            // row lands just before those three.
            ButtonRow buttonRow = new ButtonRow(authorisationSummary);
            items.add(pos, buttonRow);
            notifyItemInserted(pos);
        } else if (shouldHaveTotal && totalIndex >= 0) {
            // Rebind the total row so that it shows the latest total
            timber.log.Timber.d("Accessibility updating total amount at position : " + totalIndex, new Object[0]);
            // totalIndex is still accurate here because the walk above removes only type 7 rows,
            // and removes none when shouldHaveTotal is true.
            notifyItemChanged(totalIndex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 to 4 share one header layout and are styled in bind. Types 6 and 9 share the
        // disclaimer layout but use holders that read different row classes.
        PaymentItemViewHolder viewHolder;

        switch (viewType) {
            case 1: {
                View view = inflateItem(R.layout.view_payment_authorisation_details, parent);
                PaymentDetailsViewHolder paymentDetailsHolder;
                if (useScrollingHolders) {
                    // The cast holds because RecyclerView passes itself as the parent when it asks
                    // for a holder.
                    paymentDetailsHolder = new ScrollingPaymentDetailsViewHolder(view, (RecyclerView) parent);
                } else {
                    paymentDetailsHolder = new PaymentDetailsViewHolder(view);
                }

                // Listeners are read only here, at creation, and a holder keeps them across
                // recycling. A listener set later reaches only holders created afterwards.
                paymentDetailsHolder.setCheckedChangeListener(secondDetailsListener.get());
                paymentDetailsHolder.setHeaderClickListener(firstDetailsListener.get());
                paymentDetailsHolder.setHistoryClickListener(thirdDetailsListener.get());
                paymentDetailsHolder.setDetailsClickListener(fourthDetailsListener.get());

                viewHolder = paymentDetailsHolder;
                break;
            }

            case 2:
                viewHolder = new PaymentHeaderViewHolder(inflateItem(R.layout.view_payment_authorisation_header, parent));
                break;

            case 3:
                viewHolder = new PaymentHeaderViewHolder(inflateItem(R.layout.view_payment_authorisation_header, parent));
                break;

            case 4:
                viewHolder = new PaymentHeaderViewHolder(inflateItem(R.layout.view_payment_authorisation_header, parent));
                break;

            case 5:
                PaymentButtonViewHolder paymentButtonViewHolder = new PaymentButtonViewHolder(inflateItem(R.layout.view_payment_authorisation_button, parent));
                paymentButtonViewHolder.setSubmitListener(buttonListener.get());
                viewHolder = paymentButtonViewHolder;
                break;

            case 6:
                viewHolder = new PaymentDisclaimerViewHolder(inflateItem(R.layout.view_payment_authorisation_disclaimer, parent));
                break;

            case 7:
                viewHolder = new PaymentTotalAmountsViewHolder(inflateItem(R.layout.view_payment_authorisation_total_amounts, parent));
                break;

            case 8:
                viewHolder = new PaymentSummaryViewHolder(inflateItem(R.layout.view_payment_authorisation_summary, parent));
                break;

            case 9:
                viewHolder = new PaymentNppDisclaimerViewHolder(inflateItem(R.layout.view_payment_authorisation_disclaimer, parent));
                break;

            default:
                throw new IllegalArgumentException("Unknown viewType: " + viewType);

        }

        return viewHolder;
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself. Passing parent still
     * gives the view layout params suited to it.
     */
    private View inflateItem(@LayoutRes int layoutId, ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * Every holder from onCreateViewHolder extends PaymentItemViewHolder, so this cast holds. The
     * holder's bind then casts the row to its own expected class and throws if the class differs.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PaymentItemViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.safeSizeOf(this.items);
    }

    public void setFirstDetailsListener(PaymentDetailsViewHolder.HeaderClickListener listener) {
        firstDetailsListener = new WeakReference<>(listener);
    }

    public void setSecondDetailsListener(PaymentDetailsViewHolder.CheckedChangeListener listener) {
        secondDetailsListener = new WeakReference<>(listener);
    }

    public void setThirdDetailsListener(PaymentDetailsViewHolder.HistoryClickListener listener) {
        thirdDetailsListener = new WeakReference<>(listener);
    }

    public void setFourthDetailsListener(PaymentDetailsViewHolder.DetailsClickListener listener) {
        fourthDetailsListener = new WeakReference<>(listener);
    }

    public void setButtonListener(PaymentButtonViewHolder.SubmitListener listener) {
        this.buttonListener = new WeakReference<>(listener);
    }
}
