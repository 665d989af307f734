/*
 * Reads UTC timestamps with or without milliseconds, choosing the pattern by string length. It
 * always writes them with milliseconds.
 */
package au.com.norrafen.coreSdk.api.nabapitype.date;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class ApiDateTimeUtcString extends ApiDate {
    private static final String FORMAT_SHORT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    // Length of a date written in the short format, i.e. the pattern without its quote escapes
    private static final int FORMAT_SHORT_ESCAPED_LENGTH = FORMAT_SHORT.replace("'", "").length();
    /**
     * The quoted Z is a literal, so the offset comes only from the formatter's UTC zone and is
     * never read from the text.
     */
    private static final DateFormat FORMATTER_SHORT = createFormatterUtc(FORMAT_SHORT);

    private static final String FORMAT_LONG = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final DateFormat FORMATTER_LONG = createFormatterUtc(FORMAT_LONG);

    public ApiDateTimeUtcString(@Nullable Date date) {
        super(date);
    }

    private ApiDateTimeUtcString(@Nullable String dateString, @Nullable Date date) {
        super(dateString, date);
    }

    /**
     * Returns null for null input; otherwise the text is parsed by the formatter that
     * getFormatterForString picks. A ParseException leaves an instance with the string and a null
     * date.
     */
    @Nullable
    public static synchronized ApiDateTimeUtcString from(@Nullable String input) {
        if (input != null) {
            try {
                return new ApiDateTimeUtcString(input, getFormatterForString(input).parse(input));
            } catch (ParseException e) {
                return new ApiDateTimeUtcString(input, null);
            }
        } else {
            return null;
        }
    }

    @NonNull
    private static DateFormat getFormatterForString(@NonNull String input) {
        if (isShortFormat(input)) {
            return FORMATTER_SHORT;
        }
        return FORMATTER_LONG;
    }

    /**
     * The short form is 20 characters long, for example yyyy-MM-ddTHH:mm:ssZ. Any other length,
     * such as the 24 of the millisecond form, goes to FORMATTER_LONG.
     */
    private static boolean isShortFormat(@NonNull String input) {
        return input.length() == FORMAT_SHORT_ESCAPED_LENGTH;
    }

    /**
     * Output always uses the long pattern, so a parsed value ending in 10:15:30Z is written back
     * as 10:15:30.000Z.
     */
    @Nullable
    public static synchronized String to(@Nullable ApiDateTimeUtcString input) {
        return ApiDate.to(input, FORMATTER_LONG);
    }
}
