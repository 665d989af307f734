/*
 * Lists the kinds of payment request; only the account-balances kind is defined.
 */
package au.com.norrafen.connect.sdk.payments.network.request;

public enum PaymentRequestType {
    ACCOUNT_BALANCES
}
