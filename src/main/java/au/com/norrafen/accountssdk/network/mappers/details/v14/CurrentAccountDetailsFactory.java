/*
 * Maps a v14 account-details response onto a CurrentAccount domain object. createAccount returns
 * an empty CurrentAccount. createAccountIdentifier wraps the response's account token. mapAccount
 * runs the inherited mapping first and then copies the currentAccount DTO: scalar fields go
 * straight to setters, and each nested DTO goes to a private helper that builds its domain object.
 * Optional sub-objects become explicit nulls. The offset-linked list is the exception, and it is
 * left untouched when it is empty.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v14;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.CurrentAccount;
import au.com.norrafen.accountssdk.domain.DomesticAccountIdentifier;
import au.com.norrafen.accountssdk.domain.InterestEarned;
import au.com.norrafen.accountssdk.domain.OffsetLinkedAccount;
import au.com.norrafen.accountssdk.domain.OverdraftFacility;
import au.com.norrafen.accountssdk.domain.Rates;
import au.com.norrafen.accountssdk.domain.TieredRate;
import au.com.norrafen.accountssdk.domain.WithholdingTax;
import au.com.norrafen.accountssdk.network.responses.details.v14.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v14.CurrentAccountDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.InterestEarnedDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.OffsetLinkedAccountDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.OverdraftFacilityDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.RatesDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.TieredRateDto;
import au.com.norrafen.accountssdk.network.responses.details.v14.WithholdingTaxDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a {@link CurrentAccount} instance from an {@link AccountDetailsApiOutput} instance
 */
public class CurrentAccountDetailsFactory extends AbstractAccountDetailsFactoryV14<CurrentAccount, DomesticAccountIdentifier> {

    /**
     * Returns a blank CurrentAccount and ignores the output argument; every field is filled in
     * later by mapAccount.
     */
    @Override
    @NonNull
    public CurrentAccount createAccount(@NonNull AccountDetailsApiOutput output) {
        return new CurrentAccount();
    }

