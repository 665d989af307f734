/*
 * Fills a PaymentItem's visible text, spoken text and flags from its Payment. It uses a
 * ResourceProvider for localised strings and a PermissionCache for whether the payment's type can
 * be authorised. A payment type code is turned into the PaymentType enum via getEnum, then looked
 * up in a fixed table of label and accessibility string resources. A type with no table entry
 * falls back to the unknown pair. populate writes the fields in an order its last step depends on,
 * because the checkbox label reads the earlier values back from the item.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl.display;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Derive string labels for payment types
 */
public class PaymentTypeFormatter {

    /**
     * Shared by the UNKNOWN table entry and by the fallback in labelsFor, so both paths give
     * identical text.
     */
    private static final PaymentTypeLabels unknownLabels = new PaymentTypeLabels(R.string.payment_type_unknown, R.string.payment_type_unknown_accessibility);

    private static final Map<PaymentInformation.PaymentType, PaymentTypeLabels> labelsByType;
    static
    {
        Map<PaymentInformation.PaymentType, PaymentTypeLabels> map = new HashMap<>(PaymentInformation.PaymentType.values().length);

        map.put(PaymentInformation.PaymentType.BPAY,                        new PaymentTypeLabels(R.string.payment_type_bpay, R.string.payment_type_bpay_accessibility));
        map.put(PaymentInformation.PaymentType.DIRECT_CREDIT,               new PaymentTypeLabels(R.string.payment_type_direct_credit, R.string.payment_type_direct_credit_accessibility));
        map.put(PaymentInformation.PaymentType.DIRECT_CREDIT_GDES,          new PaymentTypeLabels(R.string.payment_type_direct_credit_gdes, R.string.payment_type_direct_credit_gdes_accessibility));
        map.put(PaymentInformation.PaymentType.DIRECT_DEBIT,                new PaymentTypeLabels(R.string.payment_type_direct_debit, R.string.payment_type_direct_debit_accessibility));
        map.put(PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_CREDIT,   new PaymentTypeLabels(R.string.payment_type_direct_link_direct_credit, R.string.payment_type_direct_link_direct_credit_accessibility));
        map.put(PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_DEBIT,    new PaymentTypeLabels(R.string.payment_type_direct_link_direct_debit, R.string.payment_type_direct_link_direct_debit_accessibility));
        map.put(PaymentInformation.PaymentType.DOMESTIC,                    new PaymentTypeLabels(R.string.payment_type_domestic, R.string.payment_type_domestic_accessibility));
        map.put(PaymentInformation.PaymentType.EXECUTIVE_PAYROLL,           new PaymentTypeLabels(R.string.payment_type_executive_payroll, R.string.payment_type_executive_payroll_accessibility));
        map.put(PaymentInformation.PaymentType.INTERNATIONAL,               new PaymentTypeLabels(R.string.payment_type_international, R.string.payment_type_international_accessibility));
        map.put(PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER,     new PaymentTypeLabels(R.string.payment_type_linked_account_transfer, R.string.payment_type_linked_account_transfer_accessibility));
        map.put(PaymentInformation.PaymentType.NAB_PAYMENTS,                new PaymentTypeLabels(R.string.payment_type_nab_payments, R.string.payment_type_nab_payments_accessibility));
        map.put(PaymentInformation.PaymentType.PAYROLL,                     new PaymentTypeLabels(R.string.payment_type_payroll, R.string.payment_type_payroll_accessibility));
        map.put(PaymentInformation.PaymentType.UNKNOWN,                     unknownLabels);

        // Wrapped only after all entries are put, so the table cannot change once the class is
        // initialised.
        labelsByType = Collections.unmodifiableMap(map);
    }

    /**
     * Pairs the resource for the visible type label with the resource for its spoken form.
     */
    private static class PaymentTypeLabels {
        private final @StringRes int labelRes;
        private final @StringRes int accessibilityRes;

        private PaymentTypeLabels(@StringRes int label, @StringRes int accessibility) {
            this.labelRes = label;
            this.accessibilityRes = accessibility;
        }
    }

