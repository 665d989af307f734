/*
 * Maps a v14 account-details response onto a DepositAccount. The account starts empty, and the
 * identifier wraps the account token. mapAccount runs the inherited mapping, then copies the
 * depositAccount DTO's amounts, term, rate and flags. Its date strings are converted through
 * DateUtil.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.DepositAccount;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.DepositAccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

/**
 * Creates a {@link DepositAccount} instance from an {@link AccountDetailsApiOutput} instance
 */
public class DepositAccountDetailsFactory extends AbstractAccountDetailsFactoryV14<DepositAccount, DomesticAccountIdentifier> {

    @Override
    @NonNull
    public DepositAccount createAccount(@NonNull AccountDetailsApiOutput output) {
        return new DepositAccount();
    }

    @NonNull
    @Override
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
        return new DomesticAccountIdentifier(output.accountDetailsResponse.accountToken);
    }

    /**
     * The depositAccount DTO must be non-null, because its fields are read directly after the
     * inherited mapping runs.
     */
    @Override
    public void mapAccount(@NonNull DepositAccount account, @NonNull AccountDetailsApiOutput detailsApiOutput) {
        super.mapAccount(account, detailsApiOutput);
        DepositAccountDto depositAccount = detailsApiOutput.accountDetailsResponse.depositAccount;
        // Uses the one-argument AccountBalance with only the response-level current balance; no
        // available balance is supplied for deposits.
        account.setAccountBalance(new AccountBalance(detailsApiOutput.accountDetailsResponse.currentBalance));
        account.setMaturityAmount(depositAccount.maturityAmount);
        // All four date fields go through the same DateUtil parser, and whatever it returns is
        // stored as is.
        account.setLodgementDate(DateUtil.parseApiDateTimeISOString(depositAccount.depositDate));
        account.setMaturityDate(DateUtil.parseApiDateTimeISOString(depositAccount.maturityDate));
        account.setTerm(depositAccount.depositTerm);
        account.setInvestmentAmount(depositAccount.maturityAmount);
        account.setInterestFrequency(depositAccount.interestPayoutFrequency);
        // The interest rate is taken from the DTO's stdRate field.
        account.setInterestRate(depositAccount.stdRate);
        account.setTotalInterestPayable(depositAccount.totalInterestPayable);        
        account.setInterestNextDueDate(DateUtil.parseApiDateTimeISOString(depositAccount.interestNextDue));
        account.setLastStatementDate(DateUtil.parseApiDateTimeISOString(depositAccount.lastStatementDate));
        account.setProductVersion(depositAccount.productVersion);
        // The offset loan account is built by the inherited helper, the same one the
        // current-account mapping uses.
        account.setOffsetLoanAccount(mapOffsetLoanAccount(depositAccount.offsetLoanAccount));
        account.setInterestSavedYtd(depositAccount.interestSavedYTD);
        account.setTaxExemptionEligible(depositAccount.isTaxExemptionEligible);
    }
}
