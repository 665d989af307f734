/*
 * Deprecated mapper that copies one global-config API entry's id, description and setting
 * unchanged into GlobalConfigV2.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.identity.domain.GlobalConfigV2;
import au.com.norrafen.connect.sdk.identity.network.response.GlobalConfigV2ApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

@Deprecated
public class GlobalConfigV2Mapper implements DomainMapper<GlobalConfigV2ApiResponse, GlobalConfigV2> {

    @Override
    public GlobalConfigV2 map(GlobalConfigV2ApiResponse response) {
        // The response must be non-null; its fields are passed on as they are, nulls included.
        return new GlobalConfigV2(
                response.globalConfigId,
                response.description,
                response.setting);
    }

    @Override
    public Class getApiResponseType() {
        return GlobalConfigV2ApiResponse.class;
    }

}
