/*
 * Immutable API output wrapping one merchant details response, on top of the shared base response
 * type it extends.
 */
package au.com.norrafen.accountssdk.network.responses.merchant.v1.get;

import au.com.norrafen.coreSdk.api.NabResponse;

public class MerchantDetailsApiOutput extends NabResponse {
    public final MerchantDetailsResponse merchantDetailsResponse;

    public MerchantDetailsApiOutput(MerchantDetailsResponse merchantDetailsResponse) {
        this.merchantDetailsResponse = merchantDetailsResponse;
    }
}
