/*
 * Serializable payment record that Gson fills from a scanned QR's JSON; getPayment joins currency
 * and amount with one space, e.g. "AUD" and "10.00" give "AUD 10.00".
 */
package au.com.norrafen.sdk.softtoken.domain;

import java.io.Serializable;

public class PaymentDetails implements Serializable {
    String paymentId, date, currency, amount;

    public PaymentDetails(String paymentId, String date, String currency, String amount) {
        this.paymentId = paymentId;
        this.date = date;
        this.currency = currency;
        this.amount = amount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getDate() {
        return date;
    }

    public String getPayment() {
        return currency + " " + amount;
    }
}
