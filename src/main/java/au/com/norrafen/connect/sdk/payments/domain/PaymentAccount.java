/*
 * Abstract base for accounts a payment can use. It fixes the account type, raw id and formatted id
 * at construction, and subclasses supply the nickname.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public abstract class PaymentAccount extends PaymentParty {
    public final PaymentAccountType paymentAccountType;
    public final String accountId;
    public final String formattedAccountId;

    protected PaymentAccount(PaymentAccountType paymentAccountType, String accountId, String formattedAccountId) {
        this.paymentAccountType = paymentAccountType;
        this.accountId = accountId;
        this.formattedAccountId = formattedAccountId;
    }
}
