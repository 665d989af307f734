/*
 * Builds a CreateDomesticPaymentConfig whose payment method comes from the response's defaultPPT
 * string, passed through PaymentMethod.fromString. The result stays null when the response or its
 * data is null.
 */
package au.com.norrafen.connect.sdk.identity.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.identity.domain.CreateDomesticPaymentConfig;
import au.com.norrafen.connect.sdk.identity.network.response.UserConfigApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class UserCreateDomesticPaymentConfigMapper implements DomainMapper<ConnectApiResponse<UserConfigApiResponse>,
        CreateDomesticPaymentConfig> {

    @Override
    public CreateDomesticPaymentConfig map(ConnectApiResponse<UserConfigApiResponse> response) {
        // Starting at null lets one return cover both the missing-data case and the mapped case.
        CreateDomesticPaymentConfig config = null;
        if (response != null && response.data != null) {
            config = new CreateDomesticPaymentConfig(
                    CreateDomesticPaymentConfig.PaymentMethod.fromString(response.data.defaultPPT));
        }
        return config;
    }

    @Override
    public Class getApiResponseType() {
        return ConnectApiResponse.class;
    }
}
