/*
 * Immutable, serializable fee triple of value, frequency and type strings, the same shape as
 * CardFees but a separate type, so neither can stand in for the other.
 */
package au.com.norrafen.accountssdk.domain.openaccount;

import java.io.Serializable;

public class ProductFees implements Serializable {
    private final String value;
    private final String frequency;
    private final String type;

    public ProductFees(String value, String frequency, String type) {
        this.value = value;
        this.frequency = frequency;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getType() {
        return type;
    }
}
