/*
 * Holds the mutable state of one domestic payment as it is filled in: amount, memo, payee name and
 * BSB, the chosen priority and the options offered, NPP eligibility, a flag, and whether the
 * priority can still change. Every setter stores its argument as given, without validation. Only
 * eligibilityStatus, clock, flagged and prioritySelectable start with a value; the other fields
 * stay null until set. clone gives a shallow copy through Cloneable.
 */
package au.com.norrafen.connect.payments.create.domestic.model;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.Clock;
import au.com.norrafen.connect.sdk.payments.domain.PaymentPriorityType;
import au.com.norrafen.coreSdk.util.TextUtils;

import java.math.BigDecimal;

/**
 * A model for domestic payment
 */
public class DomesticPaymentDetails implements Cloneable {

    /** The amount of money to be transferred. */
    private BigDecimal amount;

    /** Memo for payment, stored in form field */
    private String description;

    /** Clock provider. */
    private Clock clock = new Clock.SystemClock();

    /** Display name of payee */
    private String payeeName;

    /** The bsb used in the current payment. */
    private String payeeBsb;

    /** Payment priority level selected by the user. */
    private PaymentPriorityType priorityType;

    /** Result for priority options available. */
    private PriorityOptions priorityOptions;

    /** Does the payer and payee support NPP? */
    @NonNull
    private EligibilityStatus eligibilityStatus = EligibilityStatus.NONE;

    /** Payment needs to be flagged. */
    private boolean flagged = false;

    /**
     * @return Amount of the payment
     */
    public BigDecimal getAmount() {
        // Null until setAmount is called; there is no zero default.
        return amount;
    }

    /**
     * Store the amount into payment details
     *
     * @param amount Updated amount
     */
    public void setAmount(final BigDecimal amount) {
        // Stored as given, with no check: null, zero or negative amounts are kept.
        this.amount = amount;
    }

    /**
     * @return Cached payee or contact name.
     */
    public String getPayeeName() {
        // Null until set; nothing here derives it from the BSB or any other field.
        return payeeName;
    }

    /**
     * Store the payee / contact name.
     *
     * @param payeeName Updated payee name
     */
    public void setPayeeName(final String payeeName) {
        this.payeeName = payeeName;
    }

    /**
     * @return The bsb used in the current payment.
     */
    public String getPayeeBsb() {
        // Kept as a raw String, with no format or length check here.
        return payeeBsb;
    }

    /**
     * @param payeeBsb The bsb used in current payment.
     */
    public void setPayeeBsb(String payeeBsb) {
        this.payeeBsb = payeeBsb;
    }

    /**
     * @return The memo for payment
     */
    public String getDescription() {
        // Returns the raw memo, which may be null or empty; hasDescription separates those cases
        // from a non-empty memo.
        return description;
    }

    /**
     * Stores memo into payment details
     *
     * @param description Updated memo
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @return A clock provider
     */
    public Clock getClock() {
        // Each instance gets its own new Clock.SystemClock by default, but a clone shares the
        // clock object with its source.
        return clock;
    }

    /**
     * Updates clock with new offset or provider
     *
     * @param clock A clock provider
     */
    public void setClock(Clock clock) {
        // There is no null check, so a null replaces the default SystemClock instance.
        this.clock = clock;
    }

    /**
     * @return The payment priority type.
     */
    public PaymentPriorityType getPriorityType() {
        // Null until a priority is chosen; nothing here supplies a default.
        return priorityType;
    }

    /**
     * Stores the selected priority type.
     *
     * @param priorityType The payment priority type.
     */
    public void setPriorityType(final PaymentPriorityType priorityType) {
        // Null is accepted and puts the priority back to unset.
        this.priorityType = priorityType;
    }

    /**
     * @return The priority options available for the payment.
     */
    public PriorityOptions getResult() {
        // Reads the value stored by setPriorityOptions; it is null until that setter is called.
        return priorityOptions;
    }

    /**
     * Stores the result for priority options.
     *
     * @param priorityOptions Result for priority options.
     */
    public void setPriorityOptions(PriorityOptions priorityOptions) {
        // The stored value is read back through getResult; the getter and the setter have
        // different names.
        this.priorityOptions = priorityOptions;
    }

    /**
     * @return NPP eligibility status.
     */
    @NonNull
    public EligibilityStatus getEligibilityStatus() {
        // Returns NONE unless a setter call has changed it.
        return eligibilityStatus;
    }

    /**
     * Sets the NPP eligibility status.
     *
     * @param status eligibility status
     */
    public void setEligibilityStatus(@NonNull final EligibilityStatus status) {
        // @NonNull is only an annotation here. A null passed in is stored, replacing the NONE
        // default.
        this.eligibilityStatus = status;
    }

    /**
     * Starts false and changes only through the setter.
     */
    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Whether the payer may still change the payment method; set by the flow model from the
     * payment options.
     */
    private boolean prioritySelectable = true;

    public void setPrioritySelectable(boolean prioritySelectable) {
        // Starts true, so a new details object lets the priority change until this is set to
        // false.
        this.prioritySelectable = prioritySelectable;
    }

    /**
     * @return Whether the payer may still change the payment method.
     */
    public boolean isPrioritySelectable() {
        return prioritySelectable;
    }

    /**
     * Check if we have a description to ensure we only send non empty strings.
     *
     * @return boolean true if there is a valid description false if not
     */
    public boolean hasDescription() {
        // Callers use this to leave the memo out of a request when it is absent or empty.
        return !TextUtils.isEmpty(description);
    }

    /**
     * Callers must handle CloneNotSupportedException, though the class implements Cloneable, so
     * Object.clone does not throw it here. The result is an Object and needs a cast.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow: amount, clock, priorityOptions and the strings are shared with the
        // original. A change made inside a shared clock or options object shows in both copies.
        return super.clone();
    }

    /**
     * NPP eligibility of a payment.
     */
    public enum EligibilityStatus {
        /**
         * Initial state, it means we cannot determine NPP eligibility status
         */
        NONE,
        /**
         * We have cached payee and payee is not eligible for NPP
         */
        PAYEE_NOT_ELIGIBLE,
        /**
         * Payer NPP profile fail
         */
        PAYER_NOT_ELIGIBLE,
        /**
         * Payment service not available
         */
        SERVICE_UNAVAILABLE,
        /**
         * Amount is above the limit
         */
        AMOUNT_LIMIT_EXCEEDED
    }
}
