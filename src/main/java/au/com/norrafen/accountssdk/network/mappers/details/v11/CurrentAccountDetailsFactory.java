/*
 * Builds a current account from a v11 details response by copying the currentAccount block after
 * the shared product fields and the base-account merge. The balance combines the top-level current
 * balance with the block's available balance. Each optional sub-structure (interest earned,
 * overdraft, withholding tax, rates, tiered rates) goes through a helper that sets null when the
 * DTO is absent and a new domain object otherwise. Offset linked accounts are set only for a
 * non-empty list. The offset loan account goes through the base class helper.
 */
package au.com.norrafen.accountssdk.network.mappers.details.v11;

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
import au.com.norrafen.accountssdk.network.responses.details.v11.AccountDetailsApiOutput;
import au.com.norrafen.accountssdk.network.responses.details.v11.CurrentAccountDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.InterestEarnedDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.OffsetLinkedAccountDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.OverdraftFacilityDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.RatesDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.TieredRateDto;
import au.com.norrafen.accountssdk.network.responses.details.v11.WithholdingTaxDto;

import java.util.ArrayList;
import java.util.List;

public class CurrentAccountDetailsFactory extends AbstractAccountDetailsFactoryV11<CurrentAccount,
        DomesticAccountIdentifier> {

    @Override
    @NonNull
    public CurrentAccount createAccount(@NonNull AccountDetailsApiOutput responseDto) {
        return new CurrentAccount();
    }

    @NonNull
    @Override
    public DomesticAccountIdentifier createAccountIdentifier(@NonNull AccountDetailsApiOutput responseDto) {
        return new DomesticAccountIdentifier(responseDto.accountDetailsResponse.accountToken);
    }

    @Override
    public void mapAccount(@NonNull CurrentAccount account,
                              @NonNull AccountDetailsApiOutput responseDto) {
        // Runs first, so the common fields and the base-account merge are in place before the
        // current-account fields are set.
        super.mapAccount(account, responseDto);

        // Precondition: the currentAccount block must be present, because every line below reads
        // from it. The total balance comes from the top level of the response and the available
        // balance from the block.
        AccountBalance accountBalance = new AccountBalance(responseDto.accountDetailsResponse.currentBalance, responseDto.accountDetailsResponse.currentAccount.availableBalance);
        account.setAccountBalance(accountBalance);
        account.setUnclearedFunds(responseDto.accountDetailsResponse.currentAccount.unclearBalance);
        account.setAccruedDebitInterest(responseDto.accountDetailsResponse.currentAccount.accruedDebitInterest);
        account.setAccruedCreditInterest(responseDto.accountDetailsResponse.currentAccount.accruedCreditInterest);
        account.setProductVersion(responseDto.accountDetailsResponse.currentAccount.productVersion);
        account.setInterestEarnedInLastTaxYear(responseDto.accountDetailsResponse.currentAccount.interestEarnedInLastTaxYear);
        account.setInterestEarnedInCurrentTaxYear(responseDto.accountDetailsResponse.currentAccount.interestEarnedInCurrentTaxYear);

        // Each helper assigns its account field on both paths, either null or a freshly built
        // object.
        mapInterestEarned(account, responseDto.accountDetailsResponse.currentAccount);
        mapOverdraftFacility(account, responseDto.accountDetailsResponse.currentAccount);
        mapWithholdingTax(account, responseDto.accountDetailsResponse.currentAccount);
        mapRates(account, responseDto.accountDetailsResponse.currentAccount);
        mapTieredRates(account, responseDto.accountDetailsResponse.currentAccount);

        List<OffsetLinkedAccountDto> offsetLinkedAccountsDto = responseDto.accountDetailsResponse.currentAccount.offsetLinkedAccounts;
        // A null or empty list leaves the account's offset linked accounts untouched rather than
        // setting null or an empty list, unlike the helpers above.
        if (offsetLinkedAccountsDto != null && offsetLinkedAccountsDto.size() > 0) {
            List<OffsetLinkedAccount> offsetLinkedAccounts = new ArrayList<>();
            for (OffsetLinkedAccountDto item : offsetLinkedAccountsDto) {
                // A null entry in the DTO list maps to a null element, which keeps positions
                // aligned.
                OffsetLinkedAccount offsetLinkedAccount = mapOffsetLinkedAccount(item);
                offsetLinkedAccounts.add(offsetLinkedAccount);
            }
            account.setOffsetLinkedAccounts(offsetLinkedAccounts);
        }

        account.setInterestSavedYtd(responseDto.accountDetailsResponse.currentAccount.interestSavedYTD);
        account.setOffsetEligible(responseDto.accountDetailsResponse.currentAccount.isOffsetEligible);
        // mapOffsetLoanAccount returns null when the DTO is absent, so the account's offset loan
        // account is then set to null.
        account.setOffsetLoanAccount(mapOffsetLoanAccount(responseDto.accountDetailsResponse.currentAccount.offsetLoanAccount));
        account.setCurrentTaxYear(responseDto.accountDetailsResponse.currentAccount.currentTaxYear);
    }

    /**
     * Converts each tier DTO into a TieredRate built from its tier and rate, preserving order. A
     * null list sets null, and an empty one sets an empty list.
     */
    private void mapTieredRates(CurrentAccount account, CurrentAccountDto currentAccount) {
        List<TieredRateDto> tieredRates = currentAccount.tieredRates;
        if (tieredRates == null) {
            account.setTieredRates(null);
        } else {
            List<TieredRate> tieredRatesList = new ArrayList<>();
            account.setTieredRates(tieredRatesList);
            for (TieredRateDto t : tieredRates) {
                tieredRatesList.add(new TieredRate(t.tier, t.rate));
            }
        }
    }

    /**
     * Copies the four rates positionally into Rates in the order gross, net, standard, bonus,
     * which must match the constructor's parameter order.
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
     * Passes the four withholding-tax amounts in the order current tax year, last tax year,
     * current month, last month.
     */
    private void mapWithholdingTax(CurrentAccount account, CurrentAccountDto currentAccount) {
        WithholdingTaxDto withholdingTax = currentAccount.withholdingTax;
        if (withholdingTax == null) {
            account.setWithholdingTax(null);
        } else {
            account.setWithholdingTax(new WithholdingTax(withholdingTax.withholdingTaxDueInCurrentTaxYear,
                    withholdingTax.withholdingTaxDueInLastTaxYear, withholdingTax.withholdingTaxDueInCurrentMonth,
                    withholdingTax.withholdingTaxDueInLastMonth));
        }
    }

    /**
     * Passes the limit first, then interest paid for the current and last tax year and the current
     * and last month, matching the OverdraftFacility constructor's positional order.
     */
    private void mapOverdraftFacility(CurrentAccount account, CurrentAccountDto currentAccount) {
        OverdraftFacilityDto overdraftFacility = currentAccount.overdraftFacility;
        if (overdraftFacility == null) {
            account.setOverdraftFacility(null);
        } else {
            account.setOverdraftFacility(new OverdraftFacility(overdraftFacility.overdraftLimit,
                    overdraftFacility.interestPaidInCurrentTaxYear, overdraftFacility.interestPaidInLastTaxYear,
                    overdraftFacility.interestPaidInCurrentMonth, overdraftFacility.interestPaidInLastMonth));
        }
    }

    /**
     * Passes eight positional values: the interest-earned figures for current tax year, last tax
     * year, current month and last month, then the net figures in the same order. Swapping two
     * arguments of the same type would still compile, so the order must match the constructor.
     */
    private void mapInterestEarned(@NonNull CurrentAccount account, @NonNull CurrentAccountDto ca) {
        InterestEarnedDto interestEarned = ca.interestEarned;
        if (interestEarned == null) {
            account.setInterestEarned(null);
        } else {
            account.setInterestEarned(new InterestEarned(interestEarned.interestEarnedInCurrentTaxYear,
                    interestEarned.interestEarnedInLastTaxYear, interestEarned.interestEarnedInCurrentMonth,
                    interestEarned.interestEarnedInLastMonth, interestEarned.netInterestEarnedInCurrentTaxYear,
                    interestEarned.netInterestEarnedInLastTaxYear, interestEarned.netInterestEarnedInCurrentMonth,
                    interestEarned.netInterestEarnedInLastMonth));
        }
    }

}
