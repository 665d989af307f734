/*
 * Payments SDK entry point whose builder method returns a fresh PaymentsSdkBuilder on each call.
 */
package au.com.norrafen.connect.sdk.payments;

import au.com.norrafen.coreSdk.CoreSdk;

public class PaymentsSdk extends CoreSdk {

    @Override
    public PaymentsSdkBuilder builder() {
        return new PaymentsSdkBuilder();
    }
}
