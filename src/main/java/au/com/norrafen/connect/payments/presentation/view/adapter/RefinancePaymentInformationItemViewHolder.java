/*
 * Fills the refinance details row from a PaymentInformation's refinance info. The constructor
 * binds the five views. bind then makes the section visible, picks a currency label for both text
 * and speech, and sets the client entity name, the formatted maturity date and the day count.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PaymentInformationItem;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

class RefinancePaymentInformationItemViewHolder extends PaymentInformationViewHolder {
    @BindView(R.id.refinance_details)
    View mLayout;

    @BindView(R.id.refinance_details_refinance)
    TextView mRefinance;

    @BindView(R.id.refinance_details_entity)
    TextView mEntity;

    @BindView(R.id.refinance_details_maturity_date)
    TextView mMaturityDate;

    @BindView(R.id.refinance_details_days)
    TextView mDays;

    RefinancePaymentInformationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    void bind(ListItem listItem) {
        final PaymentInformation information = ((PaymentInformationItem) listItem).getInformation();
        mLayout.setVisibility(View.VISIBLE);

        String currencyCode;
        String currencyDescription;
        // If either the instructed or the equivalent currency is AUD, the label uses AUD and the
        // spoken text spells the letters out. In every other case, including when both are null, a
        // generic in-currency string is used for both.
        if ("AUD".equals(information.refinanceInfo.instructedAmountCurrency)
                || "AUD".equals(information.refinanceInfo.equivalentAmountCurrency)) {
            currencyCode = "AUD";
            currencyDescription = context.getString(R.string.payment_information_refinance_details_accessibility_refinance,
                    AccessibilityUtils.spellDigits("AUD"));
        }
        else {
            currencyCode = context.getString(R.string.payment_information_refinance_details_in_ccy);
            currencyDescription = context.getString(R.string.payment_information_refinance_details_in_ccy_accessibility);
        }

        // The visible text fills the same format string as the AUD description but with
        // currencyCode. In the AUD case that inserts "AUD" as is, and in the other case the
        // in-currency string.
        mRefinance.setText(context.getString(R.string.payment_information_refinance_details_accessibility_refinance, currencyCode));
        mRefinance.setContentDescription(currencyDescription);

        mEntity.setText(StringUtils.nullToEmpty(information.refinanceInfo.clientEntityName));
        // Only a non-empty end date is passed to the formatter. When the date is empty, the
        // maturity date text is not set by this method.
        if (TextUtils.isNotEmpty(information.refinanceInfo.refinanceEndDate)) {
            try {
                mMaturityDate.setText(DateUtils.formatIsoDateTimeAsShort(information.refinanceInfo.refinanceEndDate));
            }
            catch (Exception ex) {
                // an unparseable date leaves the maturity date unset
            }
        }
        mDays.setText(information.refinanceInfo.refinanceDays);
    }
}
