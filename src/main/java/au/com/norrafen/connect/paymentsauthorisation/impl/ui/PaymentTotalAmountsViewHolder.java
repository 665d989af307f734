/*
 * Fills a container with one inflated TextView for each selected-payment string in a ButtonRow's
 * summary.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.ButtonRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

public class PaymentTotalAmountsViewHolder extends PaymentItemViewHolder {
    @BindView(R.id.layout_total_amounts)
    ViewGroup mTotalAmountsLayout;

    private LayoutInflater inflater;

    public PaymentTotalAmountsViewHolder(View itemView) {
        super(itemView);
        // The inflater is created once for each holder and reused on every bind.
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    void bind(RowItem item) {
        AuthorisationSummary2 authorisationSummary = ((ButtonRow) item).getConfig();
        // The container is cleared first because the holder is recycled; without this, views from
        // an earlier bind would remain. Example: a holder bound with three selections and then
        // with two ends with exactly two text views.
        mTotalAmountsLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(authorisationSummary.getSelectedPayments())) {

            for (String selectedPayment : authorisationSummary.getSelectedPayments()) {
                // Each view is inflated against the container with attachToRoot false, so it gets
                // the container's layout params, and is then added explicitly.
                TextView textView = (TextView) inflater.inflate(R.layout.view_total_amount, mTotalAmountsLayout, false);
                textView.setText(selectedPayment);
                mTotalAmountsLayout.addView(textView);
            }
        }

    }
}
