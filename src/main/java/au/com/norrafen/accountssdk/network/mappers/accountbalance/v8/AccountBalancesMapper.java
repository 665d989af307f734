/*
 * Builds a map from account token to balances from the response rows. A row with a package account
 * turns its limits into a single portfolio balance tagged with the token. Any other row turns its
 * current and available balances into an entry appended to that token's list. Grouping by token
 * lets several plain rows for one account collect into one list.
 */
package au.com.norrafen.accountssdk.network.mappers.accountbalance.v8;

import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.network.responses.balances.v8.AccountBalancesApiOutput;
import au.com.norrafen.accountssdk.network.responses.balances.v8.AccountWithBalanceDto;
import au.com.norrafen.accountssdk.network.responses.balances.v8.PackageAccountDto;
import au.com.norrafen.accountssdk.util.DataConversionUtil;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountBalancesMapper implements DomainMapper<AccountBalancesApiOutput, Map<String, List<AccountBalance>>> {
    @Override
    public Map<String, List<AccountBalance>> map(AccountBalancesApiOutput dto) {
        Map<String, List<AccountBalance>> accountBalances = new HashMap<>();

        for (AccountWithBalanceDto accountWithBalanceDto : dto.getAccountsResponse().getAccountsBalancesDtos()) {
            // A package row replaces whatever list the token already had, and a later plain row is
            // appended to that one-element list. Example: rows A(package) then A(plain) give A →
            // [portfolio, plain]. Rows A(plain) then A(package) give A → [portfolio].
            if (accountWithBalanceDto.getPackageAccount() != null) {
                AccountBalance portfolioBalance = createPortfolioBalance(accountWithBalanceDto.getPackageAccount());
                // Only portfolio balances get the account token set on the balance object itself.
                portfolioBalance.setAccountToken(accountWithBalanceDto.getAccountToken());

                List<AccountBalance> portfolioBalances = new ArrayList<>();
                portfolioBalances.add(portfolioBalance);

                accountBalances.put(accountWithBalanceDto.getAccountToken(), portfolioBalances);
            } else {
                String accountToken = accountWithBalanceDto.getAccountToken();
                List<AccountBalance> account = accountBalances.get(accountToken);

                // The list is created the first time a token appears, so later rows with the same
                // token add to it.
                if (account == null) {
                    account = new ArrayList<>();
                    accountBalances.put(accountToken, account);
                }

                account.add(createAccountBalance(accountWithBalanceDto));
            }
        }

        return accountBalances;
    }

    private AccountBalance createAccountBalance(AccountWithBalanceDto accountWithBalanceDto) {
        return new AccountBalance(
                DataConversionUtil.convertStringToBigDecimal(accountWithBalanceDto.getCurrentBalance()),
                DataConversionUtil.convertStringToBigDecimal(accountWithBalanceDto.getAvailableBalance())
        );
    }

    /**
     * The current and available limits fill the current and available balance slots, so callers
     * read these limits as balances.
     */
    private AccountBalance createPortfolioBalance(PackageAccountDto packageAccount) {
        return new AccountBalance(
                DataConversionUtil.convertStringToBigDecimal(packageAccount.getCurrentLimit()),
                DataConversionUtil.convertStringToBigDecimal(packageAccount.getAvailableLimit())
        );
    }

    @Override
    public Class<AccountBalancesApiOutput> getApiResponseType() {
        return AccountBalancesApiOutput.class;
    }
}
