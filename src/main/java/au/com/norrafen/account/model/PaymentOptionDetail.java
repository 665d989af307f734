/*
 * Getter-only pair of a channel code and its ServiceStatus, which is one of the four enum
 * constants or null.
 */
package au.com.norrafen.account.model;

/**
 * One clearing channel of a payment option and its state.
 */
public class PaymentOptionDetail {
    private String code;
    private ServiceStatus status;

    public String getCode() {
        return code;
    }

    public ServiceStatus getStatus() {
        return status;
    }
}
