/*
 * Mutable, serialisable payment record. It keeps amounts and dates as strings, counts
 * authorisations done and remaining, and holds both a free-text status and a typed status code.
 */
package au.com.norrafen.connect.sdk.payments.domain;

import java.io.Serializable;

public class Payment implements Serializable {
    public String paymentId;
    public String amount;
    public String currency;
    public String description;
    public String fromAccount;
    public String paymentType;
    public String paymentTypeCode;
    public String paymentSubType;
    public String valueDate;
    public int noOfItems;
    public boolean updated;
    public int nbrAuthsRemaining;
    public int nbrAuthsDone;
    public String paymentStatus;

    /**
     * Typed status held apart from the paymentStatus text; PaymentStatusCode.getEnum is the parser
     * that derives a code from text.
     */
    public PaymentStatusCode paymentStatusCode;

    public enum PaymentStatusCode {
        REQUIRES_AUTHORISATION("REQUIRES_AUTHORISATION"),
        REQUIRES_APPROVAL("REQUIRES_APPROVAL"),
        REQUIRES_REPAIR("REQUIRES_REPAIR"),
        PROCESSING("PROCESSING"),
        VALIDATING("VALIDATING"),
        CREATED("CREATED"),
        PENDING("PENDING"),
        PROCESSED("PROCESSED"),
        SUSPENDED("SUSPENDED"),
        FAILED("FAILED"),
        ACTIVE("ACTIVE"),
        FUTURE_DATED("FUTURE_DATED"),
        UNKNOWN("UNKNOWN");

        private final String value;

        PaymentStatusCode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Compares case-insensitively against each constant's value, so "pending" gives PENDING.
         * Null or unrecognised input falls through to UNKNOWN, since equalsIgnoreCase returns
         * false for null.
         */
        public static PaymentStatusCode getEnum(String value) {
            for (PaymentStatusCode code : values()) {
                if (code.getValue().equalsIgnoreCase(value))
                    return code;
            }
            return UNKNOWN;
        }
    }
}
