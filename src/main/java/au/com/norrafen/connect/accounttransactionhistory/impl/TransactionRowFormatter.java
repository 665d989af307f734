/*
 * Fills a TransactionRowModel's display strings from its Transaction. In the same pass it builds
 * one comma-separated accessibility description from the date, an optional running balance, the
 * narrative, the description and the amount in words. Strings come from the ResourceProvider; the
 * Context is used only to style the amount text.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Transaction;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;

public class TransactionRowFormatter {
    private final ResourceProvider stringProvider;
    private final Context context;

    public TransactionRowFormatter(ResourceProvider stringProvider, Context context) {
        this.stringProvider = stringProvider;
        this.context = context;
    }

    /**
     * row.getTransaction() must be non-null. setShowRunningBalance must be called before this
     * method, because that flag decides whether the balance is spoken. The reference text is
     * displayed but is not part of the content description.
     */
    public void fillRow(@NonNull final TransactionRowModel row) {
        final Transaction transaction = row.getTransaction();
        final StringBuilder content = new StringBuilder();

        // Date
        final String date = DateUtils.formatRelativeDate(transaction.getDate());
        row.setDate(date);
        content.append(date);

        // Running balance
        final String currency = transaction.getCurrency();
        final BigDecimal amount = transaction.getAmount();
        final BigDecimal balance = transaction.getRunningBalance();
        // With no running balance, the row's balance text is left as it was, not cleared.
        if (balance != null) {
            row.setRunningBalanceText(CurrencyFormatter.formatCurrency(currency, balance, true));
            if (row.isShowRunningBalance()) {
                final String words = CurrencyFormatter.formatAmountInWords(currency, balance);
                content.append(", ").append(stringProvider
                        .getString(R.string.accessibility_running_balance, words));
            }
        }

        // Narrative or description
        String description;
        String narrative = transaction.getNarrativeDescription();
        description = transaction.getDescription();
        // A narrative equal to the transaction id is replaced by the CT0125 string. An empty
        // narrative makes the narrative field fall back to the description and adds nothing to the
        // spoken text, so the description is read only once.
        if (TextUtils.isNotEmpty(narrative)) {
            final String transId = transaction.getTransactionId();
            narrative = narrative.equals(transId) ? stringProvider.getString(R.string.CT0125) : narrative;
            row.setNarrativeDescription(narrative);
            content.append(", ").append(narrative);
        } else {
            row.setNarrativeDescription(description);
        }
        row.setDescription(description);
        content.append(", ").append(description);

        // Reference
        final String refNumber = transaction.getReferenceNumber();
        if (TextUtils.isNotBlank(refNumber)) {
            final String refText;
            // A reference of exactly 15 or 16 characters, all digits, is treated as a card number
            // and only its last four digits are shown: 1234567890123456 gives 3456. Anything else,
            // such as 14 digits or a mix with letters, is shown in full as a reference number. A
            // blank reference leaves the reference text unchanged.
            if (!(refNumber.length() == 15 || refNumber.length() == 16) || !refNumber.matches("\\d+")) {
                // It's a regular reference
                refText = stringProvider.getString(R.string.txt_reference_no, refNumber);
            } else {
                // It looks like a PAN
                final String trimmedRefNumber = refNumber.substring(refNumber.length() - 4, refNumber.length());
                refText = stringProvider.getString(R.string.txt_card_ending, trimmedRefNumber);
            }
            row.setReferenceText(refText);
        }

        // Amount
        row.setAmountText(CurrencyFormatter.styleAmount(context,
                CurrencyFormatter.formatCurrency(currency, amount, true)));
        content.append(", ").append(CurrencyFormatter.formatAmountInWords(currency, amount));


        row.setContentDescription(content.toString());
    }
}
