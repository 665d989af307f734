package au.com.norrafen.identitysdk.idpauth.network.authchallenge.v2;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;

/**
 * {@link DomainMapper} for generic responses.
 * <p>Any response is mapped to {@code true}.</p>
 */
public final class GenericResponseMapper implements DomainMapper<Object, Boolean> {

    /**
     * The response is never inspected, so even a null body maps to true.
     */
    @Override
    public Boolean map(Object response) {
        return true;
    }

    @Override
    public Class<Object> getApiResponseType() {
        return Object.class;
    }
}
