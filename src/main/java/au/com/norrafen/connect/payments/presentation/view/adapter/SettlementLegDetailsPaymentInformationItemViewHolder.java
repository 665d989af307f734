/*
 * Renders one settlement leg of a payment: debit account name, BSB and account, rate source, FX
 * rate, FX deal number, debit amount and settlement amount. bind first resolves a RateType from
 * the leg's rate source string, the payment subtype and the refinance flag. That one value then
 * decides which rate and FX rows appear and which amount the debit row shows. Amounts go through
 * PaymentInfoFormatter.SummaryBuilder: build gives the visible text and buildWithPrefix the spoken
 * description. Each branch sets visibility explicitly, so rows hidden for one leg come back when a
 * recycled holder binds a leg that needs them.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.ui.WrapTextRelativeLayout;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.SettlementLegItem;
import au.com.norrafen.connect.sdk.payments.domain.SettlementLeg;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationBeneficiaryDetails;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformationToAccount;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.BindView;
import butterknife.ButterKnife;

class SettlementLegDetailsPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

    @BindView(R.id.settlement_details_account_name)
    TextView mAccountName;
    @BindView(R.id.settlement_details_name_and_bsb)
    NabBsbAndAccountNumberView mName;
    @BindView(R.id.settlement_details_rate_source)
    TextView mRateSource;
    @BindView(R.id.settlement_details_rate_source_label)
    TextView mRateSourceLabel;
    @BindView(R.id.settlement_details_fx_label)
    TextView mFxLabel;
    @BindView(R.id.settlement_details_fx)
    TextView mFx;
    @BindView(R.id.settlement_details_rate_label)
    TextView mRateLabel;
    @BindView(R.id.settlement_details_rate)
    TextView mRate;
    @BindView(R.id.settlement_details_settlement_amount)
    WrapTextRelativeLayout mSettlementAmount;
    @BindView(R.id.settlement_details_debit_amount)
    WrapTextRelativeLayout mDebitAmount;

    /**
     * Rate source categories. Only the first three codes are matched against
     * SettlementLeg.rateSourceStr. UNKNOWN, NFCA and NOT_APPLICABLE are reached only through the
     * empty-source and fallback branches of resolveRateType.
     */
    enum RateType {
        RATE_TYPE_REAL_TIME_RATE("REAL_TIME_RATE"),
        RATE_TYPE_BANK_TO_CONVERT("BANK_TO_CONVERT"),
        RATE_TYPE_NFCA("NFCA"),
        RATE_TYPE_AVAILABLE_FX_DEALS("FX_DEAL"),
        RATE_TYPE_UNKNOWN("UNKNOWN"),
        RATE_TYPE_NA("NOT_APPLICABLE");

        private String code;

        RateType(final String value) {
            this.code = value;
        }

        @Override
        public String toString() {
            // Returns the code, so toString output can be compared with code strings as bind and
            // buildDebitAmount do.
            return String.valueOf(this.code);
        }
    }

    SettlementLegDetailsPaymentInformationItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    void bind(ListItem listItem) {
        final SettlementLegItem settlementLegItem = (SettlementLegItem) listItem;
        final PaymentInformation paymentInfo = settlementLegItem.getInformation();

        final SettlementLeg settlementLeg = settlementLegItem.getSettlementLeg();

        // A null or empty debit account name falls back to a not-available string.
        mAccountName.setText(getDebitAccountName(settlementLeg));

        // The BSB and account view is hidden only when both parts are empty. If just one is
        // present, both values are still passed to setAccountDetails.
        if (TextUtils.isEmpty(settlementLeg.accountNumber) && TextUtils.isEmpty(settlementLeg.bsb)) {
            mName.setVisibility(View.GONE);
        }
        else {
            mName.setVisibility(View.VISIBLE);
            mName.setAccountDetails(settlementLeg.bsb, settlementLeg.accountNumber);
        }

        // paymentInfo.refinanceInfo is read directly here, so it must be non-null for every
        // settlement leg item.
        RateType rateType = resolveRateType(settlementLeg, paymentInfo.paymentSubType, paymentInfo.refinanceInfo.refinance);
        mRateSource.setText(getRateSourceText(rateType));

        // NFCA, NOT_APPLICABLE and BANK_TO_CONVERT show no rate. REAL_TIME_RATE, FX_DEAL and
        // UNKNOWN show the rate row, so fxRate must be non-null for those legs.
        if (RateType.RATE_TYPE_NFCA.equals(rateType) ||
                RateType.RATE_TYPE_NA.equals(rateType) || RateType.RATE_TYPE_BANK_TO_CONVERT.equals(rateType)) {
            hideRateFields();
        }
        else {
            mRate.setVisibility(View.VISIBLE);
            mRateLabel.setVisibility(View.VISIBLE);
            // toPlainString avoids exponent notation, so a rate of 1E-5 prints as 0.00001 before
            // the trailing zeros are stripped.
            String fxRate = StringUtils.stripTrailingZeros(settlementLeg.fxRate.toPlainString());
            // Only real-time rates get the indicative suffix, with a separate spoken suffix.
            // FX_DEAL and UNKNOWN show the bare number, and this method leaves their content
            // description unchanged.
            if (RateType.RATE_TYPE_REAL_TIME_RATE.equals(rateType)) {
                mRate.setText(fxRate + " " + context.getString(R.string.payment_information_settlement_details_fx_indicative_label));
                mRate.setContentDescription(fxRate + " " + context.getString(R.string.payment_information_settlement_details_accessibility_fx_indicative_label));
            }
            else {
                mRate.setText(fxRate);
            }
        }

        // The FX deal row appears only for FX_DEAL legs. The visible text shows efxNumber as is
        // (empty when null), while the spoken text spells its digits out.
        if (RateType.RATE_TYPE_AVAILABLE_FX_DEALS.equals(rateType)) {
            mFx.setVisibility(View.VISIBLE);
            mFxLabel.setVisibility(View.VISIBLE);
            mFx.setText(context.getString(R.string.payment_information_settlement_details_accessibility_fx_label, StringUtils.nullToEmpty(settlementLeg.efxNumber)));
            mFx.setContentDescription(context.getString(R.string.payment_information_settlement_details_accessibility_fx_label, AccessibilityUtils.spellDigits(settlementLeg.efxNumber)));
        }
        else {
            hideFxFields();
        }

        mDebitAmount.setLabel(R.string.payment_information_settlement_details_debit_amount_label);
        // Comparing the code with the resolved type's toString is the same test as rateType being
        // BANK_TO_CONVERT. Such legs show a fixed string instead of an amount, for both text and
        // description.
        if (RateType.RATE_TYPE_BANK_TO_CONVERT.code.equals(rateType.toString())) {
            mDebitAmount.setText(R.string.payment_information_ratesource_btc_without_sa);
            mDebitAmount.setTextContentDescription(R.string.payment_information_ratesource_btc_without_sa);
        } else {
            // The type is passed as its code string, which buildDebitAmount compares with NFCA's
            // code.
            PaymentInfoFormatter.SummaryBuilder debitAmountBuilder = buildDebitAmount(settlementLeg, rateType.toString());
            mDebitAmount.setText(debitAmountBuilder.build());
            mDebitAmount.setTextContentDescription(debitAmountBuilder.buildWithPrefix());
        }

        // The settlement amount is built for every rate type, including BANK_TO_CONVERT. See
        // buildSettlementAmount for when it comes from the beneficiary totals instead of the leg.
        final PaymentInfoFormatter.SummaryBuilder toAmount = buildSettlementAmount(settlementLeg, paymentInfo.refinanceInfo.refinance, paymentInfo.beneficiaryDetails, paymentInfo.toAccount);

        mSettlementAmount.setLabel(R.string.payment_information_settlement_details_settlement_amount_label);
        mSettlementAmount.setText(toAmount.build());
        mSettlementAmount.setTextContentDescription(toAmount.buildWithPrefix());
    }

    private String getDebitAccountName(final SettlementLeg settlementLeg) {
        if (TextUtils.isEmpty(settlementLeg.debitAccountName)) {
            return context.getString(R.string.payment_information_account_na);
        }
        else {
            return settlementLeg.debitAccountName;
        }
    }

    /**
     * Chooses the amount for the debit row. The leg's settlement amount and currency are used when
     * both currencies are AUD, when the rate type is NFCA, or when the debit currency or debit
     * amount is null. Otherwise the debit amount and currency are used. For example, debit USD 100
     * settling AUD 150 shows USD 100, while a null debit currency settling EUR 90 shows EUR 90.
     * Both paths mark the amount as international and take the leg's debit flag.
     */
    private PaymentInfoFormatter.SummaryBuilder buildDebitAmount(SettlementLeg settlementLeg, String rateType) {
        if (("AUD".equals(settlementLeg.debitAmountCurrency) && "AUD".equals(settlementLeg.settlementAmountCurrency)) ||
                ((settlementLeg.debitAmountCurrency == null) && "AUD".equals(settlementLeg.settlementAmountCurrency)) || RateType.RATE_TYPE_NFCA.code.equals(rateType) ||
                (settlementLeg.debitAmountCurrency == null) || (settlementLeg.debitAmount == null)) {
            PaymentInfoFormatter.SummaryBuilder settlementAmount = new PaymentInfoFormatter.SummaryBuilder(context);
            settlementAmount.setCurrency(settlementLeg.settlementAmountCurrency);
            settlementAmount.setAmount(settlementLeg.settlementAmount);
            settlementAmount.setInternational(true);
            settlementAmount.setDebit(settlementLeg.isDebit);
            return settlementAmount;
        }
        else {
            PaymentInfoFormatter.SummaryBuilder debitAmount = new PaymentInfoFormatter.SummaryBuilder(context);
            debitAmount.setCurrency(settlementLeg.debitAmountCurrency);
            debitAmount.setAmount(settlementLeg.debitAmount);
            debitAmount.setInternational(true);
            debitAmount.setDebit(settlementLeg.isDebit);
            return debitAmount;
        }
    }

    /**
     * Chooses the amount for the settlement row. The beneficiary's total amount and currency, with
     * the to-account's debit flag, are used only when all three hold: the raw rateSourceStr is
     * REAL_TIME_RATE or FX_DEAL, the payment is not a refinance, and the leg lacks a debit
     * currency or debit amount. The test uses rateSourceStr, not the resolved RateType.
     * beneficiaryDetails and toAccount are dereferenced only on that first path.
     */
    private PaymentInfoFormatter.SummaryBuilder buildSettlementAmount(SettlementLeg settlementLeg, boolean isRefinance, PaymentInformationBeneficiaryDetails beneficiaryDetails, PaymentInformationToAccount toAccount) {
        if ((RateType.RATE_TYPE_REAL_TIME_RATE.code.equals(settlementLeg.rateSourceStr) || RateType.RATE_TYPE_AVAILABLE_FX_DEALS.code.equals(settlementLeg.rateSourceStr)) && !isRefinance &&
                (settlementLeg.debitAmountCurrency == null || settlementLeg.debitAmount == null)) {
            PaymentInfoFormatter.SummaryBuilder thirdPartyAmount = new PaymentInfoFormatter.SummaryBuilder(context);
            thirdPartyAmount.setCurrency(beneficiaryDetails.totalAmountCurrency);
            thirdPartyAmount.setAmount(beneficiaryDetails.totalAmount);
            thirdPartyAmount.setInternational(true);
            thirdPartyAmount.setDebit(toAccount.counterIsDebit);
            return thirdPartyAmount;
        }
        else {
            PaymentInfoFormatter.SummaryBuilder settlementAmount = new PaymentInfoFormatter.SummaryBuilder(context);
            settlementAmount.setCurrency(settlementLeg.settlementAmountCurrency);
            settlementAmount.setAmount(settlementLeg.settlementAmount);
            settlementAmount.setInternational(true);
            settlementAmount.setDebit(settlementLeg.isDebit);
            return settlementAmount;
        }
    }

    /**
     * The checks run in order. An exact match on one of the three known codes wins. An empty
     * source gives NOT_APPLICABLE for a refinance, NFCA for any subtype other than base-to-base
     * currency (including a null subtype, since equals on the constant returns false), and
     * NOT_APPLICABLE for base-to-base. Any other non-empty string, such as an unrecognised code,
     * gives UNKNOWN.
     */
    private RateType resolveRateType(SettlementLeg leg, PaymentInformation.PaymentSubtype paymentSubtype, boolean isRefinance) {
        if (RateType.RATE_TYPE_BANK_TO_CONVERT.code.equals(leg.rateSourceStr))
            return RateType.RATE_TYPE_BANK_TO_CONVERT;
        else if (RateType.RATE_TYPE_REAL_TIME_RATE.code.equals(leg.rateSourceStr))
            return RateType.RATE_TYPE_REAL_TIME_RATE;
        else if (RateType.RATE_TYPE_AVAILABLE_FX_DEALS.code.equals(leg.rateSourceStr))
            return RateType.RATE_TYPE_AVAILABLE_FX_DEALS;
        else if (TextUtils.isEmpty(leg.rateSourceStr) && isRefinance) {
            return RateType.RATE_TYPE_NA;
        }
        else if (TextUtils.isEmpty(leg.rateSourceStr) &&
                !PaymentInformation.PaymentSubtype.INTERNATIONAL_BASE_TO_BASE_CURRENCY.equals(paymentSubtype)) {
            return RateType.RATE_TYPE_NFCA;
        }
        else if (TextUtils.isEmpty(leg.rateSourceStr) &&
                PaymentInformation.PaymentSubtype.INTERNATIONAL_BASE_TO_BASE_CURRENCY.equals(paymentSubtype)) {
            return RateType.RATE_TYPE_NA;
        }
        else {
            return RateType.RATE_TYPE_UNKNOWN;
        }
    }

    /**
     * UNKNOWN falls to the default branch, so an unrecognised source shows a blank rate source.
     */
    private String getRateSourceText(RateType rateType) {
        switch (rateType) {
            case RATE_TYPE_NFCA:
                return context.getString(R.string.payment_information_ratesource_nfca);
            case RATE_TYPE_AVAILABLE_FX_DEALS:
                return context.getString(R.string.payment_information_ratesource_fxdeal);
            case RATE_TYPE_BANK_TO_CONVERT:
                return context.getString(R.string.payment_information_ratesource_btc);
            case RATE_TYPE_REAL_TIME_RATE:
                return context.getString(R.string.payment_information_ratesource_rtr);
            case RATE_TYPE_NA:
                return context.getString(R.string.payment_information_ratesource_na);
            default:
                return "";
        }
    }

    private void hideFxFields() {
        mFx.setVisibility(View.GONE);
        mFxLabel.setVisibility(View.GONE);
    }

    /**
     * The label and value are hidden together so no label is left without its value.
     */
    private void hideRateFields() {
        mRate.setVisibility(View.GONE);
        mRateLabel.setVisibility(View.GONE);
    }
}
