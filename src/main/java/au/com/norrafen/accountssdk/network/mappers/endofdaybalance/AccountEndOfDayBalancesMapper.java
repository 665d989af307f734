/*
 * Converts the end-of-day balances API output into an AccountsEndOfDayBalanceList keyed by account
 * token, and implements the MetaDomainMapper hooks. map walks each AccountDto through
 * mapAccountBalances, which calls mapBalance for the closing balance only. updateMetaData then
 * puts the HTTP Date header on a model such as the one map returns. getApiResponseType reports the
 * API output class this mapper accepts.
 */
package au.com.norrafen.accountssdk.network.mappers.endofdaybalance;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.AccountsEndOfDayBalanceList;
import au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get.AccountDto;
import au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get.AccountEndOfDayBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.endofdaybalance.v1.get.BalanceDto;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.coreSdk.retrofit.MetaDomainMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * An implementation to map the service Api to api models and then these models to SDK domain models
 * It is used to get account balance list
 */
public class AccountEndOfDayBalancesMapper implements MetaDomainMapper<AccountEndOfDayBalancesApiOutput, AccountsEndOfDayBalanceList> {

    /**
     * Header name passed to OkHttp's Headers.getDate, which parses the header value as an HTTP
     * date.
     */
    private static final String DATE_HEADER_NAME = "Date";

    /**
     * @param accountEndOfDayBalancesApiOutput Response of Account end of balance list
     * @return SDK domain model of AccountsEndOfDayBalanceList
     */
    @Override
    public AccountsEndOfDayBalanceList map(AccountEndOfDayBalancesApiOutput accountEndOfDayBalancesApiOutput) {
        // Keyed by accountToken, so a repeated token overwrites the earlier entry's list. A null
        // token is accepted as a HashMap key.
        Map<String, List<AccountBalance>> accountBalances = new HashMap<>();
        AccountsEndOfDayBalanceList accountsEndOfDayBalanceList = null;
        // Fallback when the payload, its response or its accounts list is missing: the model then
        // carries the device's current time and an empty map. Once the guard passes, the response
        // date replaces this value even if that date is null.
        Date updatedTime = new Date();
        if (accountEndOfDayBalancesApiOutput != null &&
                (accountEndOfDayBalancesApiOutput.accountEndOfDayBalancesResponse != null) &&
                (accountEndOfDayBalancesApiOutput.accountEndOfDayBalancesResponse.accounts != null)) {
            updatedTime = accountEndOfDayBalancesApiOutput.accountEndOfDayBalancesResponse.date;
            for (AccountDto accountApiOutput : accountEndOfDayBalancesApiOutput.accountEndOfDayBalancesResponse.accounts) {
                List<AccountBalance> balanceList = mapAccountBalances(accountApiOutput);
                accountBalances.put(accountApiOutput.accountToken, balanceList);
            }
        }
        accountsEndOfDayBalanceList = new AccountsEndOfDayBalanceList(accountBalances, updatedTime);
        return accountsEndOfDayBalanceList;
    }

    @VisibleForTesting
    List<AccountBalance> mapAccountBalances(AccountDto accountApiOutput) {
        List<AccountBalance> balanceList = new ArrayList<>();
        // Each level of the balance chain is checked. If any level is null the account still gets
        // a map entry, holding an empty list rather than null.
        if (accountApiOutput.balance != null &&
                (accountApiOutput.balance.endOfDayBalance != null) &&
                accountApiOutput.balance.endOfDayBalance.closingBalance != null) {
            // Only the closing balance is mapped, so each list holds zero or one element.
            AccountBalance closingBalance = mapBalance(accountApiOutput.balance.endOfDayBalance.closingBalance);
            balanceList.add(closingBalance);
        }

        return balanceList;
    }

    @NonNull
    @VisibleForTesting
    AccountBalance mapBalance(@NonNull BalanceDto balanceApiOutput) {
        // How a null or malformed amount string is handled is left to DataConversionUtil.
        BigDecimal balance = DataConversionUtil.convertStringToBigDecimal(
                balanceApiOutput.amount);
        // The second constructor argument is always null. Every balance from this mapper is typed
        // END_OF_DAY_BALANCE.
        return new AccountBalance(balance
                , null
                , balanceApiOutput.currency
                , AccountBalance.AccountBalanceType.END_OF_DAY_BALANCE);
    }

    @Override
    public void updateMetaData(AccountsEndOfDayBalanceList apiModel, Response<AccountEndOfDayBalancesApiOutput> response) {
        // Stores the parsed HTTP Date header, which is null when there is no response or the
        // header is absent; apiModel must be non-null.
        apiModel.setServerDate(response != null ? response.headers().getDate(DATE_HEADER_NAME) : null);
    }

    @Override
    public Class<AccountEndOfDayBalancesApiOutput> getApiResponseType() {
        return AccountEndOfDayBalancesApiOutput.class;
    }
}
