/*
 * Builder for the payments SDK; createService passes the builder itself into a new
 * PaymentsRetrofitService.
 */
package au.com.norrafen.connect.sdk.payments;

import au.com.norrafen.connect.sdk.core.NabConnectSdkBuilder;
import au.com.norrafen.connect.sdk.payments.network.retrofit.PaymentsRetrofitService;

public class PaymentsSdkBuilder extends NabConnectSdkBuilder<PaymentsService> {

    @Override
    public PaymentsService createService() {
        return new PaymentsRetrofitService(this);
    }
}
