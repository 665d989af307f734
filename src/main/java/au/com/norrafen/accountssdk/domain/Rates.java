/*
 * Serializable holder for four interest rate figures of an account, gross, net, standard and
 * bonus, each a BigDecimal.
 */
package au.com.norrafen.accountssdk.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class Rates implements Serializable {


    private BigDecimal grossRate;

    private BigDecimal netRate;

    /**
     * Kept as a separate figure beside the bonus rate; the class derives no rate from the others.
     */
    private BigDecimal stdRate;

    private BigDecimal bonusRate;

    /**
     * Stores all four values as given with no checks, so any of them may be null and callers
     * reading a rate must allow for that.
     */
    public Rates(BigDecimal grossRate, BigDecimal netRate, BigDecimal stdRate, BigDecimal bonusRate) {
        this.grossRate = grossRate;
        this.netRate = netRate;
        this.stdRate = stdRate;
        this.bonusRate = bonusRate;
    }

    public BigDecimal getGrossRate() {
        return grossRate;
    }

    public void setGrossRate(BigDecimal grossRate) {
        this.grossRate = grossRate;
    }

    public BigDecimal getNetRate() {
        return netRate;
    }

    public void setNetRate(BigDecimal netRate) {
        this.netRate = netRate;
    }

    public BigDecimal getStdRate() {
        return stdRate;
    }

    public void setStdRate(BigDecimal stdRate) {
        this.stdRate = stdRate;
    }

    public BigDecimal getBonusRate() {
        return bonusRate;
    }

    public void setBonusRate(BigDecimal bonusRate) {
        this.bonusRate = bonusRate;
    }
}
