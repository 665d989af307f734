/*
 * Holds the accepted amount bounds and computes the date 29 days before the current time.
 */
package au.com.norrafen.connect.common.util;

import java.math.BigDecimal;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Limits {

    public static final BigDecimal MINIMUM_AMOUNT = new BigDecimal("0.01");
    public static final BigDecimal MAXIMUM_AMOUNT = new BigDecimal("999999999");

    // 29 days back
    private static final long LOOKBACK_MILLIS = TimeUnit.DAYS.toMillis(29);

    public static Date lookbackDate() {
        // The fixed millisecond offset can differ from 29 local calendar days by an hour across a
        // daylight-saving change.
        return new Date(now().getTime() - LOOKBACK_MILLIS);
    }

    public static Date now() {
        return new Date();
    }



}
