/*
 * Exposes the account-details payload as one public mutable field on a NabResponse subtype.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AccountDetailsApiOutput extends NabResponse {

    public AccountDetailsResponse accountDetailsResponse;
}
