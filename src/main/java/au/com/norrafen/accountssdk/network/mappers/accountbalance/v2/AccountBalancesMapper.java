/*
 * Turns a balances response into a map from account token to that account's balances. map walks
 * the accounts and skips any with no balance or a balance of UNKNOWN struct type. The rest go to
 * getAccountBalancesForAccount, which picks a createBalance overload by struct type. An amount
 * balance gives one entry with no currency. A purse balance gives one entry per purse, each with
 * its currency. String amounts become BigDecimal through DataConversionUtil.
 */
package au.com.norrafen.accountssdk.network.mappers.accountbalance.v2;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v2.AccountBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.balances.v2.AccountWithBalancesDto;
import au.com.norrafen.accountssdk.network.responses.balances.v2.AmountBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.get.PurseBalanceDto;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountBalancesMapper implements DomainMapper<AccountBalancesApiOutput, Map<String, List<AccountBalance>>> {

    @Override
    public Map<String, List<AccountBalance>> map(AccountBalancesApiOutput input) {
        Map<String, List<AccountBalance>> map = new HashMap<>();
        for (AccountWithBalancesDto accountWithBalance : input.getAccountBalancesResponse().getAccounts()) {
            // The null check comes first so getApiStructType is never called on a null balance.
            // Skipped accounts get no key at all. Accounts that pass the check but yield nothing
            // still get a key, with an empty list.
            if (accountWithBalance.getBalance() == null
                    || accountWithBalance.getBalance().getApiStructType().equals(AccountBalanceDto.AccountBalanceApiStructType.UNKNOWN)) {
                continue;
            }
            List<AccountBalance> accountBalances = getAccountBalancesForAccount(accountWithBalance);
            // If an account token repeats, HashMap.put replaces the earlier list with the later
            // one.
            map.put(accountWithBalance.getAccountToken(), accountBalances);
        }
        return map;
    }

    /**
     * Gives an empty list when the type matches but its payload is null or empty, or when the type
     * is neither AMOUNT_BALANCE nor PURSE_BALANCE. Example: a PURSE_BALANCE with three purses
     * gives three entries in response order.
     */
    private List<AccountBalance> getAccountBalancesForAccount(AccountWithBalancesDto accountWithBalance) {
        List<AccountBalance> balance = new ArrayList<>();
        AccountBalanceDto.AccountBalanceApiStructType apiStructType = accountWithBalance.getBalance().getApiStructType();

        if (apiStructType.equals(AccountBalanceDto.AccountBalanceApiStructType.AMOUNT_BALANCE)
                && accountWithBalance.getBalance().getAmountBalance() != null) {
            balance.add(createBalance(accountWithBalance.getBalance().getAmountBalance()));
        } else if (apiStructType.equals(AccountBalanceDto.AccountBalanceApiStructType.PURSE_BALANCE)
                && accountWithBalance.getBalance().getPurseBalances() != null
                && !accountWithBalance.getBalance().getPurseBalances().isEmpty()) {
            for (PurseBalanceDto dto : accountWithBalance.getBalance().getPurseBalances()) {
                balance.add(createBalance(dto));
            }
        }
        return balance;
    }

    /**
     * The current balance may be absent and is then kept as null. The available balance is read
     * without a null check, so every amount balance must carry one.
     */
    private AccountBalance createBalance(AmountBalanceDto amountBalanceDto) {
        BigDecimal currentBalance = amountBalanceDto.getCurrentBalance() != null ?
                DataConversionUtil.convertStringToBigDecimal(amountBalanceDto.getCurrentBalance().getAmount())
                : null;
        BigDecimal availableBalance = DataConversionUtil.convertStringToBigDecimal(amountBalanceDto.getAvailableBalance().getAmount());
        return new AccountBalance(currentBalance, availableBalance);
    }

    /**
     * Both amounts are taken as strings straight from the purse DTO and converted here without
     * null checks; the currency is passed through unchanged.
     */
    private AccountBalance createBalance(PurseBalanceDto dto) {
        return new AccountBalance(
                DataConversionUtil.convertStringToBigDecimal(dto.getCurrentBalance()),
                DataConversionUtil.convertStringToBigDecimal(dto.getAvailableBalance()), dto.getCurrency());
    }

    /**
     * Tells the caller which response class this mapper consumes.
     */
    @Override
    public Class<AccountBalancesApiOutput> getApiResponseType() {
        return AccountBalancesApiOutput.class;
    }
}
