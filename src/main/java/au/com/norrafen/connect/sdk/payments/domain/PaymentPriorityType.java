/*
 * Payment priority values, each carrying a string form; the first two strings equal their constant
 * names, while the last two do not.
 */
package au.com.norrafen.connect.sdk.payments.domain;

/**
 * Priority type for the payment
 */
public enum PaymentPriorityType {

    OVERNIGHT("OVERNIGHT"),
    URGENT("URGENT"),

    SCT("sct.01"),
    X2P("x2p1.01");

    public final String type;

    PaymentPriorityType(String priorityType) {
        this.type = priorityType;
    }
}
