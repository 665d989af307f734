/*
 * Wraps a LinkedPaymentAccount in the shared payment account view model, so linked accounts can be
 * shown by the linked account list adapter and its view holder.
 */
package au.com.norrafen.connect.payments.create.linked.accounts.model;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.form.PaymentAccountViewModel;
import au.com.norrafen.connect.sdk.payments.domain.LinkedPaymentAccount;

public class LinkedPaymentAccountItem extends PaymentAccountViewModel<LinkedPaymentAccount> {

    public LinkedPaymentAccountItem(@NonNull final LinkedPaymentAccount account) {
        super(account);
    }

}
