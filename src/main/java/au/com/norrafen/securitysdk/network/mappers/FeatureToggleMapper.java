/*
 * Copies the three strings of a parsed FeatureToggleResponse into a FeatureToggle unchanged,
 * without checking them, and a null response throws NullPointerException; getApiResponseType gives
 * FeatureToggleResponse as the input class this mapper accepts.
 */
package au.com.norrafen.securitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.securitysdk.model.FeatureToggle;
import au.com.norrafen.securitysdk.network.responses.FeatureToggleResponse;

/**
 * Security feature toggle mapper
 * <p/>
 *
 */
public class FeatureToggleMapper implements DomainMapper<FeatureToggleResponse, FeatureToggle> {

    @Override
    public FeatureToggle map(FeatureToggleResponse serverResponse) {
        return new FeatureToggle(
                serverResponse.signature,
                serverResponse.signedcontent,
                serverResponse.unsignedcontent
        );
    }

    @Override
    public Class<FeatureToggleResponse> getApiResponseType() {
        return FeatureToggleResponse.class;
    }
}
