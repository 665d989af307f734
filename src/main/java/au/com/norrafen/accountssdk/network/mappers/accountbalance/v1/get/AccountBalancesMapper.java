/*
 * Converts the GET balances response into a map from account token to a list of AccountBalance
 * values, each tagged with the kind of balance it came from. map filters out accounts that lack a
 * balance or a struct type. toBalanceList picks the one sub-object the struct type names, and a
 * per-type converter turns it into a domain value. Each single-object converter fills the same two
 * amount slots and one currency, taking the currency from the first slot and falling back to the
 * second only when the first yields none. The to* methods are package-visible so tests can call
 * them directly.
 */
package au.com.norrafen.accountssdk.network.mappers.accountbalance.v1.get;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.network.responses.balances.v1.get.AccountBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.balances.v1.get.AccountWithBalancesDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.get.AmountBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.get.LendingBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.get.LimitBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.get.PurseBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.get.UnitBalanceDto;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mapper converts from API response type to a list of account balance type for each account
 */
public class AccountBalancesMapper implements
        DomainMapper<AccountBalancesApiOutput, Map<String, List<AccountBalance>>> {
    @Override
    public Map<String, List<au.com.norrafen.accountssdk.domain.AccountBalance>> map(AccountBalancesApiOutput input) {
        Map<String, List<au.com.norrafen.accountssdk.domain.AccountBalance>> result = new HashMap<>();
        for(AccountWithBalancesDto accountWithBalancesDto : input.getAccountBalancesResponse().getAccounts()) {
            // Both null checks protect the switch in toBalanceList, because switching on a null
            // enum value throws NullPointerException.
            if (accountWithBalancesDto.getBalance() != null && accountWithBalancesDto.getBalance().getApiStructType() != null) {
                List<au.com.norrafen.accountssdk.domain.AccountBalance> balanceList = toBalanceList(accountWithBalancesDto);
                // Only lists that pass CollectionUtils.isNotEmpty are stored, so an account whose
                // type-matched sub-object is missing is absent from the result. For a repeated
                // account token, the later put replaces the earlier list.
                if (CollectionUtils.isNotEmpty(balanceList)) {
                    result.put(accountWithBalancesDto.getAccountToken(), balanceList);
                }
            }
        }
        return result;
    }

    @VisibleForTesting
    List<au.com.norrafen.accountssdk.domain.AccountBalance> toBalanceList(AccountWithBalancesDto input) {
        List<au.com.norrafen.accountssdk.domain.AccountBalance> result = new ArrayList<>();
        // The struct type decides which single sub-object is read, and any other populated
        // sub-objects are ignored. Every case except purse yields at most one element, while purse
        // yields one element per purse entry. A type with no matching case falls to default and
        // returns an empty list.
        switch (input.getBalance().getApiStructType()) {
            case AMOUNT_BALANCE:
                if(input.getBalance().getAmountBalance() != null) {
                    result.add(toAmountBalance(input.getBalance().getAmountBalance()));
                }
                break;
            case PURSE_BALANCE:
                if(CollectionUtils.isNotEmpty(input.getBalance().getPurseBalances())) {
                    for (PurseBalanceDto purseBalanceDto : input.getBalance().getPurseBalances()) {
                        result.add(toPurseBalance(purseBalanceDto));
                    }
                }
                break;
            case UNIT_BALANCE:
                if(input.getBalance().getUnitBalance() != null) {
                    result.add(toUnitBalance(input.getBalance().getUnitBalance()));
                }
                break;
            case LENDING_BALANCE:
                if(input.getBalance().getLendingBalance() != null) {
                    result.add(toLendingBalance(input.getBalance().getLendingBalance()));
                }
                break;
            case LIMIT_BALANCE:
                if(input.getBalance().getLimitBalance() != null) {
                    result.add(toLimitBalance(input.getBalance().getLimitBalance()));
                }
                break;
            default: break;
        }
        return result;
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toAmountBalance(AmountBalanceDto input) {
        BigDecimal currentAmount = null;
        String currency = null;
        // Example: with currentBalance null and availableBalance carrying currency AUD, the result
        // has a null current amount, the converted available amount and currency AUD. If both are
        // present, currentBalance's currency wins even when the two differ.
        if(input.getCurrentBalance() != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.getCurrentBalance().getAmount());
            currency = input.getCurrentBalance().getCurrency();
        }
        BigDecimal availableAmount = null;
        if(input.getAvailableBalance() != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.getAvailableBalance().getAmount());
            if(currency == null) {
                currency = input.getAvailableBalance().getCurrency();
            }
        }
        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, currency, AccountBalance.AccountBalanceType.AMOUNT_BALANCE);
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toPurseBalance(PurseBalanceDto input) {
        BigDecimal currentAmount = null;
        // Null strings are not passed to the converter, so the amount stays null. Currency is
        // taken from the purse entry with no fallback.
        if(input.getCurrentBalance() != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.getCurrentBalance());
        }

        BigDecimal availableAmount = null;
        if(input.getAvailableBalance() != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.getAvailableBalance());
        }

        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, input.getCurrency(), AccountBalance.AccountBalanceType.PURSE_BALANCE);
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toLimitBalance(LimitBalanceDto input) {
        BigDecimal currentAmount = null;
        String currency = null;
        // The current limit fills the current-amount slot and the available limit fills the
        // available slot, with the same currency fallback as amount balances.
        if(input.getCurrentLimit() != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.getCurrentLimit().getAmount());
            currency = input.getCurrentLimit().getCurrency();
        }

        BigDecimal availableAmount = null;
        if(input.getAvailableLimit() != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.getAvailableLimit().getAmount());
            if(currency == null) {
                currency = input.getAvailableLimit().getCurrency();
            }
        }
        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, currency, AccountBalance.AccountBalanceType.LIMIT_BALANCE);
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toUnitBalance(UnitBalanceDto input) {
        BigDecimal currentAmount = null;
        String currency = null;
        // Total amount goes in the current slot and unit price in the available slot, so for this
        // type the available amount holds the unit price value.
        if(input.getTotalAmount() != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.getTotalAmount().getAmount());
            currency = input.getTotalAmount().getCurrency();
        }

        BigDecimal availableAmount = null;
        if(input.getUnitPrice() != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.getUnitPrice().getAmount());
            if(currency == null) {
                currency = input.getUnitPrice().getCurrency();
            }
        }
        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, currency, AccountBalance.AccountBalanceType.UNIT_BALANCE);
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toLendingBalance(LendingBalanceDto input) {
        BigDecimal currentAmount = null;
        String currency = null;
        // Loan balance maps to the current slot and available funds to the available slot.
        // Currency comes from the loan balance first.
        if(input.getLoanBalance() != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.getLoanBalance().getAmount());
            currency = input.getLoanBalance().getCurrency();
        }
        BigDecimal availableAmount = null;
        if(input.getAvailableFunds() != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.getAvailableFunds().getAmount());
            if(currency == null) {
                currency = input.getAvailableFunds().getCurrency();
            }
        }

        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, currency, AccountBalance.AccountBalanceType.LENDING_BALANCE);
    }

    /**
     * Returns the GET response class this mapper accepts, which is a different class from the POST
     * package's class of the same simple name.
     */
    @Override
    public Class<AccountBalancesApiOutput> getApiResponseType() {
        return AccountBalancesApiOutput.class;
    }

}
