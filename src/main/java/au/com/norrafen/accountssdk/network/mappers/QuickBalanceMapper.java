/*
 * Maps the quick balance API output to a list of Account objects, one QuickBalanceAccount per
 * account DTO, in response order. Identity and display fields are copied straight across, and the
 * account token is wrapped in an AccountIdentifier. Current and available balances are converted
 * to BigDecimal only when present.
 */
package au.com.norrafen.accountssdk.network.mappers;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.domain.QuickBalanceAccount;
import au.com.norrafen.accountssdk.network.responses.quickbalance.QuickBalanceAccountDto;
import au.com.norrafen.accountssdk.network.responses.quickbalance.QuickBalanceApiOutput;
import au.com.norrafen.accountssdk.network.responses.quickbalance.QuickBalanceResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuickBalanceMapper implements DomainMapper<QuickBalanceApiOutput, List<Account>> {
    @Override
    public List<Account> map(QuickBalanceApiOutput source) {
        QuickBalanceResponse response = source.getQuickBalanceResponse();
        // This list is what gets returned, so a missing response, a null account list or an empty
        // one all give an empty list rather than null.
        List<Account> accounts = new ArrayList();
        if (response != null &&
        response.getAccounts() != null &&
        !response.getAccounts().isEmpty()){
            for(QuickBalanceAccountDto dto : response.getAccounts() ){
                QuickBalanceAccount account = new QuickBalanceAccount();
                // The account token, not the account id, becomes the AccountIdentifier; the id is
                // set separately below.
                account.setAccountIdentifier(new AccountIdentifier(dto.getAccountToken()));
                account.setAccountIdDisplay(dto.getAccountIdDisplay());
                account.setBsb(dto.getBsb());
                account.setAccountId(dto.getAccountId());
                account.setNickname(dto.getAccountNickname());
                account.setAccountType(dto.getAccountType());
                account.setBalanceThreshold(dto.getBalanceThreshold());
                // A balance the DTO omits stays null in AccountBalance instead of being read as
                // zero.
                BigDecimal current  = null;
                BigDecimal available = null;
                if(null != dto.getCurrentBalance()){
                    current = new BigDecimal(dto.getCurrentBalance());
                }
                if(null != dto.getAvailableBalance()){
                    available = new BigDecimal(dto.getAvailableBalance());
                }
                // The constructor takes the current balance first and the available balance
                // second.
                AccountBalance accountBalance =  new AccountBalance(current, available);
                account.setAccountBalance(accountBalance);
                accounts.add(account);
            }
        }
        return accounts;
    }

    @Override
    public Class<QuickBalanceApiOutput> getApiResponseType() {
        return QuickBalanceApiOutput.class;
    }
}
