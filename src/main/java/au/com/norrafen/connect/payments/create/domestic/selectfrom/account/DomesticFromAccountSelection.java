/*
 * Fixes PaymentAccountViewModel's type parameter to DomesticPaymentAccount, so the confirmation
 * contract can require a domestic from account. The constructor passes the account straight to the
 * superclass.
 */
package au.com.norrafen.connect.payments.create.domestic.selectfrom.account;

import au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel.PaymentAccountViewModel;
import au.com.norrafen.connect.sdk.payments.domain.DomesticPaymentAccount;

/**
 * Wraps a domestic payment account for the from account selection.
 */
public class DomesticFromAccountSelection
        extends PaymentAccountViewModel<DomesticPaymentAccount>
{
    public DomesticFromAccountSelection(DomesticPaymentAccount backingItem)
    {
        super(backingItem);
    }
}
