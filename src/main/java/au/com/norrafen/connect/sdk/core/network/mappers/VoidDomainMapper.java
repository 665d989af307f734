/*
 * Discards any network entity: map always returns null and getApiResponseType reports a null type,
 * so callers only ever receive a Void result.
 */
package au.com.norrafen.connect.sdk.core.network.mappers;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class VoidDomainMapper<NetworkT> implements DomainMapper<NetworkT, Void> {

    @Override
    public Class<NetworkT> getApiResponseType() {
        return null;
    }

    @Override
    public Void map(NetworkT networkEntity) {
        return null;
    }
}
