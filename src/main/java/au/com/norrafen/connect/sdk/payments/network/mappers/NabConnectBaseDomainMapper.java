/*
 * Unwraps a ConnectApiResponse to its data payload, giving null for a null response.
 * getApiResponseType returns null.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class NabConnectBaseDomainMapper<T> implements DomainMapper<ConnectApiResponse<T>, T>
{
    @Override
    public T map(final ConnectApiResponse<T> input)
    {
        return input == null ? null : input.data;
    }

    @Override
    public Class<ConnectApiResponse<T>> getApiResponseType()
    {
        return null;
    }
}
