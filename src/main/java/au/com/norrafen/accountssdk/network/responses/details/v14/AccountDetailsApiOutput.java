/*
 * Wraps an optional account-details payload in a NabResponse subtype. The field stays null until
 * something assigns it.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.api.NabResponse;

public class AccountDetailsApiOutput extends NabResponse {

    @Nullable
    public AccountDetailsResponse accountDetailsResponse;

    public AccountDetailsApiOutput() {

    }

}
