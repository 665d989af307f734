package au.com.norrafen.connect.paymentsrtrquote.impl;

import au.com.norrafen.coreSdk.util.TextUtils;

/**
 * This holds all data that is displayed in the Payment Item view
 */
public class PaymentItemState extends RtrQuoteViewState {

    /**
     * Display strings arrive already formatted. Each paired accessibility field is set on its own,
     * so changing a display value never updates its spoken text.
     */
    private String paymentId;
    private String paymentIdAccessibilityText;
    private String description;
    private String descriptionAccessibilityText;
    private String paymentType;
    private String paymentTypeAccessibilityText;
    private String valueDate;
    private String valueDateAccessibilityText;
    private String amount;
    private String amountAccessibilityText;

    /**
     * Starts as ITEM. setDescription may switch it to ITEM_WITHOUT_DESCRIPTION, so the final type
     * depends on the description bound last.
     */
    public PaymentItemState() {
        setViewType(ViewType.ITEM);
    }

    /**
     * @return the paymentId
     */
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the paymentType
     */
    public String getPaymentType() {
        return paymentType;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return the valueDate
     */
    public String getValueDate() {
        return valueDate;
    }

    /**
     * @param paymentId the paymentId to set
     */
    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
        // Switch item layout when description is not available
        if (TextUtils.isEmpty(description)) {
            // Null and empty strings both count as missing here.
            setViewType(ViewType.ITEM_WITHOUT_DESCRIPTION);
        } else {
            // Resetting to ITEM matters when the same state is bound again with a non-empty
            // description. Without it, the item would keep the layout that has no description.
            setViewType(ViewType.ITEM);
        }
    }

    /**
     * @param paymentType the paymentType to set
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param valueDate the valueDate to set
     */
    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getPaymentIdAccessibilityText() {
        return paymentIdAccessibilityText;
    }

    public void setPaymentIdAccessibilityText(String paymentIdAccessibilityText) {
        this.paymentIdAccessibilityText = paymentIdAccessibilityText;
    }

    public String getDescriptionAccessibilityText() {
        return descriptionAccessibilityText;
    }

    public void setDescriptionAccessibilityText(String descriptionAccessibilityText) {
        this.descriptionAccessibilityText = descriptionAccessibilityText;
    }

    public String getPaymentTypeAccessibilityText() {
        return paymentTypeAccessibilityText;
    }

    public void setPaymentTypeAccessibilityText(String paymentTypeAccessibilityText) {
        this.paymentTypeAccessibilityText = paymentTypeAccessibilityText;
    }

    public String getValueDateAccessibilityText() {
        return valueDateAccessibilityText;
    }

    public void setValueDateAccessibilityText(String valueDateAccessibilityText) {
        this.valueDateAccessibilityText = valueDateAccessibilityText;
    }

    public String getAmountAccessibilityText() {
        return amountAccessibilityText;
    }

    public void setAmountAccessibilityText(String amountAccessibilityText) {
        this.amountAccessibilityText = amountAccessibilityText;
    }
}
