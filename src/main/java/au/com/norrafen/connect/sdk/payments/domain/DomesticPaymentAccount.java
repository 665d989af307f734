/*
 * Immutable domestic account that a payment can come from, adding name, nickname, bsb and account
 * number to the type and ids held by PaymentAccount.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public class DomesticPaymentAccount extends PaymentAccount {
    public final String accountName;
    public final String accountNickName;
    public final String bsb;
    public final String accountNumber;

    public DomesticPaymentAccount(
            String accountName,
            String accountNickName,
            String bsb,
            String accountNumber,
            String accountId,
            String accountIdFormatted,
            PaymentAccountType paymentAccountType
    ) {
        // The superclass takes type first, then id and formatted id, which is a different order
        // from this constructor's parameters.
        super(paymentAccountType, accountId, accountIdFormatted);
        this.accountName = accountName;
        this.accountNickName = accountNickName;
        this.bsb = bsb;
        this.accountNumber = accountNumber;
    }

    /**
     * Returns the nickname field rather than accountName.
     */
    @Override
    public String getAccountNickName() {
        return accountNickName;
    }
}
