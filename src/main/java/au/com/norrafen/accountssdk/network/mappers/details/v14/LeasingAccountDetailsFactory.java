/*
 * Maps a v14 account-details response onto a LeasingAccount. The account starts empty, and its
 * identifier is a LeasingAccountIdentifier built from the account token. mapAccount applies the
 * inherited mapping, sets a balance from the response-level current balance, then copies the
 * leasingAccount DTO field by field. Its three date strings are parsed through DateUtil.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.LeasingAccount;
import au.com.norrafen.accountssdk.domain.LeasingAccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.LeasingAccountDto;
import au.com.norrafen.accountssdk.util.DateUtil;

/**
 * Creates a {@link LeasingAccount} instance from an {@link AccountDetailsApiOutput} instance
 */
public class LeasingAccountDetailsFactory
        extends AbstractAccountDetailsFactoryV14<LeasingAccount, LeasingAccountIdentifier> {

    @Override
    @NonNull
    public LeasingAccount createAccount(@NonNull AccountDetailsApiOutput output) {
        return new LeasingAccount();
    }

    @NonNull
    @Override
    public LeasingAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
        return new LeasingAccountIdentifier(output.accountDetailsResponse.accountToken);
    }

    /**
     * Runs the inherited mapping before any leasing-specific field is touched.
     */
    @Override
    public void mapAccount(@NonNull LeasingAccount account, @NonNull AccountDetailsApiOutput detailsApiOutput) {
        super.mapAccount(account, detailsApiOutput);

        // The balance is set before the leasing DTO is read, and it carries only the current
        // balance with no available figure.
        account.setAccountBalance(new AccountBalance(detailsApiOutput.accountDetailsResponse.currentBalance));

        // If leasingAccount is null, the first field read throws NullPointerException after the
        // balance has already been set on the account.
        LeasingAccountDto leasingAccount = detailsApiOutput.accountDetailsResponse.leasingAccount;
        account.setFinancedAmount(leasingAccount.financedAmount);
        // The DTO's next instalment amount and date become the account's instalment amount and
        // date, and finalDueDate becomes the end date.
        account.setInstalmentAmount(leasingAccount.nextInstalmentAmount);
        account.setBalloonAmount(leasingAccount.balloonAmount);
        account.setInstalmentDate(DateUtil.parseApiDateTimeISOString(leasingAccount.nextInstalmentDate));
        account.setEndDate(DateUtil.parseApiDateTimeISOString(leasingAccount.finalDueDate));
        account.setTerm(leasingAccount.term);
        account.setRate(leasingAccount.rate);
        account.setRevolvingLeaseLimit(leasingAccount.revolvingLeaseLimit);
        // loanStartDate becomes the lease start date, parsed the same way as the other dates.
        account.setStartDate(DateUtil.parseApiDateTimeISOString(leasingAccount.loanStartDate));
        account.setTotalAssets(leasingAccount.totalAssets);
        account.setMafaNumber(leasingAccount.mafaNumber);
        account.setContractCategory(leasingAccount.category);
        account.setContractStatus(leasingAccount.contractStatus);
    }
}
