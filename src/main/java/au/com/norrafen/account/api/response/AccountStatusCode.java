/*
 * Fifteen status constants with no fields or parse helper, so converting a string relies on
 * valueOf, which throws on an unknown name.
 */
package au.com.norrafen.account.api.response;

public enum AccountStatusCode {
    FUTURE_DATED,
    PERIODIC,
    PAID,
    REJECTED,
    PENDING_APPROVAL,
    PROCESSING,
    CANCELLED,
    EXPIRED,
    REPROCESSING,
    CANCELLED_BY_BANK,
    PROCESSING_BY_BANK,
    NOT_SUBMITTED,
    APPROVAL_EXPIRED,
    DELETED,
    UNKNOWN
}
