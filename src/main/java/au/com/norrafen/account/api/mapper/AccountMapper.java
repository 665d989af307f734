/*
 * Turns a lookup response into a LookupResult tagged with the account id given at construction.
 * map delegates to mapAccount, and getApiResponseType tells the caller which response class to
 * parse.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.response.lookup.LookupResponse;
import au.com.norrafen.account.model.LookupResult;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class AccountMapper implements DomainMapper<LookupResponse, LookupResult> {

    private final String accountId;

    @Override
    public LookupResult map(LookupResponse response) {
        return mapAccount(response);
    }

    public AccountMapper(String accountId) {
        this.accountId = accountId;
    }

    public LookupResult mapAccount(LookupResponse response) {
        // The id comes from the constructor rather than the response, and response.status must be
        // present because it is read directly.
        return new LookupResult(accountId, response.status.code, response.status.message);
    }

    @Override
    public Class<LookupResponse> getApiResponseType() {
        return LookupResponse.class;
    }
}
