/*
 * Cacheable snapshot of the redraw figures for one account: the available amount, an optional
 * minimum and maximum, and the account token that serves as its cache id. compareTo reports
 * whether two snapshots hold the same values rather than ordering them.
 */
package au.com.norrafen.accountssdk.domain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.caching.Cacheable;
import au.com.norrafen.coreSdk.util.CompareUtils;

import java.math.BigDecimal;

public class RedrawBalance implements Cacheable<RedrawBalance> {

    private BigDecimal redrawAvailableAmount;
    private BigDecimal minimumRedrawAmount;
    private BigDecimal maximumRedrawAmount;
    private String accountToken;

    public BigDecimal getRedrawAvailableAmount() {
        return redrawAvailableAmount;
    }

    public void setRedrawAvailableAmount(@NonNull BigDecimal redrawAvailableAmount) {
        this.redrawAvailableAmount = redrawAvailableAmount;
    }

    public BigDecimal getMinimumRedrawAmount() {
        return minimumRedrawAmount;
    }

    public void setMinimumRedrawAmount(@Nullable BigDecimal minimumRedrawAmount) {
        this.minimumRedrawAmount = minimumRedrawAmount;
    }

    public BigDecimal getMaximumRedrawAmount() {
        return maximumRedrawAmount;
    }

    public void setMaximumRedrawAmount(@Nullable BigDecimal maximumRedrawAmount) {
        this.maximumRedrawAmount = maximumRedrawAmount;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    /**
     * The id is the account token, so it stays null until setAccountToken is called.
     */
    @NonNull
    @Override
    public String getModelId() {
        return accountToken;
    }

    /**
     * Returns 0 only when all four fields match pairwise under CompareUtils.nullSafeEquals, 1 on
     * any difference and -1 for a null argument. For example, two snapshots that differ only in a
     * maximum of 500 versus 1000 give 1.
     */
    @Override
    public int compareTo(RedrawBalance redrawBalance) {
        if (redrawBalance != null) {
            return (CompareUtils.nullSafeEquals(redrawAvailableAmount, redrawBalance.getRedrawAvailableAmount())
                    && CompareUtils.nullSafeEquals(minimumRedrawAmount, redrawBalance.getMinimumRedrawAmount())
                    && CompareUtils.nullSafeEquals(maximumRedrawAmount, redrawBalance.getMaximumRedrawAmount())
                    && CompareUtils.nullSafeEquals(accountToken, redrawBalance.getAccountToken()))
                    ? 0 : 1;
        }
        return -1;
    }
}
