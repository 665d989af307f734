/*
 * Shows up to three count lines from a NoticeRow's summary: the ready, review and cannot summaries
 * go into the green, amber and red text views.
 */
package au.com.norrafen.connect.paymentsauthorisation.impl.ui;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.paymentsauthorisation.impl.AuthorisationSummary2;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.NoticeRow;
import au.com.norrafen.connect.paymentsauthorisation.impl.ui.rows.RowItem;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

public class PaymentSummaryViewHolder extends PaymentItemViewHolder {
    @BindView(R.id.green_payment_count_tv)
    TextView mGreenPaymentCountTv;

    @BindView(R.id.amber_payment_count_tv)
    TextView mAmberPaymentCountTv;

    @BindView(R.id.red_payment_count_tv)
    TextView mRedPaymentCountTv;

    public PaymentSummaryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bind(RowItem item) {
        // Only NoticeRow items can be bound here; any other row class throws ClassCastException at
        // this cast.
        AuthorisationSummary2 authorisationSummary = ((NoticeRow) item).getConfig();

        // Each line is hidden when its text is empty and shown otherwise. Setting VISIBLE
        // explicitly matters because a recycled holder may still have the view GONE from an
        // earlier bind. Example: with the review text empty and the other two present, only the
        // amber view is gone.
        if (TextUtils.isEmpty(authorisationSummary.getReadySummary())) {
            mGreenPaymentCountTv.setVisibility(View.GONE);
        } else {
            mGreenPaymentCountTv.setVisibility(View.VISIBLE);
            mGreenPaymentCountTv.setText(authorisationSummary.getReadySummary());
        }

        if (TextUtils.isEmpty(authorisationSummary.getReviewSummary())) {
            mAmberPaymentCountTv.setVisibility(View.GONE);
        } else {
            mAmberPaymentCountTv.setVisibility(View.VISIBLE);
            mAmberPaymentCountTv.setText(authorisationSummary.getReviewSummary());
        }

        if (TextUtils.isEmpty(authorisationSummary.getCannotSummary())) {
            mRedPaymentCountTv.setVisibility(View.GONE);
        } else {
            mRedPaymentCountTv.setVisibility(View.VISIBLE);
            mRedPaymentCountTv.setText(authorisationSummary.getCannotSummary());
        }
    }
}
