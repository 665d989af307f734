/*
 * Maps a v11 account-details response for a loan into a LoanAccount, identified by a
 * DomesticAccountIdentifier built from the account token. After the superclass mapping, mapAccount
 * copies rates, fees, repayment terms, tax-year interest figures, dates and offset data from the
 * nested loanAccount section. Along the way it converts string codes to enums and ISO date strings
 * through DateUtil.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.LineServiceFeeType;
import au.com.norrafen.accountssdk.domain.LoanAccount;
import au.com.norrafen.accountssdk.domain.RepaymentType;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.LoanAccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

public class LoanAccountDetailsFactory extends AbstractAccountDetailsFactoryV11<LoanAccount, DomesticAccountIdentifier> {

  @NonNull
  @Override
  public LoanAccount createAccount(@NonNull AccountDetailsApiOutput output) {
    return new LoanAccount();
  }

  @NonNull
  @Override
  public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
    return new DomesticAccountIdentifier(output.accountDetailsResponse.accountToken);
  }

  @Override
  public void mapAccount(@NonNull LoanAccount account, @NonNull AccountDetailsApiOutput output) {
    super.mapAccount(account, output);

    // loanAccount is dereferenced without a check, so the response must include the loan section
    // or mapping stops with NullPointerException.
    final LoanAccountDto loanAccount = output.accountDetailsResponse.loanAccount;

    // The balance pairs the top-level current balance with the loan section's available balance,
    // unlike the investment mapper, which passes only the current balance.
    account.setAccountBalance(new AccountBalance(output.accountDetailsResponse.currentBalance, loanAccount
        .availableBalance));
    account.setScheduledBalance(loanAccount.scheduledBalance);
    account.setDebitInterestRate(loanAccount.rate);
    account.setBaseRate(loanAccount.baseRate);
    account.setMarginRate(loanAccount.marginRate);
    account.setLineServiceFeeType(LineServiceFeeType.fromString(loanAccount.lineServiceFeeType));
    account.setLineServiceFee(loanAccount.lineServiceFee);
    account.setOffsetArrangementNumber(loanAccount.offsetArrangementNumber);
    account.setRepaymentType(RepaymentType.fromString(loanAccount.repaymentType));
    account.setRepaymentFrequency(loanAccount.repaymentFrequency);
    account.setInterestAccruedInCurrentTaxYear(loanAccount.interestAccruedInCurrentTaxYear);
    account.setInterestPaidInCurrentTaxYear(loanAccount.interestPaidInCurrentTaxYear);
    account.setInterestPaidInPreviousTaxYear(loanAccount.interestPaidInPreviousTaxYear);
    // The next instalment date is parsed first, and the parsed value then passes through
    // DateUtil.convertUnavailableDate before being stored. The loan end and last statement dates
    // skip that second step.
    account.setNextInstalmentDate(DateUtil.convertUnavailableDate(DateUtil.parseApiDateTimeISOString(loanAccount
        .nextInstalmentDate)));
    account.setNextInstalmentAmount(loanAccount.instalmentAmount);
    account.setLoanEndDate(DateUtil.parseApiDateTimeISOString(loanAccount.loanEndDate));
    account.setProductVersion(loanAccount.productVersion);
    account.setOffsetEligible(loanAccount.isOffsetEligible);
    // The offset-linked account DTO goes through mapOffsetLinkedAccount rather than being stored
    // as a DTO.
    account.setOffsetLinkedAccount(mapOffsetLinkedAccount(loanAccount.offsetLinkedAccount));
    account.setInterestSavedYtd(loanAccount.interestSavedYTD);
    account.setLastStatementDate(DateUtil.parseApiDateTimeISOString(loanAccount.lastStatementDate));
  }

}
