/*
 * Turns a payment into the strings and flags of a PaymentItem, and maps payment type codes to
 * pairs of string resources: one label and one accessibility label. A static table, built once and
 * made unmodifiable, links each PaymentType to its pair. lookup converts a raw type code with
 * PaymentType.getEnum and falls back to the unknown pair when the result has no entry. populate
 * uses the ResourceProvider overloads of the label methods, while the Context overloads serve
 * callers that have only a Context.
 */
package au.com.norrafen.connect.paymentsregister.impl.items;

import android.content.Context;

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

@Deprecated
public class PaymentTypeLabels {
    /**
     * Fallback pair, also stored under UNKNOWN, so an UNKNOWN type and any type missing from the
     * table resolve to the same strings.
     */
    private static final LabelResources unknownType = new LabelResources(R.string.payment_type_unknown, R.string.payment_type_unknown_accessibility);

    private static final Map<PaymentInformation.PaymentType, LabelResources> typeLabels;
    static {
        // Initial capacity is the number of PaymentType constants; each put below maps one
        // constant to its label and accessibility resources.
        Map<PaymentInformation.PaymentType, LabelResources> initializer = new HashMap<>(PaymentInformation.PaymentType.values().length);
        initializer.put(PaymentInformation.PaymentType.BPAY,
                new LabelResources(R.string.payment_type_bpay, R.string.payment_type_bpay_accessibility));
        initializer.put(PaymentInformation.PaymentType.DIRECT_CREDIT,
                new LabelResources(R.string.payment_type_direct_credit, R.string.payment_type_direct_credit_accessibility));
        initializer.put(PaymentInformation.PaymentType.DIRECT_CREDIT_GDES,
                new LabelResources(R.string.payment_type_direct_credit_gdes, R.string.payment_type_direct_credit_gdes_accessibility));
        initializer.put(PaymentInformation.PaymentType.DIRECT_DEBIT,
                new LabelResources(R.string.payment_type_direct_debit, R.string.payment_type_direct_debit_accessibility));
        initializer.put(PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_CREDIT,
                new LabelResources(R.string.payment_type_direct_link_direct_credit, R.string.payment_type_direct_link_direct_credit_accessibility));
        initializer.put(PaymentInformation.PaymentType.DIRECT_LINK_DIRECT_DEBIT,
                new LabelResources(R.string.payment_type_direct_link_direct_debit, R.string.payment_type_direct_link_direct_debit_accessibility));
        initializer.put(PaymentInformation.PaymentType.DOMESTIC,
                new LabelResources(R.string.payment_type_domestic, R.string.payment_type_domestic_accessibility));
        initializer.put(PaymentInformation.PaymentType.EXECUTIVE_PAYROLL,
                new LabelResources(R.string.payment_type_executive_payroll, R.string.payment_type_executive_payroll_accessibility));
        initializer.put(PaymentInformation.PaymentType.INTERNATIONAL,
                new LabelResources(R.string.payment_type_international, R.string.payment_type_international_accessibility));
        initializer.put(PaymentInformation.PaymentType.LINKED_ACCOUNT_TRANSFER,
                new LabelResources(R.string.payment_type_linked_account_transfer, R.string.payment_type_linked_account_transfer_accessibility));
        initializer.put(PaymentInformation.PaymentType.NAB_PAYMENTS,
                new LabelResources(R.string.payment_type_nab_payments, R.string.payment_type_nab_payments_accessibility));
        initializer.put(PaymentInformation.PaymentType.PAYROLL,
                new LabelResources(R.string.payment_type_payroll, R.string.payment_type_payroll_accessibility));
        initializer.put(PaymentInformation.PaymentType.UNKNOWN, unknownType);
        // Wrapped as unmodifiable once filled, so the table cannot change after class
        // initialisation and later puts throw UnsupportedOperationException.
        typeLabels = Collections.unmodifiableMap(initializer);
    }

