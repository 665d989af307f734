package au.com.norrafen.connect.payments.formatting;

import android.content.Context;

import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;

/**
 * Static helpers that turn PaymentInformation amounts into display text. The from-account side
 * uses totalAmount and isDebit; the to-account side uses transactionAmount and counterIsDebit.
 */
public class PaymentInfoFormatter {

    /**
     * Fluent builder: each setter returns this. Fields never set stay null or false and are passed
     * on as they are.
     */
    public static class SummaryBuilder {
        private boolean debit;
        private String currency;
        private BigDecimal amount;
        private boolean international;
        private String prefix;
        private Context context;

        public SummaryBuilder(Context context) {
            this.context = context;
        }

        public SummaryBuilder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public SummaryBuilder setDebit(boolean debit) {
            this.debit = debit;
            return this;
        }

        public SummaryBuilder setAmount(BigDecimal amount) {
            this.amount = amount;
            return this;
        }

        public SummaryBuilder setInternational(boolean international) {
            this.international = international;
            return this;
        }

        public SummaryBuilder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        /**
         * The international flag becomes formatAmount's showFxpmRate argument.
         */
        public CharSequence build() {
            return formatAmount(context, debit, currency, amount, international);
        }

        /**
         * Uses formatSignedAmount, not formatAmount, so the international flag has no effect here.
         * The prefix is prepended only when it is not empty; a null or empty prefix returns the
         * amount text alone.
         */
        public CharSequence buildWithPrefix() {
            CharSequence amount = formatSignedAmount(context, debit, currency, this.amount);
            if (TextUtils.isNotEmpty(prefix)) {
                return prefix + amount;
            }
            return amount;
        }

    }

    public static final CharSequence buildFromAccountSummary(Context context, PaymentInformation paymentInformation) {
        SummaryBuilder builder = new SummaryBuilder(context);
        return builder.setAmount(paymentInformation.fromAccount.totalAmount)
                .setCurrency(paymentInformation.fromAccount.totalAmountCurrency)
                .setDebit(paymentInformation.fromAccount.isDebit)
                .setInternational(isInternational(paymentInformation))
                .build();
    }

    public static final CharSequence buildFromAccountSummaryWithPrefix(Context context, PaymentInformation paymentInformation, String prefix) {
        SummaryBuilder builder = new SummaryBuilder(context);
        return builder.setAmount(paymentInformation.fromAccount.totalAmount)
                .setCurrency(paymentInformation.fromAccount.totalAmountCurrency)
                .setDebit(paymentInformation.fromAccount.isDebit)
                .setInternational(isInternational(paymentInformation))
                .setPrefix(prefix)
                .buildWithPrefix();
    }

    public static final CharSequence buildToAccountSummary(Context context, PaymentInformation paymentInformation) {
        SummaryBuilder builder = new SummaryBuilder(context);
        return builder.setAmount(paymentInformation.toAccount.transactionAmount)
                .setCurrency(paymentInformation.toAccount.transactionAmountCurrency)
                .setDebit(paymentInformation.toAccount.counterIsDebit)
                .setInternational(isInternational(paymentInformation))
                .build();
    }

    public static final CharSequence buildToAccountSummaryWithPrefix(Context context, PaymentInformation paymentInformation, String prefix) {
        SummaryBuilder builder = new SummaryBuilder(context);
        return builder.setAmount(paymentInformation.toAccount.transactionAmount)
                .setCurrency(paymentInformation.toAccount.transactionAmountCurrency)
                .setDebit(paymentInformation.toAccount.counterIsDebit)
                .setInternational(isInternational(paymentInformation))
                .setPrefix(prefix)
                .buildWithPrefix();
    }

    /**
     * Only fromAccount's validity flag decides the text; the to-account side is not consulted.
     */
    public static final String getTransactionStatusText(Context context, PaymentInformation paymentInformation) {
        return (paymentInformation.fromAccount.transactionStatusIsValid) ?
                context.getString(R.string.payment_information_status_valid) :
                context.getString(R.string.payment_information_status_invalid);
    }

    /**
     * True for either direct debit type, and also for any payment whose from account is not a
     * debit, whatever its type.
     */
    public static final boolean isDirectDebit(PaymentInformation paymentInformation) {
        return PaymentInformation.PaymentType.DIRECT_DEBIT.equals(paymentInformation.paymentType) ||
                PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_DEBIT.equals(paymentInformation.paymentType) ||
                !paymentInformation.fromAccount.isDebit;
    }

    /**
     * A null paymentInformation counts as not international.
     */
    public static final boolean isInternational(PaymentInformation paymentInformation) {
        if (null == paymentInformation) {
            return false;

        }
        return paymentInformation.paymentType.equals(PaymentInformation.PaymentType.INTERNATIONAL);
    }
    /**
     * showFxpmRate is inverted before it reaches formatCurrencyAmount, so the third argument is
     * true exactly when the amount is not international.
     */
    public static final CharSequence formatAmount(Context context, boolean isDebit, String currency, BigDecimal amount, boolean showFxpmRate) {
        String formattedAmount = CurrencyFormatter.formatCurrencyAmount(currency, amount, !showFxpmRate);
        return CurrencyFormatter.styleSignedAmount(context, isDebit, formattedAmount);
    }
    // Debit amounts are shown as negative values
    public static final CharSequence formatSignedAmount(Context context, boolean isDebit, String currency, BigDecimal amount) {
        // Only a positive debit is negated: a debit of 25.00 becomes -25.00, while a debit of
        // -25.00 or 0 is left as it is. Credits are never changed.
        if (isDebit && amount.compareTo(BigDecimal.ZERO) > 0) {
            amount = amount.negate();
        }
        return CurrencyFormatter.formatAmountInWords(currency, amount);
    }
}
