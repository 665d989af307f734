package au.com.norrafen.accountssdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared date formatters and parsers for API and display strings. Parse failures give null, and
 * format failures give "".
 */
public class DateUtil {
    public static final String NAB_API_DATE_FORMAT = "yyyyMMdd";
    public static final String API_DATE_TIME_ISO_FORMAT = "yyyy-MM-dd";
    public static final String API_FULL_ISO_FORMAT = "yyyy-MM-dd HH:mm:ss z";
    public static final String API_DATE_ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String RFC3339_DATE_FORMAT_2 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String RFC3339_DATE_FORMAT_1 = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String ACCOUNT_DETAILS_DATE_FORMAT = "dd MMM yyyy";

    /**
     * API dates are read and written in Melbourne time whatever the device zone.
     */
    private static final TimeZone melbourneTimeZone = TimeZone.getTimeZone("Australia/Melbourne");
    private static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

    public static final DateFormat NAB_API_DATE_FORMATTER;
    public static final DateFormat API_DATE_TIME_ISO_FORMATTER;
    public static final DateFormat API_FULL_ISO_FORMATTER;
    public static final DateFormat API_DATE_ISO_FORMATTER;
    public static final DateFormat ACCOUNT_DETAILS_DATE_FORMATTER;

    /**
     * Years up to and including this one are treated as a placeholder for "no date".
     */
    public static final int UNAVAILABLE_YEAR = 1901;

    private static DateFormat createFormatter(String dateFormat) {
        // Locale.US keeps month names and digits from following the device locale.
        DateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);
        dateFormatter.setTimeZone(melbourneTimeZone);
        return dateFormatter;
    }

    private static DateFormat createRfc3339Formatter(String dateString) {
        SimpleDateFormat dateFormatter = null;
        // With the quotes removed the no-millis pattern is 20 characters long. Any other length is
        // tried with the millisecond pattern.
        if(dateString.length() == RFC3339_DATE_FORMAT_1.replace("'","").length()) {
            dateFormatter = new SimpleDateFormat(RFC3339_DATE_FORMAT_1, Locale.US);
        } else {
            dateFormatter = new SimpleDateFormat(RFC3339_DATE_FORMAT_2, Locale.US);
        }
        // 'Z' is a quoted literal and is not parsed as a zone, so UTC must be set explicitly.
        dateFormatter.setTimeZone(utcTimeZone);
        return dateFormatter;
    }

    static {
        NAB_API_DATE_FORMATTER = createFormatter(NAB_API_DATE_FORMAT);
        // Only this formatter is strict: month 13 or day 32 is rejected rather than rolled into
        // the next month or year.
        NAB_API_DATE_FORMATTER.setLenient(false);

        API_DATE_TIME_ISO_FORMATTER = createFormatter(API_DATE_TIME_ISO_FORMAT);
        API_FULL_ISO_FORMATTER = createFormatter(API_FULL_ISO_FORMAT);
        API_DATE_ISO_FORMATTER = createFormatter(API_DATE_ISO_FORMAT);
        ACCOUNT_DETAILS_DATE_FORMATTER = createFormatter(ACCOUNT_DETAILS_DATE_FORMAT);
    }

    /**
     * Parses a date string in pattern yyyyMMdd
     * @param date string to parse
     * @return Date or null if the date cannot be parsed
     */
    public static synchronized Date parseNabApiDateString(String date) {
        if (TextUtils.isNotEmpty(date)) {
            try {
                // parse(String) ignores trailing text after a valid yyyyMMdd prefix.
                return NAB_API_DATE_FORMATTER.parse(date);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static synchronized String getNabApiFormattedDate(Date date) {
        try {
            return NAB_API_DATE_FORMATTER.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses a date time string, extracts the date and returns it
     * @param dateTimeISOString with format yyyy-MM-dd'T'HH:mm:ss
     * @return Date or null if the date cannot be parsed
     */
    public static synchronized Date parseApiDateTimeISOString(String dateTimeISOString) {
        if (TextUtils.isNotEmpty(dateTimeISOString)) {
            try {
                // Keeps yyyy-MM-dd only, giving midnight Melbourne time. Input shorter than 10
                // characters throws inside the try and gives null.
                String dateValue = dateTimeISOString.substring(0, 10);

                return API_DATE_TIME_ISO_FORMATTER.parse(dateValue);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Parses a date time string in yyyy-MM-dd'T'HH:mm:ss or yyyy-MM-dd format,
     * keeps only the date and sets the time to 12 o'clock.
     * @param dateISOString with format yyyy-MM-dd'T'HH:mm:ss
     * @return Date or null if the date cannot be parsed
     */
    public static synchronized Date parseApiDateISOString(String dateISOString) {
        if (TextUtils.isNotEmpty(dateISOString)) {
            try {
                // Shorter input is used as is. Noon Melbourne time keeps the same calendar day in
                // any zone within twelve hours of Melbourne.
                String dateValue = dateISOString.length() > 10 ? dateISOString.substring(0, 10) : dateISOString;

                return API_DATE_ISO_FORMATTER.parse(dateValue + "T12:00:00");
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

	@NonNull
    public static synchronized String getFullISOFormattedDate(@Nullable Date date) {
	    String formattedString = "";

        if (date != null) {
            try {
                formattedString = API_FULL_ISO_FORMATTER.format(date);
            } catch (Exception e) {
                formattedString = "";
            }
        }

        return formattedString;
    }

    /**
     * Parses a UTC date time string with format yyyy-MM-dd'T'HH:mm:ss(.SSS)'Z'
     * @param dateTimeRFC3339String
     * @return Date or null if the date cannot be parsed
     */
    public static Date parseRfc3339DateTimeString(String dateTimeRFC3339String) {
        if (TextUtils.isNotEmpty(dateTimeRFC3339String)) {
            try {
                // A new formatter per call, chosen by the length of this particular string.
                return createRfc3339Formatter(dateTimeRFC3339String).parse(dateTimeRFC3339String);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Formats a date to ISO format yyyy-MM-dd
     * @param date
     * @return formatted date by the format above
     */
	@NonNull
	public static synchronized String getApiDateTimeISOFormattedDate(@Nullable Date date) {
		String formattedString = "";

		if (date != null) {
            try {
                formattedString = API_DATE_TIME_ISO_FORMATTER.format(date);
            } catch (Exception e) {
                formattedString = "";
            }
        }

		return formattedString;
	}

	@NonNull
	public static synchronized String getFormattedDate(@Nullable Date date) {
		String formattedString = "";

		if (date != null) {
            try {
                formattedString = ACCOUNT_DETAILS_DATE_FORMATTER.format(date);
            } catch (Exception e) {
                formattedString = "";
            }
        }

		return formattedString;
	}

    /**
     * Treats a date whose year is UNAVAILABLE_YEAR or earlier as unavailable.
     * @param date
     * @return null or the same date passed here
     */
    @Nullable
    public static Date convertUnavailableDate(@Nullable Date date) {
        if (date != null) {
            // Calendar uses the device default zone, not Melbourne.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The year 1901 itself also counts as unavailable.
            if (calendar.get(Calendar.YEAR) <= UNAVAILABLE_YEAR) {
                date = null;
            }
        }
        return date;
    }
}
