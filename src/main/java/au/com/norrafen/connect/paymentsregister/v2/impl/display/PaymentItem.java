/*
 * Holds one Payment together with the display-ready text and row flags a payments list shows for
 * it. The payment is fixed at construction and has no setter. Every other field starts null or
 * false until a setter fills it, and PaymentTypeFormatter.populate fills most of them. Most
 * visible strings have a matching accessibility string, so the shown text and the spoken text can
 * differ. PaymentSelection reads the selected flag and the payment's ID to count, de-duplicate and
 * pick items.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl.display;

import au.com.norrafen.connect.sdk.payments.domain.Payment;

public class PaymentItem {

    /**
     * The only link back to the domain data. PaymentSelection keys its duplicate check on this
     * payment's paymentId, so it must be non-null before the item is added there.
     */
    private Payment payment;

    // Presentation-specific fields
    private CharSequence paymentIdLabel;
    /**
     * Spoken form of the ID label. populate builds it from the digits passed through
     * AccessibilityUtils.spellDigits, while the visible label uses the raw ID.
     */
    private CharSequence paymentIdAccessibility;

    private CharSequence description;
    private CharSequence descriptionAccessibility;

    private CharSequence valueDate;
    private CharSequence valueDateAccessibility;

    private CharSequence paymentType;
    private CharSequence paymentTypeAccessibility;

    private CharSequence amount;
    private CharSequence amountAccessibility;

    /**
     * Has no accessibility twin. populate reuses the same summary string inside
     * checkboxAccessibility instead.
     */
    private CharSequence itemsSummary;

    /**
     * In the authorisation case, populate builds statusText and statusAccessibility from separate
     * resources. Otherwise both hold the same raw paymentStatus.
     */
    private CharSequence statusText;
    private CharSequence statusAccessibility;

    /**
     * populate never sets this flag, so it stays false until setSelected is called.
     * PaymentSelection.countSelected and getSelectedPaymentIds read it.
     */
    private boolean selected;
    /**
     * populate copies this from payment.updated.
     */
    private boolean expanded;
    /**
     * populate sets this from the permission check for the payment's type. It does not depend on
     * authRequired.
     */
    private boolean enabled;
    /**
     * True only when the payment's status code is REQUIRES_AUTHORISATION. populate reads it back
     * to choose which status text to build.
     */
    private boolean authRequired;

    /**
     * Combines value date, description, amount and items summary into one spoken string. It goes
     * stale if any of those is changed afterwards without rebuilding it.
     */
    private CharSequence checkboxAccessibility;

    /**
     * The payment is not null-checked here. A null payment only fails later, when
     * getPayment().paymentId is dereferenced in PaymentSelection.add.
     */
    public PaymentItem(Payment payment) {
        this.payment = payment;
    }

    public Payment getPayment() {
        return payment;
    }

    public CharSequence getPaymentIdLabel() {
        return paymentIdLabel;
    }

    public void setPaymentIdLabel(CharSequence paymentIdLabel) {
        this.paymentIdLabel = paymentIdLabel;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public CharSequence getValueDate() {
        return valueDate;
    }

    public void setValueDate(CharSequence valueDate) {
        this.valueDate = valueDate;
    }

    public CharSequence getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(CharSequence paymentType) {
        this.paymentType = paymentType;
    }

    public CharSequence getAmount() {
        return amount;
    }

    public void setAmount(CharSequence amount) {
        this.amount = amount;
    }

    public CharSequence getItemsSummary() {
        return itemsSummary;
    }

    public void setItemsSummary(CharSequence itemsSummary) {
        this.itemsSummary = itemsSummary;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changing this flag changes the results of PaymentSelection.countSelected and
     * getSelectedPaymentIds at their next call, since neither caches anything.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CharSequence getValueDateAccessibility() {
        return valueDateAccessibility;
    }

    public void setValueDateAccessibility(CharSequence valueDateAccessibility) {
        this.valueDateAccessibility = valueDateAccessibility;
    }

    public CharSequence getPaymentTypeAccessibility() {
        return paymentTypeAccessibility;
    }

    public void setPaymentTypeAccessibility(CharSequence paymentTypeAccessibility) {
        this.paymentTypeAccessibility = paymentTypeAccessibility;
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

    public CharSequence getAmountAccessibility() {
        return amountAccessibility;
    }

    public void setAmountAccessibility(CharSequence amountAccessibility) {
        this.amountAccessibility = amountAccessibility;
    }

    public CharSequence getCheckboxAccessibility() {
        return checkboxAccessibility;
    }

    public void setCheckboxAccessibility(CharSequence checkboxAccessibility) {
        this.checkboxAccessibility = checkboxAccessibility;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public CharSequence getStatusText() {
        return statusText;
    }

    public void setStatusText(CharSequence statusText) {
        this.statusText = statusText;
    }

    public CharSequence getStatusAccessibility() {
        return statusAccessibility;
    }

    public void setStatusAccessibility(CharSequence statusAccessibility) {
        this.statusAccessibility = statusAccessibility;
    }
}
