/*
 * Copies the three strings of a parsed InitPropertyResponse into an InitProperty unchanged, with
 * no validation, and a null response throws NullPointerException; getApiResponseType gives
 * InitPropertyResponse as the accepted input class.
 */
package au.com.norrafen.securitysdk.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.securitysdk.model.InitProperty;
import au.com.norrafen.securitysdk.network.responses.InitPropertyResponse;

/**
 * Security init property mapper
 * <p/>
 */
public class InitPropertyMapper implements DomainMapper<InitPropertyResponse, InitProperty> {
    @Override
    public InitProperty map(InitPropertyResponse serverResponse) {
        return new InitProperty(
                serverResponse.signature,
                serverResponse.signedcontent,
                serverResponse.unsignedcontent
        );
    }

    @Override
    public Class<InitPropertyResponse> getApiResponseType() {
        return InitPropertyResponse.class;
    }
}
