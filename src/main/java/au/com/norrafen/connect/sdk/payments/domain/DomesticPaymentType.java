/*
 * Two domestic payment shapes, each carrying a string equal to its constant name.
 */
package au.com.norrafen.connect.sdk.payments.domain;

public enum DomesticPaymentType {
    ONE_TO_MANY("ONE_TO_MANY"),
    MANY_ONE_TO_ONE("MANY_ONE_TO_ONE");

    public final String type;

    DomesticPaymentType(String paymentType) {
        this.type = paymentType;
    }
}
