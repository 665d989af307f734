/*
 * Maps the payment limits response into domain PaymentLimit objects, one per entry in the
 * response's limit list and in the same order. Limit type and period go through their enums'
 * fromString lookups, and the limit, used and available amounts are each wrapped in a BigDecimal.
 * getApiResponseType names PaymentLimitsResponse as the payload class this mapper accepts.
 */
package au.com.norrafen.identitysdk.paymentlimits.network.mapper;

import au.com.norrafen.coreSdk.retrofit.DomainMapper;
import au.com.norrafen.identitysdk.paymentlimits.domain.PaymentLimit;
import au.com.norrafen.identitysdk.paymentlimits.domain.PaymentLimitPeriod;
import au.com.norrafen.identitysdk.paymentlimits.domain.PaymentLimitType;
import au.com.norrafen.identitysdk.paymentlimits.network.response.PaymentLimitResponse;
import au.com.norrafen.identitysdk.paymentlimits.network.response.PaymentLimitsResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class PaymentLimitsResponseMapper implements DomainMapper<PaymentLimitsResponse, List<? extends PaymentLimit>> {
    @Override
    public List<PaymentLimit> map(PaymentLimitsResponse response) {
        // A new list is built on every call, and a null response or a null limit list both leave
        // it empty, so callers get an empty list rather than null.
        List<PaymentLimit> paymentLimits = new ArrayList<>();
        List<PaymentLimitResponse> limits = response != null ? response.getLimits() : null;
        if (limits != null) {
            for (PaymentLimitResponse paymentLimit : limits) {
                // A value BigDecimal cannot parse makes its constructor throw, which aborts the
                // whole mapping rather than skipping that entry.
                paymentLimits.add(new PaymentLimit(
                        paymentLimit.getLimitId(),
                        PaymentLimitType.Companion.fromString(paymentLimit.getLimitType()),
                        PaymentLimitPeriod.Companion.fromString(paymentLimit.getPeriod()),
                        paymentLimit.getCurrency(),
                        new BigDecimal(paymentLimit.getLimitAmount()),
                        new BigDecimal(paymentLimit.getUsedAmount()),
                        new BigDecimal(paymentLimit.getAvailableAmount())
                ));
            }
        }
        return paymentLimits;
    }

    @Override
    public Class<PaymentLimitsResponse> getApiResponseType() {
        return PaymentLimitsResponse.class;
    }
}
