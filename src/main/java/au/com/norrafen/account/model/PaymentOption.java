/*
 * Read-only option for paying between accounts: a code, flags for instant, scheduled and recurring
 * payment, and a list of per-channel details, all exposed through getters only.
 */
package au.com.norrafen.account.model;

import java.util.List;

/**
 * A payment option between two accounts: whether it can be made now, scheduled or recurring,
 * and its clearing channels.
 */
public class PaymentOption {
    private String code;
    private boolean instantEnabled;
    private boolean scheduleEnabled;
    private boolean recurringEnabled;
    /**
     * Each detail pairs a channel code with its ServiceStatus.
     */
    private List<PaymentOptionDetail> details;

    public String getCode() {
        return code;
    }

    public boolean isInstantEnabled() {
        return instantEnabled;
    }

    public boolean isScheduleEnabled() {
        return scheduleEnabled;
    }

    public boolean isRecurringEnabled() {
        return recurringEnabled;
    }

    public List<PaymentOptionDetail> getDetails() {
        return details;
    }
}