    /**
     * Fills every display field of target except selected from its payment and returns the same
     * instance. Order matters: requiresAuthorisation must be set before the branch that reads it,
     * and the date, description and amount must be set before the checkbox description reads them
     * back.
     */
    public static final PaymentItem populate(PaymentItem target, ResourceProvider resources, PermissionCache permissionCache) {
        Payment payment = target.getPayment();
        // noOfItems is passed twice: once to pick the plural form and once as the format argument.
        String itemSummaryText = resources.getQuantityString(R.plurals.payment_summary_payment_items, payment.noOfItems, payment.noOfItems);
        target.setItemsSummary(itemSummaryText);
        target.setPaymentIdText(resources.getString(R.string.payment_id, payment.paymentId));
        target.setPaymentIdAccessibility(resources.getString(R.string.accessibility_assess_with_paymentId,
                AccessibilityUtils.spellDigits(payment.paymentId)));
        target.setDescription(payment.description);
        target.setDescriptionAccessibility(resources.getString(R.string.accessibility_description, payment.description));

        // The formatted date is kept in one variable and shared by the visible and accessibility
        // fields, so both carry the same text.
        String paymentDateText = DateUtils.formatShortDate(DateUtils.parseFlexibleDate(payment.valueDate));
        target.setValueDate(paymentDateText);
        target.setValueDateAccessibility(resources.getString(R.string.accessibility_value_date, paymentDateText));
        // The type code goes through lookup, so an unrecognised code gets the unknown-type label.
        target.setPaymentType(getTypeLabel(payment.paymentTypeCode, resources));
        target.setPaymentTypeAccessibility(resources.getString(R.string.accessibility_payment_type,
                getTypeAccessibilityLabel(payment.paymentTypeCode, resources)));
        // The amount string is parsed to a decimal and formatted with the payment's currency; that
        // one result is shown as it is and also wrapped in the accessibility string.
        String paymentAmountDisplayText = CurrencyFormatter.formatAmount(payment.currency, DecimalParser.parseAmount(payment.amount));

        String paymentAmountAccessibility = resources.getString(R.string.accessibility_amount, paymentAmountDisplayText);
        target.setAmount(paymentAmountDisplayText);
        target.setAmountAccessibility(paymentAmountAccessibility);

        target.setEnabled(payment.updated);
        // The type code is converted with getEnum before the permission check, the same conversion
        // lookup uses.
        target.setVisible(permissionCache.canAuthorisePayment(PaymentInformation.PaymentType.getEnum(payment.paymentTypeCode)));
        target.setRequiresAuthorisation(payment.paymentStatusCode == Payment.PaymentStatusCode.REQUIRES_AUTHORISATION);

        // Worked example: nbrAuthsDone 1 and nbrAuthsRemaining 2 fill both require-auth strings
        // with 1 and 3, the done count and the total. Any other status shows paymentStatus for
        // both texts.
        if (target.requiresAuthorisation()) {
            target.setAuthText(resources.getString(R.string.payment_list_require_auth,
                    payment.nbrAuthsDone, payment.nbrAuthsDone + payment.nbrAuthsRemaining));
            target.setAuthAccessibilityText(resources.getString(R.string.payment_list_require_auth_accessibility,
                    payment.nbrAuthsDone, payment.nbrAuthsDone + payment.nbrAuthsRemaining));
        } else {
            target.setAuthText(payment.paymentStatus);
            target.setAuthAccessibilityText(payment.paymentStatus);
        }

        // Built from values read back from target, so it repeats what the row shows plus the item
        // summary.
        String checkBoxDescription = resources.getString(R.string.accessibility_payment_checkbox_payment,
                target.getValueDate(),
                target.getDescription(),
                target.getAmount(),
                itemSummaryText);
        target.setCheckboxDescription(checkBoxDescription);

        return target;
    }

    /**
     * The ResourceProvider and Context overloads share lookup and differ only in where the string
     * is read.
     */
    public static String getTypeLabel(@NonNull String paymentType, @NonNull ResourceProvider resources) {
        LabelResources labelResource = lookup(paymentType);
        return resources.getString(labelResource.labelRes);
    }

    public static String getTypeLabel(@NonNull String paymentType, @NonNull Context context) {
        LabelResources labelResource = lookup(paymentType);
        return context.getString(labelResource.labelRes);
    }

    public static String getTypeAccessibilityLabel(@NonNull String paymentType, @NonNull ResourceProvider resources) {
        LabelResources labelResource = lookup(paymentType);
        return resources.getString(labelResource.accessibilityRes);
    }

    public static String getTypeAccessibilityLabel(@NonNull String paymentType, @NonNull Context context) {
        LabelResources labelResource = lookup(paymentType);
        return context.getString(labelResource.accessibilityRes);
    }

    @NonNull
    private static LabelResources lookup(@NonNull String paymentType) {
        PaymentInformation.PaymentType payType = PaymentInformation.PaymentType.getEnum(paymentType);
        // containsKey guards the get, so any converted type with no entry, a null key included,
        // yields the unknown pair and the result is never null.
        return typeLabels.containsKey(payType) ? typeLabels.get(payType) : unknownType;
    }

    /**
     * Immutable pair of string resource ids: labelRes for the visible label and accessibilityRes
     * for the spoken one.
     */
    private static class LabelResources {
        @StringRes
        private final int labelRes;
        @StringRes
        private final int accessibilityRes;

        private LabelResources(@StringRes int labelRes, @StringRes int accessibilityRes) {
            this.labelRes = labelRes;
            this.accessibilityRes = accessibilityRes;
        }
    }
}
