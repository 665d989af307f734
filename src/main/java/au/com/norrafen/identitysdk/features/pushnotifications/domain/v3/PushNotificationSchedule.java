/*
 * Describes a notification time window: a set of days plus a start and an end time of day, each
 * held as separate hour and minute ints. DayOfWeek maps between the enum and the server's codes,
 * and the schedule stores its inputs unchanged, without range checks.
 */
package au.com.norrafen.identitysdk.features.pushnotifications.domain.v3;

import java.io.Serializable;
import java.util.Set;

/**
 * When a rule's notifications may be sent: the selected days (null when none were given) and a
 * from/to time of day.
 */
public class PushNotificationSchedule implements Serializable {

    /** A day of the week and the code the server uses for it. */
    public enum DayOfWeek {
        MONDAY("MON"),
        TUESDAY("TUE"),
        WEDNESDAY("WED"),
        THURSDAY("THU"),
        FRIDAY("FRI"),
        SATURDAY("SAT"),
        SUNDAY("SUN");

        /**
         * getByCode matches this code exactly, case included.
         */
        public final String code;

        DayOfWeek(String code) {
            this.code = code;
        }

        /** Null for a code that names no day. */
        public static DayOfWeek getByCode(String code) {
            // Scans the days in declaration order. equals is called on the day's code, so a null
            // argument matches nothing and returns null rather than throwing. For example, "TUE"
            // gives TUESDAY, while "tue" gives null.
            for (DayOfWeek day : values()) {
                if (day.code.equals(code)) {
                    return day;
                }
            }
            return null;
        }
    }

    /**
     * This is the set reference that was passed in, so later changes to that set also show through
     * getSelectedDays.
     */
    private final Set<DayOfWeek> selectedDays;
    private final int fromHour;
    private final int fromMinute;
    private final int toHour;
    private final int toMinute;

    public PushNotificationSchedule(Set<DayOfWeek> selectedDays, int fromHour, int fromMinute,
                                    int toHour, int toMinute) {
        this.selectedDays = selectedDays;
        this.fromHour = fromHour;
        this.fromMinute = fromMinute;
        this.toHour = toHour;
        this.toMinute = toMinute;
    }

    public Set<DayOfWeek> getSelectedDays() {
        return selectedDays;
    }

    public int getFromHour() {
        return fromHour;
    }

    public int getFromMinute() {
        return fromMinute;
    }

    public int getToHour() {
        return toHour;
    }

    public int getToMinute() {
        return toMinute;
    }
}
