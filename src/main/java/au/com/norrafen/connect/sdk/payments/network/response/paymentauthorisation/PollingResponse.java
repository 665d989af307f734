/*
 * Progress counts from polling: items completed out of the total.
 */
package au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation;

public class PollingResponse {
    public int completedNumber;
    public int totalNumber;
}
