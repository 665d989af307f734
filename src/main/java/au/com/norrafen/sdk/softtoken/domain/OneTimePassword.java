/*
 * Pairs a generated passcode with payment details, which the Salt service sets only for QR-based
 * transaction signing.
 */
package au.com.norrafen.sdk.softtoken.domain;

public class OneTimePassword {
    public String passcode;
    public PaymentDetails paymentDetails;

    public OneTimePassword(String passcode, PaymentDetails paymentDetails) {
        this.passcode = passcode;
        this.paymentDetails = paymentDetails;
    }
}
