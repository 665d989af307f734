/*
 * Immutable alias made of a type string, its value and an AliasType label, all fixed at
 * construction. type and label are stored separately, so nothing here keeps them in agreement.
 */
package au.com.norrafen.account.model;

/**
 * An alias (PayID) a payment method can be made to.
 */
public class PaymentAlias {
    private final String type;
    private final String value;
    private final AliasType label;

    public PaymentAlias(String type, String value, AliasType label) {
        this.type = type;
        this.value = value;
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public AliasType getLabel() {
        return label;
    }
}
