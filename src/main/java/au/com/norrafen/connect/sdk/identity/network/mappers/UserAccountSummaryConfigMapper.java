/*
 * Builds an AccountSummaryConfig from the balancesValue and accountSelection fields of a
 * user-config response, returning null when the response or its data is null.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.identity.domain.AccountSummaryConfig;
import au.com.norrafen.connect.sdk.identity.network.response.UserConfigApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class UserAccountSummaryConfigMapper implements DomainMapper<ConnectApiResponse<UserConfigApiResponse>,
        AccountSummaryConfig> {

    @Override
    public AccountSummaryConfig map(ConnectApiResponse<UserConfigApiResponse> response) {
        return response == null || response.data == null ? null :
                new AccountSummaryConfig(response.data.balancesValue, response.data.accountSelection);
    }

    @Override
    public Class getApiResponseType() {
        return ConnectApiResponse.class;
    }
}
