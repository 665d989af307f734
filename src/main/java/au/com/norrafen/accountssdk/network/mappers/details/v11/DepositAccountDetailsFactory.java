/*
 * Builds a deposit account from a v11 details response, copying the depositAccount block after the
 * super call applies the shared product fields and the base-account merge. The balance holds only
 * the top-level current balance. The deposit, maturity, next-interest and last-statement dates are
 * parsed from ISO strings through DateUtil.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.DepositAccount;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.DepositAccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

public class DepositAccountDetailsFactory extends AbstractAccountDetailsFactoryV11<DepositAccount, DomesticAccountIdentifier> {

    @Override
    @NonNull
    public DepositAccount createAccount(@NonNull AccountDetailsApiOutput responseDto) {
        return new DepositAccount();
    }

    @Override
    @NonNull
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput responseDto) {
        return new DomesticAccountIdentifier(responseDto.accountDetailsResponse.accountToken);
    }

    @Override
    public void mapAccount(@NonNull DepositAccount account, @NonNull AccountDetailsApiOutput responseDto) {
        super.mapAccount(account, responseDto);

        // Precondition: the depositAccount block must be present, because every field below except
        // the balance reads from it.
        DepositAccountDto depositAccountDto = responseDto.accountDetailsResponse.depositAccount;
        // Uses the single-argument AccountBalance constructor, so unlike a current account no
        // available balance is given.
        account.setAccountBalance(new AccountBalance(responseDto.accountDetailsResponse.currentBalance));
        account.setMaturityAmount(depositAccountDto.maturityAmount);
        account.setLodgementDate(DateUtil.parseApiDateTimeISOString(depositAccountDto.depositDate));
        account.setMaturityDate(DateUtil.parseApiDateTimeISOString(depositAccountDto.maturityDate));
        account.setTerm(depositAccountDto.depositTerm);
        account.setInvestmentAmount(depositAccountDto.maturityAmount);
        account.setInterestFrequency(depositAccountDto.interestPayoutFrequency);
        // The interest rate set on the account is the standard rate from the DTO.
        account.setInterestRate(depositAccountDto.stdRate);
        account.setTotalInterestPayable(depositAccountDto.totalInterestPayable);
        account.setInterestNextDueDate(DateUtil.parseApiDateTimeISOString(depositAccountDto.interestNextDue));
        account.setLastStatementDate(DateUtil.parseApiDateTimeISOString(depositAccountDto.lastStatementDate));
        account.setProductVersion(depositAccountDto.productVersion);
        // Null when the deposit has no offset loan account, through the base class helper.
        account.setOffsetLoanAccount(mapOffsetLoanAccount(depositAccountDto.offsetLoanAccount));
        account.setInterestSavedYtd(depositAccountDto.interestSavedYTD);
    }
}
