/*
 * Extracts the single string value from an alias response's result. map delegates to mapName.
 */
package au.com.norrafen.account.api.mapper;

import au.com.norrafen.response.lookup.AliasResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class NameMapper implements DomainMapper<AliasResponse, String> {

    @Override
    public String map(AliasResponse response) {
        return mapName(response);
    }

    public String mapName(AliasResponse response) {
        // Neither response nor result is checked, so both must be non-null before this is called.
        return response.result.value;
    }

    @Override
    public Class<AliasResponse> getApiResponseType() {
        return AliasResponse.class;
    }
}
