/*
 * Pairs a tier amount with the rate that applies to it.
 */
package au.com.norrafen.accountssdk.network.responses.details.v14;

import androidx.annotation.NonNull;

import java.math.BigDecimal;

public class TieredRateDto {
    @NonNull
    public BigDecimal tier;
    @NonNull
    public BigDecimal rate;

}
