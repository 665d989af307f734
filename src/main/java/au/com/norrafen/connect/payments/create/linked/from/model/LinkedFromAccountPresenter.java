/*
 * Wraps a LinkedPaymentAccount in the generic PaymentAccountViewModel. It adds no behaviour beyond
 * passing the account to the base constructor.
 */
package au.com.norrafen.connect.payments.create.linked.from.model;

import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;

public class LinkedFromAccountPresenter extends PaymentAccountViewModel<LinkedPaymentAccount> {

    public LinkedFromAccountPresenter(LinkedPaymentAccount account) {
        super(account);
    }
}
