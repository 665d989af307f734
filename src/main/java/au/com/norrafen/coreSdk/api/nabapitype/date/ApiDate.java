/*
 * Holds an API date as both the raw string received and the Date parsed from it, so a failed parse
 * is not mistaken for an absent value. Subclasses keep static formatters built here, fixed to US
 * locale and to UTC or the server zone so results don't depend on device settings.
 */
package au.com.norrafen.coreSdk.api.nabapitype.date;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class ApiDate {

    protected static final Locale LOCALE_DEFAULT = Locale.US;
    protected static final TimeZone TIMEZONE_UTC = TimeZone.getTimeZone("UTC");
    protected static final TimeZone TIMEZONE_SERVER = TimeZone.getTimeZone("Australia/Melbourne");

    @Nullable
    public final String dateString;
    @Nullable
    public final Date date;

    protected ApiDate(@Nullable String dateString, @Nullable Date date) {
        this.dateString = dateString;
        this.date = date;
    }

    protected ApiDate(@Nullable Date date) {
        this(null, date);
    }

    public boolean hasDateString() {
        return dateString != null;
    }

    public boolean hasDate() {
        return date != null;
    }

    /**
     * True only when a string was given but no Date came from it, which is how the subclasses'
     * from methods record a ParseException.
     */
    public boolean hasParsingFailed() {
        return hasDateString() && !hasDate();
    }

    /**
     * A date-only pattern parsed here yields midnight Melbourne time, which is 10 or 11 hours
     * before midnight UTC depending on daylight saving.
     */
    protected static SimpleDateFormat createFormatterServer(String dateTimeFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateTimeFormat, LOCALE_DEFAULT);
        formatter.setTimeZone(TIMEZONE_SERVER);
        return formatter;
    }

    protected static SimpleDateFormat createFormatterUtc(String dateTimeFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateTimeFormat, LOCALE_DEFAULT);
        formatter.setTimeZone(TIMEZONE_UTC);
        return formatter;
    }

    /**
     * Replaces the AM/PM markers with the given pair on top of the locale's symbols and returns
     * the same formatter instance.
     */
    protected static DateFormat updateFormatterAmPmStrings(SimpleDateFormat formatter,
                                                           Locale locale,
                                                           String amString,
                                                           String pmString) {
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        symbols.setAmPmStrings(new String[]{amString, pmString});
        formatter.setDateFormatSymbols(symbols);
        return formatter;
    }

    @Nullable
    protected synchronized static String to(@Nullable ApiDate input, @NonNull DateFormat formatter) {
        return (input == null || input.date == null) ? null : formatter.format(input.date);
    }

}
