/*
 * The four states of a clearing channel, held by PaymentOptionDetail.
 */
package au.com.norrafen.account.model;

/**
 * The state of a payment service (clearing channel).
 */
public enum ServiceStatus {
    AVAILABLE,
    UNDER_STRESS,
    RECOVERING,
    UNAVAILABLE
}
