/*
 * Response adding no fields beyond those inherited from NabResponse.
 */
package au.com.norrafen.identitysdk.network.responses;

import au.com.norrafen.coreSdk.api.NabResponse;

public class RegisterNewUserSettingsResponse extends NabResponse {
}
