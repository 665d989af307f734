/*
 * Copies the three upper-case count fields of a payment action count response into a
 * PaymentActionCount domain model.
 */
package au.com.norrafen.connect.sdk.payments.network.mappers;

import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.connect.sdk.payments.network.response.paymentactioncount.PaymentActionCountResponse;
import au.com.norrafen.coreSdk.retrofit.DomainMapper;

public class PaymentActionCountMapper implements DomainMapper<PaymentActionCountResponse, PaymentActionCount>
{
    @Override
    public PaymentActionCount map(final PaymentActionCountResponse input)
    {
        final PaymentActionCount domainModel = new PaymentActionCount();

        // A null input still yields a new PaymentActionCount, with the counts left at whatever
        // values that class starts with.
        if(null != input)
        {
            // APPROVABLE_DECLINABLE fills the approve/decline count, AUTHORISABLE the authorise
            // count and REPAIRABLE the repair count.
            domainModel.approvableAndDeclinablePaymentsCount = input.APPROVABLE_DECLINABLE;
            domainModel.authorisablePaymentsCount = input.AUTHORISABLE;
            domainModel.repairablePaymentsCount = input.REPAIRABLE;
        }
        return domainModel;
    }

    @Override
    public Class<PaymentActionCountResponse> getApiResponseType()
    {
        return null;
    }
}
