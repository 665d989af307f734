package au.com.norrafen.coreSdk.api.nabapitype.amount;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ApiRateString extends ApiAmount {

    private static final NumberFormat FORMATTER;

    static {
        // Keeps at least one integer digit and one fraction digit, with many further optional
        // fraction digits and no grouping. For example, 5 gives "5.0" and 0.0425 gives "0.0425".
        final DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(LOCALE_DEFAULT);
        formatter.applyPattern("##0.0###############");
        FORMATTER = formatter;
    }

    public ApiRateString(@Nullable BigDecimal amount) {
        super(amount);
    }

    private ApiRateString(@Nullable String amountString, @Nullable BigDecimal amount) {
        super(amountString, amount);
    }

    /**
     * Instantiates a new object from an instance of {@code String} which should contain a valid {@code BigDecimal}.
     * The decoded object holds a reference to the source string along with the decoded {@code BigDecimal}.
     *
     * @param amount the value in string.
     *
     * @return Gets a new instance of {@code ApiRateString}. This method returns {@code null} if {@param amount} is
     * null.
     */
    @Nullable
    public static synchronized ApiRateString from(@Nullable String amount) {
        // Text that is not a number, such as "1,000", is kept with no decoded value (see parse).
        return amount != null ? new ApiRateString(amount, parse(amount)) : null;
    }

    /**
     * Gets the String representation object (which may or may not be a valid number).
     *
     * @param source the object whose string representation is sought. {@code null} is valid.
     *
     * @return Gets the {@code String} representation of the internal {@code BigDecimal}. This method returns {@code null}
     * if {@param source} is null.
     */
    @Nullable
    public static synchronized String to(@Nullable ApiRateString source) {
        // Formats the BigDecimal, so "5" comes back as "5.0" and trailing zeros beyond the first
        // fraction digit are dropped.
        return ApiAmount.to(source, FORMATTER);
    }
}
