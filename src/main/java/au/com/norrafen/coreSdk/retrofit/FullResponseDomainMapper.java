package au.com.norrafen.coreSdk.retrofit;

import retrofit2.Response;

/**
 * Implement this interface instead of {@link DomainMapper} to provide a method that can map from a Full {@link Response} Object to a DomainT object
 *
 * @param <NetworkT> The type of Data from a {@link Response} Object from an API Request
 * @param <DomainT>  The type of Domain Object that should be returned from the {@link #map(Response)} method
 */
public interface FullResponseDomainMapper<NetworkT, DomainT> extends DomainMapper<NetworkT, DomainT> {

	/**
	 * Method that maps a Full {@link Response} object to a DomainObject
	 *
	 * @param response A {@link Response} holding a <code>NetworkT</code> object
	 * @return a <code>DomainT</code> object
	 */
	DomainT map(Response<NetworkT> response);
}
