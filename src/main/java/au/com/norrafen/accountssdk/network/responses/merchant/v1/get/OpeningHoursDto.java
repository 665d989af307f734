/*
 * Immutable hours for one day of the week: a status string plus a list of open/close windows, set
 * once.
 */
package au.com.norrafen.accountssdk.network.responses.merchant.v1.get;

import java.util.List;

public class OpeningHoursDto {
    public final String dayOfWeek;
    public final String status;
    public final List<MerchantOpenTimesDto> times;

    public OpeningHoursDto(String dayOfWeek, String status, List<MerchantOpenTimesDto> times) {
        this.dayOfWeek = dayOfWeek;
        this.status = status;
        this.times = times;
    }
}
