/*
 * Holds one payment together with the display text and flags that a payment list row needs for it.
 * The payment is fixed by the constructor, and every other field stays null or false until its
 * setter runs. In this document PaymentTypeLabels.populate fills every field from the payment
 * except selected. Most texts come in pairs: a visible string and an accessibility string for
 * spoken feedback.
 */
package au.com.norrafen.connect.paymentsregister.impl.items;

import au.com.norrafen.connect.sdk.payments.domain.Payment;

/**
 * Represents the view elements for a list view of payments (i.e. {@link au.com.norrafen.connect.sdk.payments.domain.Payment} instances).
 */
@Deprecated
public class PaymentItem {
    /**
     * Holds the payment_id string filled with the raw id; the accessibility partner below gets the
     * id after AccessibilityUtils.spellDigits.
     */
    private CharSequence paymentIdText;
    private CharSequence paymentIdAccessibility;
    private CharSequence description;
    private CharSequence descriptionAccessibility;
    /**
     * Short date text made by parsing the payment's valueDate and formatting it again; the same
     * text is reused inside the value date accessibility string and the checkbox description.
     */
    private CharSequence valueDate;
    private CharSequence valueDateAccessibility;
    private CharSequence paymentType;
    private CharSequence paymentTypeAccessibility;
    private CharSequence amount;
    private CharSequence amountAccessibility;
    /**
     * Plural item count chosen and filled by the payment's noOfItems, and also appended to the
     * checkbox description.
     */
    private CharSequence itemsSummary;
    /**
     * Authorisation progress when requiresAuthorisation is set, e.g. 1 done and 2 remaining fill
     * the string with 1 and 3; otherwise the payment's status text. authAccessibilityText follows
     * the same rule.
     */
    private CharSequence authText;
    private CharSequence authAccessibilityText;
    private CharSequence checkboxDescription;
    /**
     * Copied from the payment's updated flag.
     */
    private boolean enabled;
    /**
     * True when the permission cache allows authorising this payment's type.
     */
    private boolean visible;
    private boolean requiresAuthorisation;
    /**
     * Not set by populate; stays false until setSelected, and is the flag that selected counts and
     * selected id lists check.
     */
    private boolean selected;

    /**
     * The payment this row shows; it has no setter, and populate reads its fields straight away,
     * so it must be non-null by then.
     */
    private Payment payment;

    public PaymentItem(Payment payment) {
        this.payment = payment;
    }

    public Payment getPayment() {
        return payment;
    }

    public CharSequence getPaymentIdText() {
        return paymentIdText;
    }

    public void setPaymentIdText(CharSequence paymentIdText) {
        this.paymentIdText = paymentIdText;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public CharSequence getPaymentIdAccessibility() {
        return paymentIdAccessibility;
    }

    public void setPaymentIdAccessibility(CharSequence paymentIdAccessibility) {
        this.paymentIdAccessibility = paymentIdAccessibility;
    }

    public CharSequence getDescriptionAccessibility() {
        return descriptionAccessibility;
    }

    public void setDescriptionAccessibility(CharSequence descriptionAccessibility) {
        this.descriptionAccessibility = descriptionAccessibility;
    }

    public CharSequence getValueDate() {
        return valueDate;
    }

    public void setValueDate(CharSequence valueDate) {
        this.valueDate = valueDate;
    }

    public CharSequence getValueDateAccessibility() {
        return valueDateAccessibility;
    }

    public void setValueDateAccessibility(CharSequence valueDateAccessibility) {
        this.valueDateAccessibility = valueDateAccessibility;
    }

    public CharSequence getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(CharSequence paymentType) {
        this.paymentType = paymentType;
    }

    public CharSequence getPaymentTypeAccessibility() {
        return paymentTypeAccessibility;
    }

    public void setPaymentTypeAccessibility(CharSequence paymentTypeAccessibility) {
        this.paymentTypeAccessibility = paymentTypeAccessibility;
    }

    public CharSequence getAmount() {
        return amount;
    }

    public void setAmount(CharSequence amount) {
        this.amount = amount;
    }

    public CharSequence getAmountAccessibility() {
        return amountAccessibility;
    }

    public void setAmountAccessibility(CharSequence amountAccessibility) {
        this.amountAccessibility = amountAccessibility;
    }

    public CharSequence getItemsSummary() {
        return itemsSummary;
    }

    public void setItemsSummary(CharSequence itemsSummary) {
        this.itemsSummary = itemsSummary;
    }

    public CharSequence getAuthText() {
        return authText;
    }

    public void setAuthText(CharSequence authText) {
        this.authText = authText;
    }

    /**
     * Reads the field written by setAuthAccessibilityText; the getter and setter names differ but
     * share one field.
     */
    public CharSequence getAuthAccessibilityLabel() {
        return authAccessibilityText;
    }

    public void setAuthAccessibilityText(CharSequence authAccessibilityText) {
        this.authAccessibilityText = authAccessibilityText;
    }

    public CharSequence getCheckboxDescription() {
        return checkboxDescription;
    }

    public void setCheckboxDescription(CharSequence checkboxDescription) {
        this.checkboxDescription = checkboxDescription;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean requiresAuthorisation() {
        return requiresAuthorisation;
    }

    public void setRequiresAuthorisation(boolean requiresAuthorisation) {
        this.requiresAuthorisation = requiresAuthorisation;
    }
}
