/*
 * Payment frequency values; only a one-off frequency is defined, carrying its name as its string.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public enum PaymentFrequency {
    ONE_OFF("ONE_OFF");

    public final String value;

    PaymentFrequency(String paymentFrequency) {
        this.value = paymentFrequency;
    }
}
