/*
 * Immutable amount range for a notification rule, with from and to amounts, a nullable Boolean
 * enabled flag and an optional filter type. The three-argument constructor leaves filterType null.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain.v3;

import java.math.BigDecimal;

public class PushNotificationAmountFilter {

    /**
     * Stored as given: either bound may be null, and the constructor does not compare them.
     */
    private final BigDecimal fromAmount;
    private final BigDecimal toAmount;
    private final Boolean enabled;
    private final String filterType;

    public PushNotificationAmountFilter(BigDecimal fromAmount, BigDecimal toAmount, Boolean enabled) {
        this(fromAmount, toAmount, enabled, null);
    }

    public PushNotificationAmountFilter(BigDecimal fromAmount, BigDecimal toAmount,
                                        Boolean enabled, String filterType) {
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        this.enabled = enabled;
        this.filterType = filterType;
    }

    public BigDecimal getFromAmount() {
        return fromAmount;
    }

    public BigDecimal getToAmount() {
        return toAmount;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public String getFilterType() {
        return filterType;
    }
}
