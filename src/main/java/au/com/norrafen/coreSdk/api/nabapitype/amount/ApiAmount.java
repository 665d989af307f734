package au.com.norrafen.coreSdk.api.nabapitype.amount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Holds the raw source string, when there was one, and the decoded BigDecimal. Both are null when
 * no value was given.
 */
public abstract class ApiAmount {

    /**
     * The US locale fixes '.' as the decimal separator, whatever the device locale is.
     */
    protected static final Locale LOCALE_DEFAULT = Locale.US;

    @Nullable
    public final String amountString;
    @Nullable
    public final BigDecimal amount;

    protected ApiAmount(@Nullable String amountString, @Nullable BigDecimal amount) {
        this.amountString = amountString;
        this.amount = amount;
    }

    protected ApiAmount(@Nullable BigDecimal amount) {
        this(null, amount);
    }

    public boolean hasAmountString() {
        return amountString != null;
    }

    public boolean hasAmount() {
        return amount != null;
    }

    /** A parser failure occurs when a String is provided to be parsed into a number, but the String
     * fails to be parsed (it its format is incorrect, for example).
     * Parser failure <b>never</b> occurs when there is no string provided to be parsed.
     *
     * @return true if and only if a String was provided to be parsed but parsing has failed. */
    public boolean hasParsingFailed() {
        return hasAmountString() && !hasAmount();
    }

    /**
     * The decoded value of the text, or null for text that is not a number, such as "1,000", so
     * that the amount built from it reports a failed parse.
     */
    @Nullable
    protected static BigDecimal parse(@NonNull String amountString) {
        try {
            return new BigDecimal(amountString);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    protected static synchronized String to(@Nullable ApiAmount source, @NonNull NumberFormat formatter) {
        if (source == null || source.amount == null) {
            return null;
        }
        return formatter.format(source.amount);
    }
}
