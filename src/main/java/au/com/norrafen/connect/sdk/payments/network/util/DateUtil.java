/*
 * Turns a Date into one of two strings: a day/month/year date read in the Melbourne time zone, or
 * a millisecond timestamp in UTC. The two shared static formatters are used only inside
 * synchronized methods, because SimpleDateFormat keeps mutable state. The public factory methods
 * build a new formatter on every call.
 */
package au.com.norrafen.connect.sdk.payments.network.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtil {
    private static final String ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String SIMPLE_DATE_FORMAT = "dd/MM/yyyy";

    private static final TimeZone SERVER_TIMEZONE = TimeZone.getTimeZone("Australia/Melbourne");
    private static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

    /**
     * Static fields initialise in textual order, so the time zones above must stay declared first
     * or these formatters would read a null zone.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMATTER = getTimeZonedDateFormat(SIMPLE_DATE_FORMAT);
    private static final SimpleDateFormat ISO_UTC_DATE_FORMATTER = getUtcTimeZonedDateFormat(ISO_DATE_FORMAT);

    public static SimpleDateFormat getTimeZonedDateFormat(String dateFormat) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        dateFormatter.setTimeZone(SERVER_TIMEZONE);
        return dateFormatter;
    }

    public static SimpleDateFormat getUtcTimeZonedDateFormat(String dateFormat) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        dateFormatter.setTimeZone(UTC_TIMEZONE);
        return dateFormatter;
    }

    /**
     * Formats rather than parses, in the Melbourne zone, so a UTC instant late in the evening
     * shows as the following day's date.
     */
    public static synchronized String parseStringDate(Date date) {
        return SIMPLE_DATE_FORMATTER.format(date);
    }

    /**
     * The trailing Z is a literal letter, not a zone offset; the output is true UTC only because
     * this formatter is fixed to UTC.
     */
    public static synchronized String formatIsoUtcDate(Date date) { return ISO_UTC_DATE_FORMATTER.format(date); }

}
