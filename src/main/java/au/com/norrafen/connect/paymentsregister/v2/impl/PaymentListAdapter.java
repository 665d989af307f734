/*
 * Shows a payment selection as a list of rows plus a loading footer, on top of a base adapter with
 * header and footer support. setSelection stores the selection, and the count, view type, holder
 * creation and binding all read it; rows with an empty description get the shorter layout. Each
 * bind copies one item's text and accessibility labels into the row's views, and content taps and
 * checkbox changes go out through a weakly held listener. The authorise checkbox shows only when
 * the selection and the item both require authorisation and the item is enabled.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentItem;
import au.com.norrafen.connect.paymentsregister.v2.impl.display.PaymentSelection;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.DelayedVisibilityAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

import java.lang.ref.WeakReference;

public class PaymentListAdapter extends DelayedVisibilityAdapter {

    /**
     * Callbacks for a tap on a row's content and for a change to its authorise checkbox; both
     * receive the PaymentItem the row shows.
     */
    public interface PaymentSelectionListener {
        void onPaymentSelected(PaymentItem item);
        void onPaymentAuthoriseChanged(PaymentItem item, boolean checked);
    }

    private PaymentSelection paymentList;
    /**
     * Held weakly so the adapter does not keep the listener alive; starting from an empty
     * reference lets get() be called without a null check, and an unset or collected listener
     * means events are dropped.
     */
    private WeakReference<PaymentSelectionListener> listener = new WeakReference<>(null);

    /**
     * Read only in bindFooterViewHolder, so a change takes effect when the footer is rebound,
     * which showFooter and hideFooter force through notifyDataSetChanged.
     */
    private boolean footerVisible = false;
    private boolean footerLoadingMore = false;
    /**
     * While true, each checkbox listener unticks its box straight away; the field is read when a
     * box changes, so rows need no rebind.
     */
    private boolean checkboxesDisabled = false;
    private Context context;

    public PaymentListAdapter(Context context, boolean showHeaderWhenEmpty, boolean showFooterWhenEmpty) {
        super(showHeaderWhenEmpty, showFooterWhenEmpty);

        this.context = context;
    }

    /**
     * Replaces the whole list and rebinds every row. A row hidden under a selection that needs no
     * authorisation shows its authorise controls again once rebound under one that does.
     */
    public void setSelection(@NonNull PaymentSelection selection) {
        this.paymentList = selection;
        notifyDataSetChanged();
    }

    public void setListener(PaymentSelectionListener selectionListener) {
        this.listener = new WeakReference<>(selectionListener);
    }

    @Override
    public int getDataCount() {
        // A null selection or a null item list counts as zero rows, so a count can be asked for
        // before setSelection has run.
        return paymentList == null || paymentList.getItems() == null ? 0 : paymentList.getItems().size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // Unlike getDataCount, this assumes a selection is set. A description that
        // TextUtils.isEmpty accepts gives type 1; any other text gives type 0.
        return TextUtils.isEmpty(paymentList.getItems().get(position).getDescription()) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {

        View includeInflatedLayout = null;

        // Type 0 mean item have description, type 1 mean item have no description
        if (viewType == 0) {
            includeInflatedLayout = inflateItemView(parent, R.layout.view_list_payment_item);
        } else {
            includeInflatedLayout = inflateItemView(parent, R.layout.view_list_payment_item_without_description);
        }


        final PaymentViewHolder viewHolder = new PaymentViewHolder(includeInflatedLayout);

        i.a(viewHolder.container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere in the checkbox container acts as a tap on the checkbox, toggling
                // it and running the change listener set in bindDataViewHolder.
                viewHolder.paymentAuthoriseCheckbox.performClick();
            }
        });

        i.a(viewHolder.paymentContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the holder may have moved or been
                // rebound since it was created; NO_POSITION means the holder is not tied to a list
                // slot, so the tap is ignored.
                final int position = viewHolder.getAdapterPosition();

                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                final PaymentItem item = paymentList.getItems().get(position);

                final PaymentSelectionListener selectionListener = listener.get();
                if (selectionListener != null) {
                    selectionListener.onPaymentSelected(item);
                }
            }
        });

        // A selection that needs no authorisation hides the checkbox for this holder until it is
        // rebound under a selection that requires authorisation.
        if (!paymentList.isAuthRequired()) {
           viewHolder.hideAuthoriseControls();
        }

        return viewHolder;
    }

    public void registerEmptyObserver() {
        // Turns on the immediate untick in every checkbox listener, including those already
        // installed.
        checkboxesDisabled = true;
    }

    public void updateEmptyView() {
        checkboxesDisabled = false;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int externalPosition) {
        final int position = holder.getAdapterPosition();

        final PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        final PaymentItem item = paymentList.getItems().get(position);

        viewHolder.paymentNumberOfItems.setText(item.getItemsSummary());

        viewHolder.paymentIdDisplay.setText(item.getPaymentIdLabel());
        viewHolder.paymentIdDisplay.setContentDescription(item.getPaymentIdAccessibility());

        // Null for rows inflated from the layout without a description, whose lookup is optional
        // in the binding.
        if (viewHolder.paymentDescription != null) {
            viewHolder.paymentDescription.setText(item.getDescription());
            viewHolder.paymentDescription.setContentDescription(item.getDescriptionAccessibility());
        }

        viewHolder.paymentValueDate.setText(item.getValueDate());
        viewHolder.paymentValueDate.setContentDescription(item.getValueDateAccessibility());

        viewHolder.paymentType.setText(item.getPaymentType());
        viewHolder.paymentType.setContentDescription(item.getPaymentTypeAccessibility());

        viewHolder.paymentAmount.setText(item.getAmount().toString());
        viewHolder.paymentAmount.setContentDescription(item.getAmountAccessibility());

        // Shown when isExpanded is true and removed from layout otherwise.
        viewHolder.paymentWarning.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
        // Set content description on the warning icon so that accessibility can announce it
        if (item.isExpanded()) {
		    viewHolder.paymentWarning.setContentDescription(context.getString(R.string.accessibility_payment_warning_layout));
        }

        // Exactly one status view is visible: an item that needs authorisation uses the need-auth
        // text inside its layout, and any other item uses the normal text. Both get the same
        // status text and description.
        if (item.isAuthRequired()) {
            viewHolder.paymentRequiredAuthTextNeedAuth.setText(item.getStatusText());
            viewHolder.paymentRequiredAuthTextNeedAuth.setContentDescription(item.getStatusAccessibility());
            viewHolder.paymentRequiredAuthTextNeedAuthLayout.setVisibility(View.VISIBLE);
            viewHolder.paymentRequiredAuthTextNormal.setVisibility(View.GONE);
        } else {
            viewHolder.paymentRequiredAuthTextNormal.setText(item.getStatusText());
            viewHolder.paymentRequiredAuthTextNormal.setContentDescription(item.getStatusAccessibility());
            viewHolder.paymentRequiredAuthTextNeedAuthLayout.setVisibility(View.GONE);
            viewHolder.paymentRequiredAuthTextNormal.setVisibility(View.VISIBLE);
        }

        final CharSequence checkboxAccessibility = item.getCheckboxAccessibility();
        viewHolder.paymentAuthoriseCheckbox.setContentDescription(checkboxAccessibility);
        // The old listener is removed before setChecked, so restoring the item's state on a reused
        // row reports no change for either the old item or this one.
        viewHolder.paymentAuthoriseCheckbox.setOnCheckedChangeListener(null);
        viewHolder.paymentAuthoriseCheckbox.setChecked(item.isSelected());
        // Each bind installs a fresh listener that captures this bind's item, so the callback
        // reports the item the row showed when it was bound.
        viewHolder.paymentAuthoriseCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final PaymentSelectionListener selectionListener = listener.get();
                // Forcing the box off from inside this listener does not call it again (the box
                // skips nested calls), so the selection listener gets the tick alone and refuses it
                // at the limit.
                if (checkboxesDisabled) {
                    viewHolder.paymentAuthoriseCheckbox.setChecked(false);
                } else {
                    viewHolder.paymentAuthoriseCheckbox.announceForAccessibility(checkboxAccessibility);
                }

                if (selectionListener != null) {
                    selectionListener.onPaymentAuthoriseChanged(item, isChecked);
                }
            }
        });

        // Clears the flag set by hideAuthoriseControls when the holder was created under a
        // selection that needed no authorisation, so the visibility calls below take effect again.
        if (paymentList.isAuthRequired()) {
            viewHolder.hidden = false;
        }
        // Example: an enabled item that requires authorisation, under a selection that requires
        // it, gets VISIBLE. If either item flag is false, both views go INVISIBLE and keep their
        // layout space. Under a selection that needs no authorisation, a holder created under such
        // a selection stays GONE, and any other holder turns INVISIBLE.
        if (paymentList.isAuthRequired() && item.isEnabled() && item.isAuthRequired()) {
            viewHolder.makeAuthoriseVisible();
        } else {
            viewHolder.makeAuthoriseInvisible();
        }
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        final View itemView = inflateItemView(parent, R.layout.view_list_payment_footer);
        return new PaymentFooterViewHolder(itemView);
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        final PaymentFooterViewHolder footerViewHolder = (PaymentFooterViewHolder) holder;
        // The footer holder stays in the list. Hiding it sets GONE and also collapses its size to
        // 0 by 0, and showing it sets wrap-content height and full width.
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) footerViewHolder.itemView.getLayoutParams();

        if (footerVisible) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            footerViewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            footerViewHolder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        footerViewHolder.itemView.setLayoutParams(layoutParams);

        // The spinner is updated only while the footer is visible and a selection is set;
        // otherwise it keeps its last state.
        if (footerVisible && paymentList != null) {
            if (footerLoadingMore) {
                footerViewHolder.showLoading();
            } else {
                footerViewHolder.hideLoading();
            }
        }
    }

    private View inflateItemView(ViewGroup parent, @LayoutRes int layout) {
        // Passing the parent supplies RecyclerView layout params, which the footer's
        // getLayoutParams cast relies on; attachToRoot is false because the RecyclerView attaches
        // holder views itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public void showFooter() {
        // Both flags always change together, so in this class a visible footer always shows its
        // spinner.
        footerVisible = true;
        footerLoadingMore = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        footerLoadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow list position, not item identity, so an item that moves to another position
        // gets a different id.
        return position;
    }

    /**
     * Holds one payment row's views. While hidden is set, the two visibility methods leave the
     * checkbox and container untouched.
     */
    static class PaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_payment_id)
        TextView paymentIdDisplay;
        @Nullable
        @BindView(R.id.txt_payment_description)
        TextView paymentDescription;
        @BindView(R.id.txt_payment_value_date)
        TextView paymentValueDate;
        @BindView(R.id.txt_payment_type)
        TextView paymentType;
        @BindView(R.id.txt_payment_amount)
        TextView paymentAmount;
        @BindView(R.id.txt_payment_num_items)
        TextView paymentNumberOfItems;
        @BindView(R.id.checkbox_authorise)
        CheckBox paymentAuthoriseCheckbox;
        @BindView(R.id.img_payment_warning)
        ImageView paymentWarning;
        @BindView(R.id.txt_payment_require_auth)
        View paymentRequiredAuth;
        @BindView(R.id.txt_payment_require_auth_text_need_auth)
        TextView paymentRequiredAuthTextNeedAuth;
        @BindView(R.id.txt_payment_require_auth_text_need_auth_layout)
        View paymentRequiredAuthTextNeedAuthLayout;
        @BindView(R.id.txt_payment_require_auth_text_normal)
        TextView paymentRequiredAuthTextNormal;
        @BindView(R.id.checkbox_container)
        View container;
        @BindView(R.id.payment_content)
        View paymentContent;

	    /**
	     * Set by hideAuthoriseControls and cleared when the row is rebound under a selection that
	     * requires authorisation.
	     */
	    boolean hidden = false;

        PaymentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void hideAuthoriseControls() {
            paymentAuthoriseCheckbox.setVisibility(View.GONE);
            container.setVisibility(View.GONE);

            hidden = true;
        }

        public void makeAuthoriseInvisible() {
            // Does nothing while hidden, so a holder hidden at creation stays GONE until
            // bindDataViewHolder clears the flag.
            if (hidden) { return; }
            paymentAuthoriseCheckbox.setVisibility(View.INVISIBLE);
            container.setVisibility(View.INVISIBLE);
        }
        public void makeAuthoriseVisible() {
            if (hidden) { return; }
            paymentAuthoriseCheckbox.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
    }

    static class PaymentFooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar_payments_list_footer)
        ProgressBar paymentLoadingMoreProgress;

        PaymentFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showLoading() {
            paymentLoadingMoreProgress.setVisibility(View.VISIBLE);
        }

        public void hideLoading() {
            paymentLoadingMoreProgress.setVisibility(View.GONE);
        }
    }
}
