/*
 * Wraps a compact yyyyMMdd date in the server time zone, with one public static formatter used for
 * both parsing and formatting.
 */
package au.com.norrafen.coreSdk.api.nabapitype.date;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

@Deprecated
public class ApiDateString extends ApiDate {
    public static final String FORMAT = "yyyyMMdd";
    public static final DateFormat FORMATTER = createFormatterServer(FORMAT);

    static {
        // Strict parsing makes out-of-range fields such as month 13 throw ParseException instead
        // of rolling over into the next year.
        FORMATTER.setLenient(false);
    }

    public ApiDateString(@Nullable Date date) {
        super(date);
    }

    private ApiDateString(@Nullable String dateString, @Nullable Date date) {
        super(dateString, date);
    }

    /**
     * Returns null for null input. A string that fails strict parsing is kept with a null date, so
     * hasParsingFailed reports it.
     */
    @Nullable
    public static synchronized ApiDateString from(@Nullable String input) {
        if (input != null) {
            try {
                return new ApiDateString(input, FORMATTER.parse(input));
            } catch (ParseException e) {
                return new ApiDateString(input, null);
            }
        } else {
            return null;
        }
    }

    @Nullable
    public static synchronized String to(@Nullable ApiDateString input) {
        return ApiDate.to(input, FORMATTER);
    }
}
