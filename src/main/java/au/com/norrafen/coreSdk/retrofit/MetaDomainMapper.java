/*
 * Domain mapper with an extra hook that gets the mapped object and full Retrofit response.
 */
package au.com.norrafen.coreSdk.retrofit;

import retrofit2.Response;

public interface MetaDomainMapper<NetworkT, DomainT> extends DomainMapper<NetworkT, DomainT> {

	void updateMetaData(DomainT domainObject, Response<NetworkT> retrofitResponse);
}
