/*
 * Converts a group-accounts API response into one AccountGroup whose accounts carry only an
 * identifier, built from each entry's token and display id. map walks the nested response, and
 * getApiResponseType reports the response class this mapper accepts.
 */
package au.com.norrafen.accountssdk.network.mappers.groupaccounts.v1.get;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.accountssdk.domain.AccountIdentifier;
import au.com.norrafen.accountssdk.network.responses.groupaccounts.v1.get.GroupAccountsApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class GroupAccountsMapper implements DomainMapper<GroupAccountsApiOutput, AccountGroup> {

    @Override
    public AccountGroup map(GroupAccountsApiOutput response) {
        // Stays null unless both the response and its detail section are present, so a missing
        // detail gives the caller null rather than an empty group.
        AccountGroup accountGroup = null;
        if (response != null && response.accountGroupDetailResponse != null) {
            List<Account> accounts = new ArrayList<>();
            // A null accounts array still yields a group, with an empty account list rather than
            // null.
            if (response.accountGroupDetailResponse.accounts != null) {
                for (GroupAccountsApiOutput.Account account : response.accountGroupDetailResponse.accounts) {
                    // Only the identifier is set on each account; every other field keeps whatever
                    // the no-argument constructor gives it.
                    Account acc = new Account<>();
                    AccountIdentifier accountIdentifier = new AccountIdentifier(account.accountToken);
                    accountIdentifier.setAccountIdDisplay(account.accountIdDisplay);
                    acc.setAccountIdentifier(accountIdentifier);
                    accounts.add(acc);
                }
            }

            accountGroup = new AccountGroup(response.accountGroupDetailResponse.groupId, response.accountGroupDetailResponse.groupName, response.accountGroupDetailResponse.groupAttribute, accounts);
        }
        return accountGroup;
    }

    @Override
    public Class<GroupAccountsApiOutput> getApiResponseType() {
        return GroupAccountsApiOutput.class;
    }
}
