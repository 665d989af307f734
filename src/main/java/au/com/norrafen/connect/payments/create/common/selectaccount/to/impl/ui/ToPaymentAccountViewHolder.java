/*
 * Base view holder for one account row. The constructor has ButterKnife fill the header, the two
 * text lines, the balance layout and the balance text from the item view, and it keeps the item
 * view's Context for subclasses. PaymentAccountAdapter then calls bind with each non-null view
 * model.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public abstract class ToPaymentAccountViewHolder<ToPaymentAccountViewModelT extends PaymentAccountViewModel>
        extends RecyclerView.ViewHolder {

    @BindView(R.id.account_item_layout)
    protected View mRootLayout;
    @BindView(R.id.txt_header)
    protected TextView mTitleTv;
    @BindView(R.id.txt_line_1)
    protected NabTextView mTxtLine1Tv;
    @BindView(R.id.txt_line_2)
    protected NabTextView mTxtLine2Tv;
    @BindView(R.id.layout_balance)
    protected View mBalanceLayout;
    @BindView(R.id.txt_available_balance)
    protected TextView mAvailableBalanceTv;

    protected Context context;

    public ToPaymentAccountViewHolder(View itemView) {
        super(itemView);
        // Binding must run before any subclass code touches the annotated fields; a layout that
        // lacks one of these ids fails here, at construction.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    /**
     * Subclasses fill the bound views here; position is the adapter position passed in at bind
     * time.
     */
    protected abstract void bind(ToPaymentAccountViewModelT toPaymentAccountViewModel, int position);
}
