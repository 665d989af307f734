/*
 * Turns an NTC account balances response into a map from account token to that account's purse
 * balances. map walks each account in the response and skips any account whose purse balance list
 * is null. It converts each remaining purse entry through createAccountBalance into an
 * AccountBalance and appends it to the list kept under the account token.
 */
package au.com.norrafen.accountssdk.network.mappers.accountbalance.v1;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.network.responses.balances.v1.AccountBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.balances.v1.AccountWithBalancesDto;
import au.com.norrafen.accountssdk.network.responses.balances.v1.PurseBalanceDto;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mapper converts from API response type to a map of account token to the purse balances of that account
 */
public class NtcAccountBalancesMapper
        implements DomainMapper<AccountBalancesApiOutput, Map<String, List<AccountBalance>>> {

    @Override
    public Map<String, List<AccountBalance>> map(AccountBalancesApiOutput input) {
        Map<String, List<AccountBalance>> accountBalances = new HashMap<>();

        //traverse whole tree of DTO and map it to accountbalances domain model
        for (AccountWithBalancesDto accountBalanceByType : input.accountBalancesResponse.accounts) {
            // Only a null list is skipped. An empty purse list still creates an empty entry for
            // the token below.
            if (accountBalanceByType.balance.purseBalances == null) {
                Timber.d("No purse balances found in response for NTC account balance", new Object[0]);
                continue;
            }

            // Accounts that share a token reuse the same list, so their purse balances are
            // appended together and do not replace one another.
            List<AccountBalance> balances = accountBalances.get(accountBalanceByType.accountToken);
            if (balances == null) {
                balances = new ArrayList<>();
                accountBalances.put(accountBalanceByType.accountToken, balances);
            }

            //map to domain model
            for (PurseBalanceDto purseBalanceDto : accountBalanceByType.balance.purseBalances) {
                balances.add(createAccountBalance(purseBalanceDto));
            }
        }
        return accountBalances;
    }

    private AccountBalance createAccountBalance(PurseBalanceDto purseBalance) {
        // Current and available balance strings are converted with DataConversionUtil, and the
        // currency is copied as given.
        return new AccountBalance(DataConversionUtil.convertStringToBigDecimal(purseBalance.currentBalance),
                DataConversionUtil.convertStringToBigDecimal(purseBalance.availableBalance),
                purseBalance.currency);
    }


    @Override
    public Class<AccountBalancesApiOutput> getApiResponseType() {
        return AccountBalancesApiOutput.class;
    }
}
