package au.com.norrafen.identitysdk.paymentlimits;

import au.com.norrafen.coreSdk.SdkService;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.identitysdk.paymentlimits.domain.PaymentLimit;

import java.util.List;

/**
 * The [PaymentLimitsService] allows interactions with the payment limits API.
 */
public interface PaymentLimitsService extends SdkService {

    /**
     * Retrieves the payment limits.
     *
     * @return The result of the payment limits call
     */
    ApiResult<List<PaymentLimit>> getPaymentLimits();
}
