/*
 * Turns a PaymentItemCollector into list rows. Each row shows payment details, authorisation text
 * and an authorise checkbox, and an optional footer holds a loading spinner. Rows whose
 * description is empty use a separate layout, and the base adapter calls the data and footer
 * create and bind hooks here. Row taps and checkbox changes are reported through a weakly held
 * listener. Checkbox visibility depends on whether the collector is complete and on each item's
 * flags. checkboxLocked, set by registerEmptyObserver and cleared by updateEmptyView, makes ticked
 * boxes spring back to unchecked.
 */
package au.com.norrafen.connect.paymentsregister.impl;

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

import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItem;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentItemCollector;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.HeaderFooterRecyclerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

import java.lang.ref.WeakReference;

@Deprecated
public class PaymentListAdapter extends HeaderFooterRecyclerAdapter {

    /**
     * Receives row-content taps and every authorise checkbox change, including changes made while
     * the checkboxes are locked.
     */
    public interface PaymentListListener {

        void onPaymentSelected(PaymentItem item);

        void onAuthoriseChanged(PaymentItem item, boolean isChecked);
    }

    /**
     * Row holder; hideAuthorise lasts until the holder is bound while the data is complete.
     */
    static class PaymentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_payment_id)
        TextView paymentIdDisplay;

        @BindView(R.id.txt_payment_description)
        @Nullable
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

        @BindView(R.id.payment_content)
        View paymentContent;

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

        /**
         * Set by hideAuthorise. While it is true, dimAuthorise and showAuthorise do nothing, so
         * the checkbox stays GONE. Only bindDataViewHolder resets it, and only when the data is
         * complete.
         */
        boolean checkboxHidden = false;

        PaymentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * GONE takes the checkbox and its container out of the layout, unlike the INVISIBLE in
         * dimAuthorise, which keeps their space.
         */
        public void hideAuthorise() {
            paymentAuthoriseCheckbox.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            checkboxHidden = true;
        }

        public void dimAuthorise() {
            if (!checkboxHidden) {
                paymentAuthoriseCheckbox.setVisibility(View.INVISIBLE);
                container.setVisibility(View.INVISIBLE);
            }
        }

        public void showAuthorise() {
            if (!checkboxHidden) {
                paymentAuthoriseCheckbox.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
            }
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

    /**
     * Data row view types, chosen in getDataItemViewType by whether the item's description is
     * empty.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_WITHOUT_DESCRIPTION = 1;

    /**
     * Null until setItems is called; getDataCount treats a null collector or a null item list as
     * zero rows.
     */
    private PaymentItemCollector paymentData;

    private Context context;

    /**
     * Weak, so the adapter does not keep the listener alive. Once the listener is collected, taps
     * and checkbox changes still run but are no longer reported.
     */
    private WeakReference<PaymentListListener> listenerRef = new WeakReference<>(null);

    /**
     * footerVisible and footerLoading are only changed together, by showFooter and hideFooter.
     */
    private boolean footerVisible = false;

    private boolean footerLoading = false;

    /**
     * While true, every tick on a row checkbox is undone inside its change callback.
     */
    private boolean checkboxLocked = false;

    public PaymentListAdapter(Context context, boolean isEmptyHeader, boolean isEmptyFooter) {
        super(isEmptyHeader, isEmptyFooter);
        this.context = context;
    }

    public void setItems(@NonNull PaymentItemCollector paymentData) {
        this.paymentData = paymentData;
        // Rebinds every row, so the isComplete-based checkbox rules are applied again to holders
        // that already exist.
        notifyDataSetChanged();
    }

    public void setListener(PaymentListListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public int getDataCount() {
        return paymentData == null || paymentData.getItems() == null ? 0 : paymentData.getItems().size();
    }

    @Override
    public int getDataItemViewType(int position) {
        PaymentItem paymentItem = paymentData.getItems().get(position);
        // An empty description selects the layout without the description view.
        if (TextUtils.isEmpty(paymentItem.getDescription())) {
            return TYPE_WITHOUT_DESCRIPTION;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items shift.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {

        View containerView = null;

        // Every view type other than TYPE_DEFAULT gets the layout without a description, and its
        // holder's paymentDescription stays null.
        if (viewType == TYPE_DEFAULT) {
            containerView = inflateView(parent, R.layout.view_list_payment_item);
        } else {
            containerView = inflateView(parent, R.layout.view_list_payment_item_without_description);
        }

        final PaymentViewHolder holder = new PaymentViewHolder(containerView);

        i.a(holder.container, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the container forwards to the checkbox, which toggles it and fires the
                // change listener set in bindDataViewHolder.
                holder.paymentAuthoriseCheckbox.performClick();
            }

        });

        i.a(holder.paymentContent, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item is read at tap time from the holder's current position, so the tap
                // reports what the row shows now and not what it showed when the holder was
                // created.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return; // ignore invalid positions
                }

                PaymentItem paymentItem = paymentData.getItems().get(adapterPosition);
                PaymentListListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onPaymentSelected(paymentItem);
                }
            }
        });

        // Holders created before the data is complete hide the checkbox until bound with complete data.
        if (!paymentData.isComplete()) {
            holder.hideAuthorise();
        }

        return holder;
    }

    public void registerEmptyObserver() {
        // Only sets checkboxLocked. From now on, ticking any row checkbox is reverted in its
        // callback until updateEmptyView is called.
        checkboxLocked = true;
    }

    public void updateEmptyView() {
        // Only clears the lock. Rows that are already bound see the change on their next tick,
        // because the callback reads the field each time.
        checkboxLocked = false;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PaymentViewHolder paymentHolder = (PaymentViewHolder) holder;

        int adapterPosition = paymentHolder.getAdapterPosition();
        // The listeners below capture this item, so they always report the item the row was last
        // bound to.
        final PaymentItem paymentItem = paymentData.getItems().get(adapterPosition);

        paymentHolder.paymentNumberOfItems.setText(paymentItem.getItemsSummary());
        paymentHolder.paymentIdDisplay.setText(paymentItem.getPaymentIdText());
        paymentHolder.paymentIdDisplay.setContentDescription(paymentItem.getPaymentIdAccessibility());

        // Null for the layout without a description, whose binding looks this view up optionally.
        if (paymentHolder.paymentDescription != null) {
            paymentHolder.paymentDescription.setText(paymentItem.getDescription());
            paymentHolder.paymentDescription.setContentDescription(paymentItem.getDescriptionAccessibility());
        }
        paymentHolder.paymentValueDate.setText(paymentItem.getValueDate());
        paymentHolder.paymentValueDate.setContentDescription(paymentItem.getValueDateAccessibility());
        paymentHolder.paymentType.setText(paymentItem.getPaymentType());
        paymentHolder.paymentType.setContentDescription(paymentItem.getPaymentTypeAccessibility());
        paymentHolder.paymentAmount.setText(paymentItem.getAmount());
        paymentHolder.paymentAmount.setContentDescription(paymentItem.getAmountAccessibility());

        // The warning icon follows isEnabled(): it is shown with its accessibility label when true
        // and is GONE otherwise.
        paymentHolder.paymentWarning.setVisibility(paymentItem.isEnabled() ? View.VISIBLE : View.GONE);

        if (paymentItem.isEnabled()) {
            paymentHolder.paymentWarning.setContentDescription(context.getString(R.string.accessibility_payment_warning_layout));
        }

        // Exactly one of the two auth texts shows: the need-auth layout when the item requires
        // authorisation, the normal text otherwise. Both branches set the same text and label.
        if (paymentItem.requiresAuthorisation()) {
            paymentHolder.paymentRequiredAuthTextNeedAuth.setText(paymentItem.getAuthText());
            paymentHolder.paymentRequiredAuthTextNeedAuth.setContentDescription(paymentItem.getAuthAccessibilityLabel());
            paymentHolder.paymentRequiredAuthTextNeedAuthLayout.setVisibility(View.VISIBLE);
            paymentHolder.paymentRequiredAuthTextNormal.setVisibility(View.GONE);
        } else {
            paymentHolder.paymentRequiredAuthTextNormal.setText(paymentItem.getAuthText());
            paymentHolder.paymentRequiredAuthTextNormal.setContentDescription(paymentItem.getAuthAccessibilityLabel());
            paymentHolder.paymentRequiredAuthTextNeedAuthLayout.setVisibility(View.GONE);
            paymentHolder.paymentRequiredAuthTextNormal.setVisibility(View.VISIBLE);
        }

        final CharSequence description = paymentItem.getCheckboxDescription();
        paymentHolder.paymentAuthoriseCheckbox.setContentDescription(description);
        // Detaching first stops setChecked from firing the recycled holder's earlier callback,
        // which would report the previous row's item to the listener.
        paymentHolder.paymentAuthoriseCheckbox.setOnCheckedChangeListener(null); // clean any previous observer
        paymentHolder.paymentAuthoriseCheckbox.setChecked(paymentItem.isSelected());
        paymentHolder.paymentAuthoriseCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PaymentListListener listener = listenerRef.get();

                // while locked, any check is reverted immediately
                if (checkboxLocked) {
                    // The revert happens inside the callback, but the listener below is still
                    // given the original isChecked value.
                    paymentHolder.paymentAuthoriseCheckbox.setChecked(false);
                } else {
                    // Only unlocked changes are announced, using the description captured when the
                    // row was bound.
                    paymentHolder.paymentAuthoriseCheckbox.announceForAccessibility(description);
                }

                if (listener != null) {
                    listener.onAuthoriseChanged(paymentItem, isChecked);
                }
            }

        });

        // Otherwise the checkbox is dimmed rather than removed; hidden holders stay gone until the data is complete.
        if (paymentData.isComplete()) {
            paymentHolder.checkboxHidden = false;
        }
        // Example: a holder created while the data was incomplete starts GONE. When it is rebound
        // with complete data for a visible item that needs authorisation, the flag is cleared and
        // showAuthorise makes it VISIBLE. For an item that does not need authorisation, it becomes
        // INVISIBLE instead.
        if (paymentData.isComplete() && paymentItem.isVisible() && paymentItem.requiresAuthorisation()) {
            paymentHolder.showAuthorise();
        } else {
            paymentHolder.dimAuthorise();
        }
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View containerView = inflateView(parent, R.layout.view_list_payment_footer);
        return new PaymentFooterViewHolder(containerView);
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        PaymentFooterViewHolder paymentFooterHolder = (PaymentFooterViewHolder) holder;
        // The cast relies on the footer view being a RecyclerView child, which carries
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) paymentFooterHolder.itemView.getLayoutParams();
        if (footerVisible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paymentFooterHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            // Zero size as well as GONE keeps the hidden footer from taking up any room in the
            // list.
            paymentFooterHolder.itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        paymentFooterHolder.itemView.setLayoutParams(layoutParams);

        // The spinner's state is left as it was while the footer is hidden or before any items
        // have been set.
        if (footerVisible && paymentData != null) {
            if (footerLoading) {
                paymentFooterHolder.showLoading();
            } else {
                paymentFooterHolder.hideLoading();
            }
        }
    }

    private View inflateView(ViewGroup parent, @LayoutRes int resId) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    public void showFooter() {
        // Turns the footer on in its loading state, then rebinds everything, footer included.
        footerVisible = true;
        footerLoading = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        // Hides the footer and clears its loading state, then rebinds everything so the footer
        // collapses to zero size.
        footerVisible = false;
        footerLoading = false;
        notifyDataSetChanged();
    }

}
