/*
 * Adds the display data for one payment account on top of PaymentPartyForm: the balance text and
 * its spoken description, whether the balance shows, a selected flag, and an account description.
 * The adapter sets that description from its prefix, and the row highlights against it.
 */
package au.com.norrafen.connect.payments.create.common.selectaccount.from.impl.viewmodel;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.payments.create.common.party.PaymentPartyForm;
import au.com.norrafen.connect.sdk.payments.domain.PaymentAccount;

public class PaymentAccountViewModel<PaymentAccountT extends PaymentAccount>
        extends PaymentPartyForm<PaymentAccountT> {
    /**
     * Held as a CharSequence so styled text can be stored; the row wraps it before highlighting.
     */
    private       CharSequence balanceText;
    /**
     * Starts empty rather than null, and its setter is marked non-null, so the highlighter is
     * handed a string.
     */
    private       String       accountDescription = "";
    private       String       balanceDescription;
    /**
     * False by default, so a new view model's balance block stays hidden until this is set.
     */
    private       boolean      balanceVisible;
    private       boolean      selected;

    public PaymentAccountViewModel(PaymentAccountT account) {
        super(account);
    }

    public CharSequence getBalanceText() {
        return balanceText;
    }

    public void setBalanceText(CharSequence balanceText) {
        this.balanceText = balanceText;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public void setAccountDescription(@NonNull String accountDescription) {
        this.accountDescription = accountDescription;
    }

    public String getBalanceDescription() {
        return balanceDescription;
    }

    public void setBalanceDescription(String balanceDescription) {
        this.balanceDescription = balanceDescription;
    }

    public boolean isBalanceVisible() {
        return balanceVisible;
    }

    public void setBalanceVisible(boolean balanceVisible) {
        this.balanceVisible = balanceVisible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
