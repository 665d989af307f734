package au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.party.PaymentPartyForm;
import au.com.norrafen.connect.sdk.payments.domain.PaymentParty;

/**
 * View model for a payment account shown in the select "to" account list, carrying a display label.
 *
 * @param <PaymentAccountT> An PaymentAccountT class that extends PaymentParty
 */
public abstract class PaymentAccountViewModel<PaymentAccountT extends PaymentParty> extends PaymentPartyForm<PaymentAccountT> {
    /**
     * The label starts as an empty string rather than null. PaymentAccountAdapter overwrites it
     * each time the row is bound.
     */
    private String label = "";

    public PaymentAccountViewModel(@NonNull PaymentAccountT account) {
        super(account);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(@NonNull String label) {
        this.label = label;
    }
}
