package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

/**
 * Response object for the set limits operation.
 */
public class LimitsUpdateResponse extends NabResponse {

}
