/*
 * Turns one PaymentDetails record into a PaymentItemState for a payment row: each raw field
 * becomes display text plus a screen-reader string built from a string resource template, and the
 * state passed in is filled and returned. Setting the description also fixes the row's view type,
 * because PaymentItemState switches between ITEM and ITEM_WITHOUT_DESCRIPTION depending on whether
 * the description is empty.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl;

import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.connect.common.util.DecimalParser;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.paymentsregister.impl.items.PaymentTypeLabels;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Binder for {@link PaymentItemState}.
 */
public class PaymentItemBinder {

    /**
     * Bind {@link PaymentDetails} to {@link PaymentItemState}
     *
     * @param state               instance of {@link PaymentItemState} to be bound
     * @param paymentDetails      data source
     * @param resourceProvider    application resource provider
     * @return instance of {@link PaymentItemState} bound to the given {@link PaymentDetails}
     */
    public final static PaymentItemState bindPaymentDetails(PaymentItemState state,
                                                            PaymentDetails paymentDetails,
                                                            ResourceProvider resourceProvider) {
        state.setPaymentId(resourceProvider.getString(R.string.payment_id, paymentDetails.paymentId));
        // The spoken text gets the id after AccessibilityUtils.spellDigits, while the visible text
        // above uses the raw id.
        state.setPaymentIdAccessibilityText(resourceProvider.getString(R.string.accessibility_payment_id, AccessibilityUtils.spellDigits(paymentDetails.paymentId)));
        // A description that TextUtils.isEmpty reports as empty switches the state to
        // ITEM_WITHOUT_DESCRIPTION, which picks the row layout.
        state.setDescription(paymentDetails.description);
        state.setDescriptionAccessibilityText(resourceProvider.getString(R.string.accessibility_payment_description, paymentDetails.description));
        // Parsed and reformatted once, so the visible date and its accessibility text hold the
        // same string.
        String valueDate = DateUtils.formatShortDate(DateUtils.parseFlexibleDate(paymentDetails.valueDate));
        state.setValueDate(valueDate);
        state.setValueDateAccessibilityText(resourceProvider.getString(R.string.accessibility_value_date, valueDate));
        state.setPaymentType(PaymentTypeLabels.getTypeLabel(paymentDetails.paymentType, resourceProvider));
        state.setPaymentTypeAccessibilityText(resourceProvider.getString(R.string.accessibility_payment_type, PaymentTypeLabels.getTypeAccessibilityLabel(paymentDetails.paymentType, resourceProvider)));
        // The amount arrives as a string; it is parsed by DecimalParser, formatted with the
        // currency, and reused by both setters so they match.
        String amount = CurrencyFormatter.formatAmount(paymentDetails.currency, DecimalParser.parseAmount(paymentDetails.amount));
        state.setAmount(amount);
        state.setAmountAccessibilityText(resourceProvider.getString(R.string.accessibility_amount, amount));
        return state;
    }
}