    /**
     * Mutates the given item in place and returns that same instance, so the caller may ignore the
     * return value or chain on it.
     */
    public static final PaymentItem populate(PaymentItem item, ResourceProvider resources, PermissionCache permissionCache) {
        Payment payment     = item.getPayment();

        // Generate the items summary
        String itemsSummary = resources.getQuantityString(R.plurals.payment_summary_payment_items, payment.noOfItems, payment.noOfItems);
        item.setItemsSummary(itemsSummary);

        // Payment ID
        item.setPaymentIdLabel(resources.getString(R.string.payment_id, payment.paymentId));
        item.setPaymentIdAccessibility(resources.getString(R.string.accessibility_assess_with_paymentId, AccessibilityUtils.spellDigits(payment.paymentId)));

        // Description
        item.setDescription(payment.description);
        item.setDescriptionAccessibility(resources.getString(R.string.accessibility_description, payment.description));

        // Value Date
        String valueDate = DateUtils.formatShortDate(DateUtils.parseFlexibleDate(payment.valueDate));
        item.setValueDate(valueDate);
        item.setValueDateAccessibility(resources.getString(R.string.accessibility_value_date, valueDate));

        // Payment Type
        item.setPaymentType(getTypeLabel(payment.paymentTypeCode, resources));
        // The type's own accessibility resource is resolved first, then wrapped in the
        // accessibility_payment_type template.
        item.setPaymentTypeAccessibility(resources.getString(R.string.accessibility_payment_type, getTypeAccessibilityLabel(payment.paymentTypeCode, resources)));

        // Amount
        String formattedAmount = CurrencyFormatter.formatAmount(payment.currency, DecimalParser.parseAmount(payment.amount));
        String amountAccessibility = resources.getString(R.string.accessibility_amount, formattedAmount);

        item.setAmount(formattedAmount);
        item.setAmountAccessibility(amountAccessibility);

        // Flags for expansion and enabled state
        item.setExpanded(payment.updated);

        // The permission is checked for this payment's type, so two payments with the same status
        // can differ in enabled state.
        boolean canAuthorisePayment = permissionCache.canAuthorisePayment(PaymentInformation.PaymentType.getEnum(payment.paymentTypeCode));
        item.setEnabled(canAuthorisePayment);

        // Auth required
        item.setAuthRequired(payment.paymentStatusCode == Payment.PaymentStatusCode.REQUIRES_AUTHORISATION);

        if (item.isAuthRequired()) {
            // The second argument is the total count of authorisations, built as done plus
            // remaining. With 1 done and 2 remaining, the resource receives 1 and 3.
            item.setStatusText(
                resources.getString(
                    R.string.payment_list_require_auth,
                    payment.nbrAuthsDone,
                    payment.nbrAuthsDone + payment.nbrAuthsRemaining
                )
            );
            item.setStatusAccessibility(
                resources.getString(
                    R.string.payment_list_require_auth_accessibility,
                    payment.nbrAuthsDone,
                    payment.nbrAuthsDone + payment.nbrAuthsRemaining
                )
            );
        } else {
            // For every other status, the raw status string is shown and spoken unchanged.
            item.setStatusText(payment.paymentStatus);
            item.setStatusAccessibility(payment.paymentStatus);
        }

        // Formulate the accessibility label
        item.setCheckboxAccessibility(resources.getString(R.string.accessibility_payment_checkbox_payment, item.getValueDate(), item.getDescription(), item.getAmount(), itemsSummary));

        return item;
    }

    /**
     * Returns the user-visible label to describe the given payment type
     */
    public static String getTypeLabel(@NonNull String paymentTypeCodeName, @NonNull ResourceProvider resources) {
        // Any code that does not resolve to a mapped type yields the unknown label rather than
        // failing.
        return resources.getString(labelsFor(paymentTypeCodeName).labelRes);
    }

    /**
     * Returns the accessibility-specific label for the given payment type
     */
    public static String getTypeAccessibilityLabel(@NonNull String paymentTypeCodeName, @NonNull ResourceProvider resources) {
        return resources.getString(labelsFor(paymentTypeCodeName).accessibilityRes);
    }

    @NonNull
    private static PaymentTypeLabels labelsFor(@NonNull String paymentTypeCodeName) {
        PaymentInformation.PaymentType paymentType = PaymentInformation.PaymentType.getEnum(paymentTypeCodeName);
        // A type missing from the table, including a null result from getEnum, fails containsKey
        // and gets the unknown labels.
        return labelsByType.containsKey(paymentType) ? labelsByType.get(paymentType) : unknownLabels;
    }
}
