/*
 * Maps a v14 account-details response onto a LoanAccount. The account starts empty, and the
 * identifier wraps the account token. mapAccount applies the inherited mapping, then copies the
 * loanAccount DTO. String codes become LineServiceFeeType and RepaymentType through fromString,
 * and dates are parsed through DateUtil. A static helper builds the optional interest-charged
 * account.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.InterestChargedAccount;
import au.com.norrafen.accountssdk.domain.LineServiceFeeType;
import au.com.norrafen.accountssdk.domain.LoanAccount;
import au.com.norrafen.accountssdk.domain.RepaymentType;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.InterestChargedAccountDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.LoanAccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

/**
 * Creates a {@link LoanAccount} instance from an {@link AccountDetailsApiOutput} instance
 */
public class LoanAccountDetailsFactory extends AbstractAccountDetailsFactoryV14<LoanAccount, DomesticAccountIdentifier> {

    @Override
    @NonNull
    public LoanAccount createAccount(@NonNull AccountDetailsApiOutput output) {
        return new LoanAccount();
    }

    @NonNull
    @Override
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
        return new DomesticAccountIdentifier(output.accountDetailsResponse.accountToken);
    }

    /**
     * The loanAccount DTO must be non-null, because it is dereferenced straight away when the
     * balance is built.
     */
    @Override
    public void mapAccount(@NonNull LoanAccount account, @NonNull AccountDetailsApiOutput detailsApiOutput) {
        super.mapAccount(account, detailsApiOutput);

        LoanAccountDto loanAccount = detailsApiOutput.accountDetailsResponse.loanAccount;
        // The balance pairs the response-level current balance with the loan DTO's available
        // balance.
        account.setAccountBalance(new AccountBalance(detailsApiOutput.accountDetailsResponse.currentBalance, loanAccount.availableBalance));
        account.setScheduledBalance(loanAccount.scheduledBalance);
        // The DTO's rate field is stored as the debit interest rate.
        account.setDebitInterestRate(loanAccount.rate);
        account.setBaseRate(loanAccount.baseRate);
        account.setMarginRate(loanAccount.marginRate);
        // Both type fields arrive as strings and are converted through each enum's fromString
        // before storing.
        account.setLineServiceFeeType(LineServiceFeeType.fromString(loanAccount.lineServiceFeeType));
        account.setLineServiceFee(loanAccount.lineServiceFee);
        account.setOffsetArrangementNumber(loanAccount.offsetArrangementNumber);
        account.setRepaymentType(RepaymentType.fromString(loanAccount.repaymentType));
        account.setRepaymentFrequency(loanAccount.repaymentFrequency);
        account.setInterestAccruedInCurrentTaxYear(loanAccount.interestAccruedInCurrentTaxYear);
        account.setInterestPaidInCurrentTaxYear(loanAccount.interestPaidInCurrentTaxYear);
        account.setInterestPaidInPreviousTaxYear(loanAccount.interestPaidInPreviousTaxYear);
        // Only the next instalment date passes its parsed value through
        // DateUtil.convertUnavailableDate; the loan end and last statement dates are stored
        // exactly as parsed.
        account.setNextInstalmentDate(DateUtil.convertUnavailableDate(DateUtil.parseApiDateTimeISOString(loanAccount.nextInstalmentDate)));
        account.setNextInstalmentAmount(loanAccount.instalmentAmount);
        account.setLoanEndDate(DateUtil.parseApiDateTimeISOString(loanAccount.loanEndDate));
        account.setProductVersion(loanAccount.productVersion);
        account.setOffsetEligible(loanAccount.isOffsetEligible);
        // A loan carries a single offset linked account, mapped by the inherited helper, whereas a
        // current account carries a list of them.
        account.setOffsetLinkedAccount(mapOffsetLinkedAccount(loanAccount.offsetLinkedAccount));
        account.setInterestSavedYtd(loanAccount.interestSavedYTD);
        account.setLastStatementDate(DateUtil.parseApiDateTimeISOString(loanAccount.lastStatementDate));
        account.setInterestChargedAccount(mapInterestChargedAccount(loanAccount.interestChargedAccount));
    }
    
    /**
     * Returns null for a null DTO; otherwise it copies token, BSB, account number and nickname by
     * position. It is static and protected with VisibleForTesting so tests can call it directly
     * without a full response.
     */
    @VisibleForTesting
    protected static InterestChargedAccount mapInterestChargedAccount(InterestChargedAccountDto icaDto){
        InterestChargedAccount ica = null;
        if(icaDto != null){
            ica = new InterestChargedAccount(icaDto.accountToken, icaDto.bsb,
                    icaDto.accountNumber, icaDto.accountNickname);
        }
        return ica;
    }
}
