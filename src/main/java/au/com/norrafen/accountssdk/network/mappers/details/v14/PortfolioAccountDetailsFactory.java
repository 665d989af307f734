/*
 * Maps a v14 account-details response onto a PortfolioAccount. The account starts empty, and the
 * identifier wraps the account token. mapAccount applies the inherited mapping, then copies the
 * portfolioAccount DTO's interest, limit, balance and overdrawn figures. The last statement date
 * string is parsed through DateUtil.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.PortfolioAccount;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.PortfolioAccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

/**
 * Creates a {@link PortfolioAccount} instance from an {@link AccountDetailsApiOutput} instance
 */
public class PortfolioAccountDetailsFactory
        extends AbstractAccountDetailsFactoryV14<PortfolioAccount, DomesticAccountIdentifier> {

    @Override
    @NonNull
    public PortfolioAccount createAccount(@NonNull AccountDetailsApiOutput output) {
        return new PortfolioAccount();
    }

    @NonNull
    @Override
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
        return new DomesticAccountIdentifier(output.accountDetailsResponse.accountToken);
    }

    /**
     * Runs the inherited mapping first; the portfolioAccount DTO must be non-null or the balance
     * line throws NullPointerException.
     */
    @Override
    public void mapAccount(@NonNull PortfolioAccount account, @NonNull AccountDetailsApiOutput detailsApiOutput) {
        super.mapAccount(account, detailsApiOutput);

        PortfolioAccountDto portfolioAccount = detailsApiOutput.accountDetailsResponse.portfolioAccount;
        // The second AccountBalance figure is the portfolio DTO's balance, the same value that is
        // also stored separately by setBalance below.
        account.setAccountBalance(new AccountBalance(detailsApiOutput.accountDetailsResponse.currentBalance, portfolioAccount.balance));
        account.setAccruedCreditInterest(portfolioAccount.accruedCreditInterest);
        account.setAccruedDebitInterest(portfolioAccount.accruedDebitInterest);
        account.setAvailableLimit(portfolioAccount.availableLimit);
        account.setBalance(portfolioAccount.balance);
        account.setOverdrawnAmount(portfolioAccount.overdrawnAmount);
        account.setPortfolioLimit(portfolioAccount.portfolioLimit);
        account.setProductVersion(portfolioAccount.productVersion);
        // The last statement date is the only date field here, parsed with the same DateUtil
        // helper the other factories use.
        account.setLastStatementDate(DateUtil.parseApiDateTimeISOString(portfolioAccount.lastStatementDate));
    }
}
