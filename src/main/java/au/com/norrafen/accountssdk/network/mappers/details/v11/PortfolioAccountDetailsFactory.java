/*
 * Maps a v11 account-details response for a portfolio account into a PortfolioAccount, identified
 * by a DomesticAccountIdentifier built from the account token. After the superclass mapping,
 * mapAccount copies interest, limit, overdrawn and balance figures from the nested
 * portfolioAccount section. It also parses the section's last statement date with DateUtil.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.PortfolioAccount;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.PortfolioAccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

public class PortfolioAccountDetailsFactory extends AbstractAccountDetailsFactoryV11<PortfolioAccount, DomesticAccountIdentifier> {

  @NonNull
  @Override
  public PortfolioAccount createAccount(@NonNull AccountDetailsApiOutput output) {
    return new PortfolioAccount();
  }

  @NonNull
  @Override
  public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
    return new DomesticAccountIdentifier(output.accountDetailsResponse.accountToken);
  }

  @Override
  public void mapAccount(@NonNull PortfolioAccount account, @NonNull AccountDetailsApiOutput output) {
    super.mapAccount(account, output);

    // There is no null check here, so the response must carry portfolioAccount or the next line
    // throws NullPointerException.
    final PortfolioAccountDto portfolioAccount = output.accountDetailsResponse.portfolioAccount;

    // The portfolio section's balance is used twice: as the second value of the AccountBalance,
    // next to the top-level current balance, and again through setBalance below.
    account.setAccountBalance(new AccountBalance(output.accountDetailsResponse.currentBalance, portfolioAccount.balance));
    account.setAccruedCreditInterest(portfolioAccount.accruedCreditInterest);
    account.setAccruedDebitInterest(portfolioAccount.accruedDebitInterest);
    account.setAvailableLimit(portfolioAccount.availableLimit);
    account.setBalance(portfolioAccount.balance);
    account.setOverdrawnAmount(portfolioAccount.overdrawnAmount);
    account.setPortfolioLimit(portfolioAccount.portfolioLimit);
    account.setProductVersion(portfolioAccount.productVersion);
    account.setLastStatementDate(DateUtil.parseApiDateTimeISOString(portfolioAccount.lastStatementDate));
  }

}
