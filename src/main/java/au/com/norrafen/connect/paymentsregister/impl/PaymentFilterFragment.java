/*
 * Shows a bottom sheet that lists payment filter options from a string array, ticks the option
 * matching the current filter and hands the tapped option back to a listener. onCreate reads the
 * current filter from the fragment arguments. setupDialog then builds the list, and the adapter
 * marks a row as selected when its position equals the filter's int value. Each row's position is
 * stored in its view tag when the row is bound. onClick turns that tag back into a filter,
 * notifies the listener and dismisses the sheet.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

@Deprecated
public class PaymentFilterFragment extends BottomSheetDialogFragment {

    public interface OnFilterSelectedListener {

        void onFilterSelected(PaymentsRegisterContract.PaymentFilter filterType);
    }

    @BindView(R.id.view_payment_filter_list)
    RecyclerView mPaymentFilterRecycleView;

    /**
     * Stays ALL_PAYMENT when the fragment has no arguments.
     */
    private PaymentsRegisterContract.PaymentFilter filterType = PaymentsRegisterContract.PaymentFilter.ALL_PAYMENT;

    @NonNull
    private WeakReference<OnFilterSelectedListener> listenerRef = new WeakReference<>(null);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing KEY_FILTER_TYPE entry falls back to ALL_PAYMENT's int value before it is
            // converted by fromValue.
            filterType = PaymentsRegisterContract.PaymentFilter.fromValue(arguments.getInt("KEY_FILTER_TYPE",
                                                                                           PaymentsRegisterContract.PaymentFilter.ALL_PAYMENT.getValue()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setListener(OnFilterSelectedListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The activity's content view only supplies layout params for inflation; attachToRoot is
        // false, so the view reaches the dialog through setContentView. getActivity() must be
        // non-null here.
        ViewGroup view = (ViewGroup) getActivity().findViewById(android.R.id.content);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_payment_filter, view, false);
        dialog.setContentView(contentView);
        // Binding has to follow setContentView, because the RecyclerView is looked up among the
        // dialog's views.
        ButterKnife.bind(this, dialog);
        mPaymentFilterRecycleView.setHasFixedSize(true);
        mPaymentFilterRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mPaymentFilterRecycleView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The order of this array must match the filter int values, because a row's position is
        // compared with the filter value and converted back into a filter.
        String[] options = getResources().getStringArray(R.array.payment_filter_options);
        mPaymentFilterRecycleView.setAdapter(new PaymentFilterAdapter(options));
    }

    static class PaymentFilterItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_payment_filter_option)
        TextView mTextView;

        @BindView(R.id.tick_iv)
        ImageView mTickIv;

        PaymentFilterItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A selected row gets a formatted accessibility label that includes the option text. The
         * tick uses INVISIBLE rather than GONE, so unselected rows keep the space for it.
         */
        public void bind(String option, boolean isSelected, Context context) {
            mTextView.setText(option);
            if (isSelected) {
                mTextView.setContentDescription(context.getString(R.string.payment_filter_selected_accessibility, option));
            } else {
                mTextView.setContentDescription(option);
            }
            mTickIv.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Non-static, so it can read filterType and listenerRef and call getContext and dismiss on the
     * enclosing fragment.
     */
    class PaymentFilterAdapter extends RecyclerView.Adapter<PaymentFilterItemViewHolder> implements View.OnClickListener {

        String[] options;

        PaymentFilterAdapter(String[] options) {
            this.options = options;
        }

        @Override
        public PaymentFilterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(PaymentFilterItemViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        public PaymentFilterItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_payment_filter_option, parent, false);
            i.a(itemView, this);
            return new PaymentFilterItemViewHolder(itemView);
        }

        public void bindItemViewHolder(PaymentFilterItemViewHolder holder, int position) {
            // The position is stored as an Integer tag for onClick to read. For example, if
            // filterType's value is 1, only the row at position 1 shows the tick.
            holder.itemView.setTag(position);
            holder.bind(options[position], filterType.getValue() == position, getContext());
        }

        @Override
        public int getItemCount() {
            // A null array gives an empty list instead of a NullPointerException.
            return options == null ? 0 : options.length;
        }

        @Override
        public void onClick(View v) {
            OnFilterSelectedListener listener = listenerRef.get();
            if (listener != null) {
                // The cast relies on the tag set in bindItemViewHolder. The sheet is dismissed
                // only while a listener is reachable, so a tap after the reference is cleared
                // leaves the sheet open.
                listener.onFilterSelected(PaymentsRegisterContract.PaymentFilter.fromValue((Integer) v.getTag()));
                dismiss();
            }
        }
    }

}
