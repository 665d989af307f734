/*
 * A NabRequest whose body starts as an empty AliasRequestBody.
 */
package au.com.norrafen.request.alias;

import au.com.norrafen.coreSdk.api.NabRequest;

public class PaymentAliasRequest extends NabRequest {
    public AliasRequestBody body = new AliasRequestBody();
}
