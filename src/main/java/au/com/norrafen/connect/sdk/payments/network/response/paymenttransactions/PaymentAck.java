/*
 * Holds a payment's acknowledgement fields as public fields with no behaviour; each Object-typed
 * field needs a runtime type check before any cast.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymenttransactions;

import java.util.List;

public class PaymentAck {

    public boolean ackExist;
    public Object bankReference;
    public Object beneficiaryInfo;
    public Object feesChargedTo;
    public Object remitterInfo;
    public Object customerReference;
    public Object beneficiaryBankInfo;
    public Object totalCurrencyInfo;
    public List<Object> narrative = null;

}
