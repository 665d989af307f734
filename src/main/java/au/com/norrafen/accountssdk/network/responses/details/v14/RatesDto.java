/*
 * Holds four optional rate figures, any of which may be null independently of the others.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class RatesDto {
    @Nullable
    public BigDecimal netRate;
    @Nullable
    public BigDecimal bonusRate;
    @Nullable
    public BigDecimal stdRate;
    @Nullable
    public BigDecimal grossRate;

}
