package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;

/**
 * Base class for all payments parties, expected to be beneficiary or payment from account.
 */
public abstract class PaymentParty implements Serializable {
    /**
     * Each subclass picks its own source; for example, beneficiaries return beneficiaryName.
     */
    public abstract String getAccountNickName();
}
