/*
 * Builds a PaymentRegisterConfig from the searchValue and authoriseValue fields of a user-config
 * response, and returns null for a null response or null data. The raw ConnectApiResponse class is
 * reported as the response type, since a generic class literal cannot be written.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.identity.domain.PaymentRegisterConfig;
import au.com.norrafen.connect.sdk.identity.network.response.UserConfigApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class UserPaymentRegisterConfigMapper implements DomainMapper<ConnectApiResponse<UserConfigApiResponse>,
        PaymentRegisterConfig> {

    @Override
    public PaymentRegisterConfig map(ConnectApiResponse<UserConfigApiResponse> response) {
        PaymentRegisterConfig config = null;
        if (response != null && response.data != null) {
            config = new PaymentRegisterConfig(response.data.searchValue, response.data.authoriseValue);
        }
        return config;
    }

    @Override
    public Class getApiResponseType() {
        return ConnectApiResponse.class;
    }
}
