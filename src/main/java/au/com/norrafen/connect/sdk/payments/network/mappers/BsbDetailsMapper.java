/*
 * Builds BsbDetails from a bank-details response, passing the bank name and three address lines
 * through unchanged.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.payments.domain.BsbDetails;
import au.com.norrafen.connect.sdk.payments.network.response.bsbdetails.BsbDetailsResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.coreSdk.util.TextUtils;

public class BsbDetailsMapper implements DomainMapper<BsbDetailsResponse, BsbDetails>
{
    @Override
    public BsbDetails map(final BsbDetailsResponse response)
    {
        // Null comes back when the response is missing or TextUtils.isNotEmpty rejects bankName.
        // The address lines are not checked.
        if (response == null || !TextUtils.isNotEmpty(response.bankName))
        {
            return null;
        }
        return new BsbDetails(response.bankName, response.bankAddress1, response.bankAddress2, response.bankAddress3);
    }

    @Override
    public Class<BsbDetailsResponse> getApiResponseType()
    {
        return null;
    }
}
