/*
 * Lists the transaction statuses, each with a display code, and parses a code back to a status
 * case-insensitively, falling back to UNKNOWN.
 */
package au.com.norrafen.accountssdk.domain;

public enum TransactionStatus {
    PROCESSING("Processing"),
    PROCESSED("Processed"),
    REJECTED("Rejected"),
    RETURNED("Returned"),
    PARTIALLY_RETURNED("Partially Returned"),
    UNKNOWN("Unknown");

    public String getCode() {
        return code;
    }

    private final String code;

    TransactionStatus(String code) {
        this.code = code;
    }

    /**
     * Scans with equalsIgnoreCase, so "processed" gives PROCESSED. Any unmatched input, including
     * null, gives UNKNOWN.
     */
    public static TransactionStatus getTransactionStatus(String code) {
        for (TransactionStatus status : values()) {
            if (status.getCode().equalsIgnoreCase(code)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
