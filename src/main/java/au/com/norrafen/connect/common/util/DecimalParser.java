package au.com.norrafen.connect.common.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public final class DecimalParser {

    /**
     * Every comma is removed, wherever it sits, and the dot is the only decimal point: "1,234.50"
     * gives 1234.50. Null, empty or unparseable input gives null.
     */
    @Nullable
    public static BigDecimal parseAmount(String amount) {
        try {
            if (amount != null) {
                amount = amount.replaceAll(",", "");
                return new BigDecimal(amount);
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * Parses the input using Locale.getDefault().
     *
     * @deprecated Use {@link #parseAmountLocale(Locale, String)} and pass in a specific Locale instead.
     */
    @Deprecated
    @Nullable
    public static BigDecimal parseAmountDefaultLocale(@NonNull String formattedInput) {
        return parseAmountLocale(Locale.getDefault(), formattedInput);
    }

    @Nullable
    public static BigDecimal parseAmountLocale(Locale locale, @NonNull String formattedInput) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        // This makes parse return a BigDecimal rather than a Long or Double, which the cast below
        // relies on.
        decimalFormat.setParseBigDecimal(true);

        try {
            return (BigDecimal) decimalFormat.parse(formattedInput);
        } catch (ParseException ignore) {
            // Input was not in a valid format for this locale
            return null;
        }
    }

}
