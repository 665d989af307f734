/*
 * One payment method, with a code and three flags fixed by the constructor and an alias list that
 * is set separately.
 */
package au.com.norrafen.account.model;

import java.util.List;

/**
 * One payment method type: whether it is active, restricted or eligible, and its aliases.
 */
public class PaymentMethod {
    private final String code;
    private final boolean active;
    private final boolean restricted;
    private final boolean eligible;
    /**
     * Not final and not set by the constructor, so getAliases returns null until a list is set.
     * The list is stored without being copied.
     */
    private List<PaymentAlias> aliases;

    public PaymentMethod(String code, boolean active, boolean restricted, boolean eligible) {
        this.code = code;
        this.active = active;
        this.restricted = restricted;
        this.eligible = eligible;
    }

    public String getCode() {
        return code;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isEligible() {
        return eligible;
    }

    public List<PaymentAlias> getAliases() {
        return aliases;
    }

    public void setAliases(List<PaymentAlias> aliases) {
        this.aliases = aliases;
    }
}
