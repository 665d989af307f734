/*
 * Ignores its input entirely: map returns null for any response, including null, and
 * getApiResponseType also returns null.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class NabConnectVoidDomainMapper<T> implements DomainMapper<ConnectApiResponse<T>, Void>
{
    @Override
    public Class<ConnectApiResponse<T>> getApiResponseType()
    {
        return null;
    }

    @Override
    public Void map(final ConnectApiResponse<T> input)
    {
        return null;
    }
}
