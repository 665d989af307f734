/*
 * Copies the three strings of a parsed InitVersionResponse into an InitVersion unchanged, with no
 * validation, and a null response throws NullPointerException; getApiResponseType gives
 * InitVersionResponse as the accepted input class.
 */
package au.com.norrafen.securitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.securitysdk.model.InitVersion;
import au.com.norrafen.securitysdk.network.responses.InitVersionResponse;

/**
 * Security init version mapper
 * <p/>
 */
public class InitVersionMapper implements DomainMapper<InitVersionResponse, InitVersion> {
    @Override
    public InitVersion map(InitVersionResponse serverResponse) {
        return new InitVersion(
                serverResponse.signature,
                serverResponse.signedcontent,
                serverResponse.unsignedcontent
        );
    }

    @Override
    public Class<InitVersionResponse> getApiResponseType() {
        return InitVersionResponse.class;
    }
}
