/*
 * Four interest rate figures for a current account, each null until set.
 */
package au.com.norrafen.accountssdk.network.responses.details.v11;

import java.math.BigDecimal;

public class RatesDto {

    public BigDecimal netRate;
    public BigDecimal stdRate;
    public BigDecimal bonusRate;
    public BigDecimal grossRate;
}
