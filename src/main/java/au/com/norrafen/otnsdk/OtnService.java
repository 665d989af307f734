/*
 * Declares the service contract, which adds one call to the base SDK service: retrieve countries,
 * deliver the list to a listener and return an operation handle.
 */
package au.com.norrafen.otnsdk;

import au.com.norrafen.coreSdk.NabListener;
import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.operation.OperationStore;
import au.com.norrafen.otnsdk.cache.CachedCountry;

import java.util.List;

public interface OtnService extends SdkService {

    OperationStore.Operation<List<CachedCountry>> retrieveCountries(NabListener<List<CachedCountry>> listener);
}
