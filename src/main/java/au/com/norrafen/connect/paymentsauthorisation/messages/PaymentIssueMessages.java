/*
 * Builds user-facing text for payment review. It totals amounts per currency and turns a payment's
 * assessment issues into warning or error messages on its list item. addWarnings and addErrors
 * each replace the item's messages with a new list, so calling both leaves only the second
 * method's messages.
 */
package au.com.norrafen.connect.paymentsauthorisation.messages;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentItem;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentIssueMessages {

    /**
     * Matching is by exact equality between the issue text and a localised string resource.
     */
    public static boolean isTransactionSigningError(@NonNull ResourceProvider resources, @NonNull PaymentAssessmentIssues warning) {

        return resources.getString(R.string.payment_review_bulk_auth_transaction_signing_error).equals(warning.message);

    }

    /**
     * Example: AUD 10.00 and AUD 5.50 give one entry formatted with "$" for 15.50, while AUD 10
     * and USD 3 give two entries with their codes. Entries are sorted as formatted strings, not by
     * amount.
     */
    @NonNull
    public static List<String> summarizeAmounts(@NonNull List<PaymentDetails> paymentDetailsList) {

        Map<String, BigDecimal> amountMap = new HashMap<>();
        for (PaymentDetails paymentDetails : paymentDetailsList) {
            BigDecimal existingAmount = amountMap.get(paymentDetails.currency);
            BigDecimal amount = DecimalParser.parseAmount(paymentDetails.amount);

            if (existingAmount != null) {
                amount = existingAmount.add(amount);
            }
            amountMap.put(paymentDetails.currency, amount);
        }
        List<String> summary = new ArrayList<>(amountMap.size());
        for (String currencyCode : amountMap.keySet()) {
            BigDecimal amount = amountMap.get(currencyCode);
            // "$" replaces the code only when AUD is the one and only currency.
            if (amountMap.size() == 1 && "AUD".equals(currencyCode)) {
                currencyCode = "$";
            }
            summary.add(CurrencyFormatter.formatAmountWithCode(currencyCode, amount));
        }
        Collections.sort(summary);
        return summary;
    }


    /**
     * Collects WARNING-severity issues, with spoken text passed through spellDigits, and adds
     * CT0011 when the payment is marked updated. A payment with neither gets an empty list.
     */
    public static void addWarnings(PaymentItem paymentItem, ResourceProvider resources) {

        PaymentDetails details = paymentItem.getDetails();
        List<PaymentItem.ValidationMessage> messages = new ArrayList<>();

        if (details.hasWarnings && details.issues != null) {

            for (PaymentAssessmentIssues message : details.issues) {
                if ("WARNING".equals(message.severity)) {
                    messages.add(new PaymentItem.ValidationMessage(message.message, AccessibilityUtils.spellDigits(message.message), PaymentItem.MessageLevel.WARNING));
                }
            }
        }

        if (details.updated) {
            messages.add(new PaymentItem.ValidationMessage(resources.getString(R.string.CT0011), resources.getString(R.string.CT0011), PaymentItem.MessageLevel.WARNING));
        }

        paymentItem.setMessages(messages);

    }


    /**
     * Issues with ERROR severity take precedence; signingRequired is checked only when there are
     * no flagged errors or no issue list.
     */
    public static void addErrors(PaymentItem paymentItem, boolean customErrorMessage, ResourceProvider resources) {

        PaymentDetails details = paymentItem.getDetails();
        List<PaymentItem.ValidationMessage> messages = new ArrayList<>();

        if (details.hasErrors && details.issues != null) {

            for (PaymentAssessmentIssues message : details.issues) {
                if ("ERROR".equals(message.severity)) {
                    // A transaction-signing issue is shown as CT0010 rather than as its raw text.
                    if (isTransactionSigningError(resources, message)) {
                        messages.add(new PaymentItem.ValidationMessage(resources.getString(R.string.CT0010), resources.getString(R.string.CT0010), PaymentItem.MessageLevel.ERROR));
                    } else {
                        messages.add(new PaymentItem.ValidationMessage(message.message, AccessibilityUtils.spellDigits(message.message), PaymentItem.MessageLevel.ERROR));
                    }
                }
            }
        } else if (details.signingRequired) {
            messages.add(new PaymentItem.ValidationMessage(resources.getString(R.string.CT0010), resources.getString(R.string.CT0010), PaymentItem.MessageLevel.ERROR));
        }

        paymentItem.setMessages(messages);

    }
}
