/*
 * Turns an account-groups API response into a list of AccountGroup, one per DTO entry and in array
 * order, holding only id, name and attribute.
 */
package au.com.norrafen.accountssdk.network.mappers.groups.v1;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.accountssdk.network.responses.groups.v1.get.AccountGroupsApiOutput;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import java.util.ArrayList;
import java.util.List;

public class AccountGroupsMapper implements DomainMapper<AccountGroupsApiOutput, List<AccountGroup>> {

    @Override
    public List<AccountGroup> map(final AccountGroupsApiOutput response) {
        // The result is never null: a null response, a null inner response or a null group array
        // each give an empty list.
        List<AccountGroup> accountGroups = new ArrayList<>();
        if (response != null && response.accountGroupsResponse != null && response.accountGroupsResponse.accountGroups != null) {
            AccountGroupsApiOutput.AccountGroup[] dtoGroups = response.accountGroupsResponse.accountGroups;
            for (AccountGroupsApiOutput.AccountGroup dtoGroup : dtoGroups) {
                // The accounts argument is null here, unlike GroupAccountsMapper, which always
                // passes a list.
                AccountGroup group = new AccountGroup(dtoGroup.groupId, dtoGroup.groupName, dtoGroup.groupAttribute, null);
                accountGroups.add(group);
            }
        }
        return accountGroups;
    }

    @Override
    public Class<AccountGroupsApiOutput> getApiResponseType() {
        return AccountGroupsApiOutput.class;
    }
}