    /**
     * Only the response-level account token goes into the identifier; nothing from the
     * currentAccount DTO is needed here.
     */
    @NonNull
    @Override
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput output) {
        return new DomesticAccountIdentifier(output.accountDetailsResponse.accountToken);
    }

    /**
     * Calls the inherited mapping first so the shared fields are in place, then reads the
     * currentAccount DTO; that DTO must be non-null, or the dereference on the balance line throws
     * NullPointerException.
     */
    @Override
    public void mapAccount(@NonNull CurrentAccount account, @NonNull AccountDetailsApiOutput detailsApiOutput) {
        super.mapAccount(account, detailsApiOutput);
        CurrentAccountDto currentAccount = detailsApiOutput.accountDetailsResponse.currentAccount;
        // The balance pairs the response-level current balance with the DTO's available balance,
        // so the two figures come from different objects.
        account.setAccountBalance(new AccountBalance(detailsApiOutput.accountDetailsResponse.currentBalance, currentAccount.availableBalance));
        account.setUnclearedFunds(currentAccount.unclearBalance);
        account.setAccruedDebitInterest(currentAccount.accruedDebitInterest);
        account.setAccruedCreditInterest(currentAccount.accruedCreditInterest);
        account.setProductVersion(currentAccount.productVersion);
        account.setInterestEarnedInLastTaxYear(currentAccount.interestEarnedInLastTaxYear);
        account.setInterestEarnedInCurrentTaxYear(currentAccount.interestEarnedInCurrentTaxYear);
        // Each of these five helpers writes an explicit null when its part of the DTO is absent,
        // so a value set earlier on the same account is overwritten rather than kept.
        mapInterestEarned(account, currentAccount);
        mapOverdraftFacility(account, currentAccount);
        mapWithholdingTax(account, currentAccount);
        mapRates(account, currentAccount);
        mapTieredRates(account, currentAccount);
        // Unlike the helpers above, a null or empty list skips the setter entirely, so the account
        // keeps whatever list it already held; three DTO entries would give three
        // OffsetLinkedAccount entries in the same order, each built by the inherited
        // mapOffsetLinkedAccount.
        List<OffsetLinkedAccountDto> offsetLinkedAccounts = currentAccount.offsetLinkedAccounts;
        if (offsetLinkedAccounts != null && offsetLinkedAccounts.size() > 0) {
            List<OffsetLinkedAccount> accounts = new ArrayList<OffsetLinkedAccount>();
            for (OffsetLinkedAccountDto a : offsetLinkedAccounts) {
                accounts.add(mapOffsetLinkedAccount(a));
            }
            account.setOffsetLinkedAccounts(accounts);
        }
        account.setInterestSavedYtd(currentAccount.interestSavedYTD);
        account.setOffsetEligible(currentAccount.isOffsetEligible);
        // The inherited helper is called even when offsetLoanAccount is null, so the result it
        // returns for null is what gets stored.
        account.setOffsetLoanAccount(mapOffsetLoanAccount(currentAccount.offsetLoanAccount));
        account.setCurrentTaxYear(currentAccount.currentTaxYear);
    }

    /**
     * Keeps null and empty apart: a null DTO list stores null, while an empty one stores an empty
     * list. The list is attached before it is filled, so the account sees every entry; for
     * example, DTO tiers (1, r1) and (2, r2) become two TieredRate objects in that order.
     */
    private void mapTieredRates(CurrentAccount account, CurrentAccountDto currentAccount) {
        List<TieredRateDto> tieredRates = currentAccount.tieredRates;
        if (tieredRates == null) {
            account.setTieredRates(null);
        } else {
            List<TieredRate> tieredRateList = new ArrayList<TieredRate>();
            account.setTieredRates(tieredRateList);
            for (TieredRateDto t : tieredRates) {
                tieredRateList.add(new TieredRate(t.tier, t.rate));
            }
        }
    }

    /**
     * The four rates are passed by position as gross, net, standard, bonus, so this order must
     * match the Rates constructor.
     */
    private void mapRates(CurrentAccount account, CurrentAccountDto currentAccount) {
        RatesDto rates = currentAccount.rates;
        if (rates == null) {
            account.setRates(null);
        } else {
            account.setRates(new Rates(rates.grossRate, rates.netRate, rates.stdRate, rates.bonusRate));
        }
    }

    /**
     * The amounts go in by position as current tax year, last tax year, current month, last month;
     * reordering the arguments would silently swap the periods.
     */
    private void mapWithholdingTax(CurrentAccount account, CurrentAccountDto currentAccount) {
        WithholdingTaxDto withholdingTax = currentAccount.withholdingTax;
        if (withholdingTax == null) {
            account.setWithholdingTax(null);
        } else {
            account.setWithholdingTax(new WithholdingTax(withholdingTax.withholdingTaxDueInCurrentTaxYear,
                                                         withholdingTax.withholdingTaxDueInLastTaxYear,
                                                         withholdingTax.withholdingTaxDueInCurrentMonth,
                                                         withholdingTax.withholdingTaxDueInLastMonth));
        }
    }

    /**
     * The limit comes first, then interest paid for current tax year, last tax year, current month
     * and last month, all by position.
     */
    private void mapOverdraftFacility(CurrentAccount account, CurrentAccountDto currentAccount) {
        OverdraftFacilityDto overdraftFacility = currentAccount.overdraftFacility;
        if (overdraftFacility == null) {
            account.setOverdraftFacility(null);
        } else {
            account.setOverdraftFacility(new OverdraftFacility(overdraftFacility.overdraftLimit,
                                                               overdraftFacility.interestPaidInCurrentTaxYear,
                                                               overdraftFacility.interestPaidInLastTaxYear,
                                                               overdraftFacility.interestPaidInCurrentMonth,
                                                               overdraftFacility.interestPaidInLastMonth));
        }
    }

    /**
     * The eight values go in by position: the four gross interest figures (current tax year, last
     * tax year, current month, last month), then the four net figures in the same period order.
     */
    private void mapInterestEarned(@NonNull CurrentAccount account, @NonNull CurrentAccountDto currentAccount) {
        InterestEarnedDto interestEarned = currentAccount.interestEarned;
        if (interestEarned == null) {
            account.setInterestEarned(null);
        } else {
            account.setInterestEarned(new InterestEarned(interestEarned.interestEarnedInCurrentTaxYear,
                                                         interestEarned.interestEarnedInLastTaxYear,
                                                         interestEarned.interestEarnedInCurrentMonth,
                                                         interestEarned.interestEarnedInLastMonth,
                                                         interestEarned.netInterestEarnedInCurrentTaxYear,
                                                         interestEarned.netInterestEarnedInLastTaxYear,
                                                         interestEarned.netInterestEarnedInCurrentMonth,
                                                         interestEarned.netInterestEarnedInLastMonth));
        }
    }
}
