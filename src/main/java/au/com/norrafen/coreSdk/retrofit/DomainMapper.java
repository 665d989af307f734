package au.com.norrafen.coreSdk.retrofit;

/**
 * A Mapping interface used to convert an API result type to a Domain Type Object
 *
 * @param <NetworkT> the API response type
 * @param <DomainT> the Domain object that the {@link #map(Object)} method should return
 */
public interface DomainMapper<NetworkT, DomainT> {

	/**
	 * Method that should return the Response Object type this mapping class is trying to map to a Domain Object
	 */
	Class<NetworkT> getApiResponseType();

	/**
	 * Method that maps a <code>NetworkT</code> to a <code>DomainT</code> object
	 *
	 * @param response A <code>NetworkT</code> object
	 * @return a <code>DomainT</code> object
	 */
	DomainT map(NetworkT response);
}
