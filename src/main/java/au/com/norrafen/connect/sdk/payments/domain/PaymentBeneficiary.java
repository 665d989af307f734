package au.com.norrafen.connect.sdk.payments.domain;

/**
 * Base class for payment beneficiaries.
 */
public abstract class PaymentBeneficiary extends PaymentParty {
}
