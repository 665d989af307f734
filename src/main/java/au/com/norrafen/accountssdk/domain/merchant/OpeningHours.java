/*
 * Immutable, serializable entry for one day: day name, status string and the list of open and
 * close times.
 */
package au.com.norrafen.accountssdk.domain.merchant;

import java.io.Serializable;
import java.util.List;

public class OpeningHours implements Serializable {

    private final String dayOfWeek;
    private final String status;
    private final List<MerchantOpenTimes> times;

    public OpeningHours(String dayOfWeek, String status, List<MerchantOpenTimes> times) {
        this.dayOfWeek = dayOfWeek;
        this.status = status;
        // Keeps the list reference; serializing this object needs a serializable List
        // implementation, since List itself is not Serializable.
        this.times = times;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getStatus() {
        return status;
    }

    public List<MerchantOpenTimes> getTimes() {
        return times;
    }
}
