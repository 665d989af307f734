/*
 * Wraps a payment party with four display text slots and an eligibility flag that callers fill in
 * before the party is shown. Each AccountLabelFormatter bind method writes a label's text into the
 * primary or tertiary slot and that label's description into the slot after it. So
 * primary/secondary and tertiary/quaternary work as pairs, and the description getters read the
 * paired slots back.
 */
package au.com.norrafen.connect.payments.create.common.party;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.sdk.payments.domain.PaymentParty;

public class PaymentPartyForm<PaymentAccountT extends PaymentParty> {

    @NonNull
    private final PaymentAccountT account;

    /**
     * Each slot stays null until a binder sets it, so the getters may return null.
     */
    private String primaryText;
    private String secondaryText;
    private String tertiaryText;
    private String quaternaryText;

    public PaymentPartyForm(@NonNull PaymentAccountT account) {

        // The party is fixed for the form's lifetime; only the text slots and the flag change.
        this.account = account;
    }

    @NonNull
    public PaymentAccountT getAccount() {
        return account;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
    }

    public String getQuaternaryText() {
        return quaternaryText;
    }

    public void setQuaternaryText(String quaternaryText) {
        this.quaternaryText = quaternaryText;
    }

    /**
     * Whether the payment options allow this party; false until set.
     */
    private boolean eligible;

    public boolean isEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    /**
     * AccountLabelFormatter keeps the primary label's description in the secondary slot and the
     * tertiary label's in the quaternary slot.
     */
    public String getPrimaryDescription() {
        return secondaryText;
    }

    public String getSecondaryDescription() {
        return secondaryText;
    }

    public String getTertiaryDescription() {
        return quaternaryText;
    }
}
