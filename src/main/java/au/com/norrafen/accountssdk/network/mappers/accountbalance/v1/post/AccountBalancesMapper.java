/*
 * Converts the POST balances response, whose DTOs are nested classes read through public fields,
 * into a map from account token to tagged AccountBalance lists. Control runs from map to
 * toBalanceList to one converter per balance kind. Each single-object converter builds an
 * AccountBalance from two optional amount objects. The logic matches the GET mapper in the sibling
 * package step for step; only the DTO types and the field access differ.
 */
package au.com.norrafen.accountssdk.network.mappers.accountbalance.v1.post;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput.AccountWithBalancesDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput.AmountBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput.LendingBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput.LimitBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput.PurseBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.post.AccountBalancesApiOutput.UnitBalanceDto;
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
        // The result map is built fresh on each call, so the mapper keeps no state between calls.
        for(AccountWithBalancesDto accountWithBalancesDto : input.accountBalancesResponse.accounts) {
            // Both null checks protect the switch in toBalanceList, since switching on a null enum
            // value throws NullPointerException.
            if (accountWithBalancesDto.balance != null && accountWithBalancesDto.balance.apiStructType != null) {
                List<au.com.norrafen.accountssdk.domain.AccountBalance> balanceList = toBalanceList(accountWithBalancesDto);
                // An account whose list is rejected by CollectionUtils.isNotEmpty, for example a
                // PURSE_BALANCE account with no purse entries, gets no key at all. A repeated
                // token keeps only the last list that was stored.
                if (CollectionUtils.isNotEmpty(balanceList)) {
                    result.put(accountWithBalancesDto.accountToken, balanceList);
                }
            }
        }
        return result;
    }

    @VisibleForTesting
    List<au.com.norrafen.accountssdk.domain.AccountBalance> toBalanceList(AccountWithBalancesDto input) {
        List<au.com.norrafen.accountssdk.domain.AccountBalance> result = new ArrayList<>();
        // Exactly one field of balance is read, chosen by apiStructType. For instance,
        // LENDING_BALANCE reads only lendingBalance even if amountBalance is also set. Enum values
        // with no case return an empty list through default.
        switch (input.balance.apiStructType) {
            case AMOUNT_BALANCE:
                if(input.balance.amountBalance != null) {
                    result.add(toAmountBalance(input.balance.amountBalance));
                }
                break;
            case PURSE_BALANCE:
                // Each purse entry becomes its own AccountBalance, so three purses give a
                // three-element list in iteration order.
                if(CollectionUtils.isNotEmpty(input.balance.purseBalances)) {
                    for (PurseBalanceDto purseBalanceDto : input.balance.purseBalances) {
                        result.add(toPurseBalance(purseBalanceDto));
                    }
                }
                break;
            case UNIT_BALANCE:
                if(input.balance.unitBalance != null) {
                    result.add(toUnitBalance(input.balance.unitBalance));
                }
                break;
            case LENDING_BALANCE:
                if(input.balance.lendingBalance != null) {
                    result.add(toLendingBalance(input.balance.lendingBalance));
                }
                break;
            case LIMIT_BALANCE:
                if(input.balance.limitBalance != null) {
                    result.add(toLimitBalance(input.balance.limitBalance));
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
        // Currency is read from currentBalance first. availableBalance supplies it only when
        // currentBalance is null or carries a null currency.
        if(input.currentBalance != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.currentBalance.amount);
            currency = input.currentBalance.currency;
        }
        BigDecimal availableAmount = null;
        if(input.availableBalance != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.availableBalance.amount);
            if(currency == null) {
                currency = input.availableBalance.currency;
            }
        }
        // The AMOUNT_BALANCE tag is set whichever amounts were present, so both amounts and the
        // currency may all be null when the DTO is empty.
        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, currency, AccountBalance.AccountBalanceType.AMOUNT_BALANCE);
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toPurseBalance(PurseBalanceDto input) {
        BigDecimal currentAmount = null;
        // Absent strings leave the amount null and are not converted. Purse entries carry a single
        // currency field, so the currency is copied directly.
        if(input.currentBalance != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.currentBalance);
        }

        BigDecimal availableAmount = null;
        if(input.availableBalance != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.availableBalance);
        }

        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, input.currency, AccountBalance.AccountBalanceType.PURSE_BALANCE);
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toLimitBalance(LimitBalanceDto input) {
        BigDecimal currentAmount = null;
        String currency = null;
        // currentLimit maps to the current amount and availableLimit to the available amount. With
        // currentLimit null and availableLimit carrying USD, the result has a null current amount
        // and currency USD.
        if(input.currentLimit != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.currentLimit.amount);
            currency = input.currentLimit.currency;
        }

        BigDecimal availableAmount = null;
        if(input.availableLimit != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.availableLimit.amount);
            if(currency == null) {
                currency = input.availableLimit.currency;
            }
        }
        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, currency, AccountBalance.AccountBalanceType.LIMIT_BALANCE);
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toUnitBalance(UnitBalanceDto input) {
        BigDecimal currentAmount = null;
        String currency = null;
        // totalAmount fills the current slot and unitPrice fills the available slot, so callers
        // reading the available amount of a UNIT_BALANCE get the unit price value.
        if(input.totalAmount != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.totalAmount.amount);
            currency = input.totalAmount.currency;
        }

        BigDecimal availableAmount = null;
        if(input.unitPrice != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.unitPrice.amount);
            if(currency == null) {
                currency = input.unitPrice.currency;
            }
        }
        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, currency, AccountBalance.AccountBalanceType.UNIT_BALANCE);
    }

    @VisibleForTesting
    au.com.norrafen.accountssdk.domain.AccountBalance toLendingBalance(LendingBalanceDto input) {
        BigDecimal currentAmount = null;
        String currency = null;
        // loanBalance fills the current slot and availableFunds fills the available slot.
        // loanBalance's currency wins when both are present.
        if(input.loanBalance != null) {
            currentAmount = DataConversionUtil.convertStringToBigDecimal(input.loanBalance.amount);
            currency = input.loanBalance.currency;
        }
        BigDecimal availableAmount = null;
        if(input.availableFunds != null) {
            availableAmount = DataConversionUtil.convertStringToBigDecimal(input.availableFunds.amount);
            if(currency == null) {
                currency = input.availableFunds.currency;
            }
        }

        return new au.com.norrafen.accountssdk.domain.AccountBalance(currentAmount, availableAmount, currency, AccountBalance.AccountBalanceType.LENDING_BALANCE);
    }

    /**
     * Returns the POST package's response class, not the GET class of the same simple name.
     */
    @Override
    public Class<AccountBalancesApiOutput> getApiResponseType() {
        return AccountBalancesApiOutput.class;
    }

}
