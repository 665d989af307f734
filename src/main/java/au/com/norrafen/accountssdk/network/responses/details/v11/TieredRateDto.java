/*
 * One tier entry pairing a rate with its tier value.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class TieredRateDto {

    public BigDecimal rate;
    public BigDecimal tier;
}
