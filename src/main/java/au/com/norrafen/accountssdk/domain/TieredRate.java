/*
 * Mutable serializable pair of BigDecimal values, a tier and a rate, set by the constructor and
 * replaceable through setters without any validation.
 */
package au.com.norrafen.accountssdk.domain;

import java.io.Serializable;
import java.math.BigDecimal;

@SuppressWarnings("unused")
public class TieredRate implements Serializable {

    public TieredRate(BigDecimal tier, BigDecimal rate) {
        this.tier = tier;
        this.rate = rate;
    }

    public BigDecimal getTier() {
        return tier;
    }

    public void setTier(BigDecimal tier) {
        this.tier = tier;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    private BigDecimal tier;
    private BigDecimal rate;
}
