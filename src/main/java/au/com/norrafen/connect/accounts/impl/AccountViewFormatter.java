/*
 * Turns an account view model's account and load state into display texts. It sets the name, a
 * highlight flag, the account number detail and its description. It then sets a label and subtitle
 * showing either a status word or formatted balances. The current balance goes to the label and
 * the available balance to the subtitle, each with a words form for accessibility. formatDebit
 * rewrites negative amounts with a debit prefix.
 */
package au.com.norrafen.connect.accounts.impl;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.util.AccountNumberFormatter;
import au.com.norrafen.connect.common.util.CurrencyFormatter;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;

/**
 * Fills the display texts of account view models.
 */
public class AccountViewFormatter {

    private final ResourceProvider resources;

    public AccountViewFormatter(ResourceProvider resources) {
        this.resources = resources;
    }

    /**
     * Sets the view model's texts from its account and balance state.
     */
    public void format(AccountViewModel accountViewModel, boolean isAccountNumberMasked) {

        accountViewModel.setAmount(accountViewModel.getAccount().getAccountName());
        // Highlighted only when the attributes contain the transaction history entry. Null
        // attributes count as not highlighted.
        accountViewModel.setHighlighted(accountViewModel.getAccount().getAccountAttributes() != null && accountViewModel.getAccount().getAccountAttributes().contains("Account_Transaction_History"));
        // The same detail text feeds both the visible detail and its description.
        String detail = AccountNumberFormatter.formatAccountNumber(resources, accountViewModel.getAccount(), isAccountNumberMasked);
        accountViewModel.setDetail(detail);
        accountViewModel.setAmountDescription(AccountNumberFormatter.formatAccountNumberForDisplay(resources, accountViewModel.getAccount(), detail));

        // LOADING and IDLE share the loading text. A null state would throw NullPointerException
        // here, since Java switches on enums cannot take null.
        switch (accountViewModel.getState()) {
            case LOADING:
            case IDLE:
                applyStatusText(accountViewModel, resources.getString(R.string.loading), accountViewModel.isSelected());
                break;
            case ERROR:
                applyStatusText(accountViewModel, resources.getString(R.string.unavailable), accountViewModel.isSelected());
                break;
            case NOT_AVAILABLE:
                applyStatusText(accountViewModel, resources.getString(R.string.na), accountViewModel.isSelected());
                break;
            case SUCCESS:
                AccountBalance balance = accountViewModel.getAccount().getAccountBalance();
                // A selected account shows the not-available text as its label instead of the
                // current balance. Its available balance still fills the subtitle below.
                if (balance != null && balance.getCurrentBalance() != null) {
                    if (accountViewModel.isSelected()) {
                        accountViewModel.setLabel(resources.getString(R.string.na));
                    } else {
                        // Example: a formatted amount of -X becomes the debit label followed by X,
                        // while a positive amount passes through unchanged.
                        accountViewModel.setLabel(formatDebit(CurrencyFormatter.formatCurrencyAmount(balance.getCurrencyCode(), balance.getCurrentBalance(), true)));
                        accountViewModel.setLabelDescription(formatAmount(balance.getCurrencyCode(), balance.getCurrentBalance()));
                    }
                }
                if (balance != null && balance.getAvailableBalance() != null) {
                    accountViewModel.setSubtitle(formatDebit(CurrencyFormatter.formatCurrencyAmount(balance.getCurrencyCode(), balance.getAvailableBalance(), true)));
                    accountViewModel.setSubtitleDescription(formatAmount(balance.getCurrencyCode(), balance.getAvailableBalance()));
                }
                break;
        }
    }

    /**
     * Display the error, loading, idle or NA text when the balance is not available.
     */
    private void applyStatusText(AccountViewModel accountViewModel, String status, boolean isSelected) {
        accountViewModel.setLabel(isSelected ? resources.getString(R.string.na) : status);
        accountViewModel.setSubtitle(status);
    }

    /**
     * Formats the amount for the description text.
     */
    private String formatAmount(String currencyCode, BigDecimal currentBalance) {
        return CurrencyFormatter.formatAmountInWords(currencyCode, currentBalance);
    }

    /**
     * Replaces the minus sign of a negative amount with the debit label, coloured red.
     */
    private CharSequence formatDebit(String amount) {
        if (amount.contains("-")) {
            String drLabel = resources.getString(R.string.balance_debit) + amount.replace("-", "");
            final SpannableString spannable = new SpannableString(drLabel);
            final ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            spannable.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        return amount;
    }
}
