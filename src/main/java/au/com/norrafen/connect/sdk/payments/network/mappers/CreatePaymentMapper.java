/*
 * Reads the id of a newly created payment from the response's extraData JSON and returns it in a
 * Payment. A Payment object comes back even when no id can be found.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.core.network.response.ConnectApiResponse;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

import com.google.gson.JsonElement;

public class CreatePaymentMapper implements DomainMapper<ConnectApiResponse<Void>, Payment>
{
    @Override
    public Payment map(final ConnectApiResponse<Void> nabConnectResponse)
    {
        final Payment payment = new Payment();
        // The paymentId stays unset if the response or extraData is null, extraData is not a JSON
        // object, or it has no paymentId member.
        if (nabConnectResponse != null && nabConnectResponse.extraData != null && nabConnectResponse.extraData.isJsonObject())
        {
            final JsonElement paymentIdElement = nabConnectResponse.extraData.getAsJsonObject().get("paymentId");
            if (paymentIdElement != null && paymentIdElement.isJsonPrimitive())
            {
                // Gson's getAsLong accepts a numeric primitive or a numeric string, so 12345 and
                // "12345" both give "12345". A non-numeric string throws NumberFormatException.
                payment.paymentId = Long.toString(paymentIdElement.getAsLong());
            }
        }
        return payment;
    }

    @Override
    public Class<ConnectApiResponse<Void>> getApiResponseType()
    {
        return null;
    }
}
