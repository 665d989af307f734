package au.com.norrafen.connect.sdk.payments.domain.paymentinfo;

import java.io.Serializable;

/**
 * The class Payment information remitter info.
 */
public class PaymentInformationRemitterInfo implements Serializable
{
    /**
     * remitter name
     */
    public String remitterName;
}
