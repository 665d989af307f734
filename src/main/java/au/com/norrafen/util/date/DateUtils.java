package au.com.norrafen.util.date;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every format here uses Locale.US and the Melbourne zone, while ISO date times are parsed in UTC.
 * Display output and parseIsoDate results therefore follow Melbourne time.
 */
public class DateUtils {
    private static final TimeZone utcZone = TimeZone.getTimeZone("UTC");
    private static final TimeZone melbourneZone = TimeZone.getTimeZone("Australia/Melbourne");

    /**
     * Locale.US keeps month names and the AM/PM marker in English whatever the device locale.
     * formatDisplayDate relies on the marker being upper case AM or PM.
     */
    public static final DateFormat displayDateFormat = createFormat("d MMM yyyy, h:mm a");
    public static final DateFormat isoDateFormat = createFormat("yyyy-MM-dd");

    private static DateFormat createFormat(String format) {
        DateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        simpleDateFormat.setTimeZone(melbourneZone);
        return simpleDateFormat;
    }

    /**
     * Takes in an ISO date time representation from the Nab API and converts it into a Date object.
     * Assumes the incoming date time to be in UTC.
     * @param dateTimeString date time string. Null, empty or a format different than ISO will return
     * null.
     * @return The parsed date or null if the dateTimeString was null, empty or could not be parsed.
     */
    @Nullable
    public static Date parseIsoDateTime(@Nullable String dateTimeString) {
        if (TextUtils.isNotEmpty(dateTimeString)) {
            try {
                return createIsoDateTimeFormat(dateTimeString).parse(dateTimeString);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private static DateFormat createIsoDateTimeFormat(String dateTimeString) {

        SimpleDateFormat formatter;

        // The Z is a quoted literal, so no offset is read from the text. The UTC zone set below
        // supplies it.
        String format1 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        // Without quotes the pattern is 20 characters, matching 2021-03-05T04:07:09Z. The string
        // 2021-03-05T04:07:09.123Z has 24 and takes the millisecond pattern.
        String format1WithoutQuotes = format1.replace("'", "");

        // Strings without milliseconds have exactly the length of the pattern without its quotes
        if (dateTimeString.length() == format1WithoutQuotes.length()) {
            formatter = new SimpleDateFormat(format1, Locale.US);
        } else {
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        }

        formatter.setTimeZone(utcZone);
        return formatter;
    }

    /**
     * Takes in a Date object and converts it into a String in the format "d MMM yyyy, h:mm am/pm"
     * with am/pm in lower case. The date is formatted in the Melbourne timezone.
     * @param date The date object.
     * @return The string representation or an Empty string if date is null or cannot be formatted.
     */
    @NonNull
    public static String formatDisplayDate(@Nullable Date date) {
        if (date != null) {
            try {
                String result = displayDateFormat.format(date);
                // For example, 5 Mar 2021, 3:07 PM becomes 5 Mar 2021, 3:07 pm.
                result = result.replace("AM", "am");
                result = result.replace("PM", "pm");
                return result;
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Takes in a String in ISO format of "yyyy-MM-dd" and converts it to a Date object
     * @param dateString The string representation of the date
     * @return The Date object or null if the String is null, empty or cannot be parsed.
     */
    @Nullable
    public static Date parseIsoDate(@Nullable String dateString) {
        if (TextUtils.isNotEmpty(dateString)) {
            try {
                // The result is midnight Melbourne time. SimpleDateFormat is lenient by default,
                // so 2021-02-30 parses as 2 March instead of failing.
                return isoDateFormat.parse(dateString);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }
}
