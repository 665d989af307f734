/*
 * Wraps a yyyy-MM-dd date read in the server time zone, parsing and formatting through one static
 * formatter shared by all callers.
 */
package au.com.norrafen.coreSdk.api.nabapitype.date;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class ApiDateIsoString extends ApiDate {
    private static final String FORMAT = "yyyy-MM-dd";
    private static final DateFormat FORMATTER = createFormatterServer(FORMAT);

    public ApiDateIsoString(@Nullable Date date) {
        super(date);
    }

    private ApiDateIsoString(@Nullable String dateString, @Nullable Date date) {
        super(dateString, date);
    }

    /**
     * A null input gives null, but unparseable text still gives an instance carrying the string
     * and a null date. The method is synchronized because SimpleDateFormat keeps mutable state and
     * FORMATTER is shared.
     */
    @Nullable
    public static synchronized ApiDateIsoString from(@Nullable String input) {
        if (input != null) {
            try {
                return new ApiDateIsoString(input, FORMATTER.parse(input));
            } catch (ParseException e) {
                return new ApiDateIsoString(input, null);
            }
        } else {
            return null;
        }
    }

    @Nullable
    public static synchronized String to(@Nullable ApiDateIsoString input) {
        return ApiDate.to(input, FORMATTER);
    }
}
