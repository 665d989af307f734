/*
 * Immutable account for linked payments that adds only a nickname to the type and ids held by
 * PaymentAccount.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public class LinkedPaymentAccount extends PaymentAccount {
    public final String accountNickname;

    public LinkedPaymentAccount(
            String accountNickname,
            String accountIdFormatted,
            String accountId,
            PaymentAccountType paymentAccountType
    ) {
        // Parameter order is nickname, formatted id, id, type; id and formatted id change places
        // when passed to the superclass.
        super(paymentAccountType, accountId, accountIdFormatted);
        this.accountNickname = accountNickname;
    }

    @Override
    public String getAccountNickName() {
        return accountNickname;
    }
}
