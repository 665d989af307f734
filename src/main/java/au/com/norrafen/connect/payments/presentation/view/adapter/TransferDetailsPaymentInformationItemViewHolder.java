/*
 * Binds a PaymentInformationItem into the transfer-details row: both accounts, the debit and
 * credit amounts, the rate source, the exchange rate, the exchange-rate contract id and a
 * pending-new-beneficiary marker. Which rate-related views show depends on the rateSource string.
 * Each branch sets visibility both ways because RecyclerView reuses a holder for other items and
 * would otherwise keep whatever an earlier item hid. rateSourceLabel maps known rate-source codes
 * to display strings.
 */
package au.com.norrafen.connect.payments.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.common.ui.WrapTextRelativeLayout;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter;
import au.com.norrafen.connect.payments.formatting.PaymentInfoFormatter.SummaryBuilder;
import au.com.norrafen.connect.payments.model.items.ListItem;
import au.com.norrafen.connect.payments.model.items.PaymentInformationItem;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabBsbAndAccountNumberView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class TransferDetailsPaymentInformationItemViewHolder extends PaymentInformationViewHolder {

  @BindView(R.id.transfer_details) View mLayout;
  @BindView(R.id.transfer_details_balancing_name) TextView mBalancingAccountName;
  @BindView(R.id.transfer_details_balancing_account) NabBsbAndAccountNumberView mBalancingAccount;
  @BindView(R.id.transfer_details_counter_name) TextView mCounterAccountName;
  @BindView(R.id.transfer_details_counter_account) NabBsbAndAccountNumberView mCounterAccount;
  @BindView(R.id.transfer_details_rate_source) TextView mRateSource;
  @BindView(R.id.transfer_details_rate_label) TextView mRateLabel;
  @BindView(R.id.transfer_details_rate) TextView mRate;
  @BindView(R.id.transfer_details_fx_label) TextView mFxLabel;
  @BindView(R.id.transfer_details_fx) TextView mFx;
  @BindView(R.id.transfer_details_credit_amount) WrapTextRelativeLayout mTransferDetailsCreditAmount;
  @BindView(R.id.transfer_details_debit_amount) WrapTextRelativeLayout mTransferDetailsDebitAmount;
  @BindView(R.id.transfer_details_indicative) TextView mIndicative;
  @BindView(R.id.transfer_details_balancing_account_new_beneficiary_details) View mNewBeneficiaryDetailsView;

  TransferDetailsPaymentInformationItemViewHolder(final View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
  }

  @Override
  void bind(final ListItem item) {
    // The adapter routes type-9 rows here, so the item must be a PaymentInformationItem.
    final PaymentInformationItem paymentInformationItem = (PaymentInformationItem) item;
    final PaymentInformation paymentInformation = paymentInformationItem.getInformation();

    // Show ui elements we know we will need to display
    mLayout.setVisibility(View.VISIBLE);

    // Bind data to ui elements
    String toAccountNameString = context.getString(R.string.payment_information_transfer_details_credit_account, StringUtils.nullToEmpty(paymentInformation.toAccount.accountName));
    // The balancing views show the destination (toAccount) under the credit-account label, and the
    // counter views below show the source (fromAccount) under the debit-account label.
    mBalancingAccountName.setText(toAccountNameString);
    mBalancingAccount.setAccountDetails(StringUtils.nullToEmpty(paymentInformation.toAccount.bsb), StringUtils.nullToEmpty(paymentInformation.toAccount.accountNumber));
    mCounterAccountName.setText(context.getString(R.string.payment_information_transfer_details_debit_account, paymentInformation.fromAccount.accountName));
    mCounterAccount.setAccountDetails(StringUtils.nullToEmpty(paymentInformation.fromAccount.bsb), StringUtils.nullToEmpty(paymentInformation.fromAccount.accountNumber));
    // A raw code with no mapping in rateSourceLabel, such as "NFCA (FCA)", is shown unchanged.
    mRateSource.setText(rateSourceLabel(paymentInformation.transferDetails.rateSource));

    // Debit Amount
    SummaryBuilder debitAmountBuilder = new SummaryBuilder(context);
    // Both amount builders take the same international flag and differ only in debit versus credit
    // and in which amount and currency they read.
    debitAmountBuilder.setAmount(paymentInformation.transferDetails.debitAmount);
    debitAmountBuilder.setCurrency(paymentInformation.transferDetails.debitAmountCurrency);
    debitAmountBuilder.setInternational(PaymentInfoFormatter.isInternational(paymentInformation));
    debitAmountBuilder.setDebit(true);

    mTransferDetailsDebitAmount.setLabel(R.string.payment_information_settlement_details_debit_amount_label);
    // The result of build() becomes the visible text, and the result of buildWithPrefix() becomes
    // the content description read by accessibility services.
    mTransferDetailsDebitAmount.setText(debitAmountBuilder.build());
    mTransferDetailsDebitAmount.setTextContentDescription(debitAmountBuilder.buildWithPrefix());

    // Credit Amount
    SummaryBuilder creditAmountBuilder = new SummaryBuilder(context);
    creditAmountBuilder.setAmount(paymentInformation.transferDetails.creditAmount);
    creditAmountBuilder.setCurrency(paymentInformation.transferDetails.creditAmountCurrency);
    creditAmountBuilder.setInternational(PaymentInfoFormatter.isInternational(paymentInformation));
    creditAmountBuilder.setDebit(false);

    mTransferDetailsCreditAmount.setLabel(R.string.payment_information_transfer_details_credit_amount);
    mTransferDetailsCreditAmount.setText(creditAmountBuilder.build());
    mTransferDetailsCreditAmount.setTextContentDescription(creditAmountBuilder.buildWithPrefix());

    // Locale.ENGLISH fixes the decimal separator as a point, whatever the device locale.
    final DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
    // Format decimal output to avoid using scientific notation
    final DecimalFormat formatter = new DecimalFormat("0", dfs);
    // Set max fraction which is applicable if the number (doubleValue) is not a whole number
    formatter.setMaximumFractionDigits(340);

    // The "0" pattern keeps at least one integer digit, adds no grouping and drops trailing zeros,
    // so a rate of 0.000075 shows as "0.000075" and 1.0 as "1".
    mRate.setText(formatter.format(paymentInformation.transferDetails.transactionExchangeRate));
    String rate = StringUtils.nullToEmpty(paymentInformation.transferDetails.exchangeRateContractId);
    mFx.setText(context.getString(R.string.payment_information_transfer_details_efx_label, rate));
    // The content description passes the contract id through AccessibilityUtils.spellDigits, while
    // the visible text shows it unchanged.
    mFx.setContentDescription(context.getString(R.string.payment_information_transfer_details_efx_label, AccessibilityUtils.spellDigits(rate)));

    // =============================================================
    // BUSINESS RULE: If rateSource is BANK_TO_CONVERT or NFCA (FCA),
    // mRateLabel and mRate should NOT be displayed
    // =============================================================
    if (paymentInformation.transferDetails.rateSource.equals("BANK_TO_CONVERT")
        || paymentInformation.transferDetails.rateSource.equals("NFCA (FCA)")) {
      // Taken together, the three rules work out as follows. FX_DEAL shows the rate and FX views
      // and hides mIndicative. REAL_TIME_RATE shows the rate and mIndicative and hides FX.
      // BANK_TO_CONVERT and NFCA (FCA) hide all three groups. Any other code shows only the rate.
      mRate.setVisibility(View.GONE);
      mRateLabel.setVisibility(View.GONE);
    } else {
      // Set explicitly because a recycled holder may carry GONE from a previous item.
      mRate.setVisibility(View.VISIBLE);
      mRateLabel.setVisibility(View.VISIBLE);
    }

    // =============================================================
    // BUSINESS RULE: To only display mFXLabel and mFx when rateSource is FX_DEAL
    // =============================================================
    if (!paymentInformation.transferDetails.rateSource.equals("FX_DEAL")) {
      mFx.setVisibility(View.GONE);
      mFxLabel.setVisibility(View.GONE);
    } else {
      mFx.setVisibility(View.VISIBLE);
      mFxLabel.setVisibility(View.VISIBLE);
    }

    // =============================================================
    // BUSINESS RULE: To only display mIndicative when rateSource is REAL_TIME_RATE
    // =============================================================
    if (!paymentInformation.transferDetails.rateSource.equals("REAL_TIME_RATE")) {
      mIndicative.setVisibility(View.GONE);
    } else {
      mIndicative.setVisibility(View.VISIBLE);
    }

    // Shown only while the item reports a pending new beneficiary, and hidden otherwise so that a
    // reused row does not keep an earlier item's marker.
    mNewBeneficiaryDetailsView.setVisibility(paymentInformationItem.isPendingNewBeneficiary()
          ? View.VISIBLE
          : View.GONE);
  }

  /**
   * Maps REAL_TIME_RATE, BANK_TO_CONVERT and FX_DEAL to their string resources and returns any
   * other code unchanged; "FX_DEAL" yields the fxdeal string, while "NFCA (FCA)" comes back as
   * "NFCA (FCA)".
   */
  private String rateSourceLabel(String rateSource) {
    String label = rateSource;
    switch (rateSource) {
      case "REAL_TIME_RATE":
        label = context.getString(R.string.payment_information_ratesource_rtr);
        break;
      case "BANK_TO_CONVERT":
        label = context.getString(R.string.payment_information_ratesource_btc);
        break;
      case "FX_DEAL":
        label = context.getString(R.string.payment_information_ratesource_fxdeal);
        break;
    }
    return label;
  }
}
