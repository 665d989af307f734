package au.com.norrafen.coreSdk.api.nabapitype.amount;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Monetary amount string holder.
 */
public class ApiAmountString extends ApiAmount {

    /**
     * The pattern "##0.00##" keeps at least one integer digit and two to four fraction digits,
     * with no grouping. For example, 5 gives "5.00", 1234.5 gives "1234.50" and 0.123456 gives
     * "0.1235".
     */
    private static final NumberFormat FORMATTER;
    static {
        final DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(LOCALE_DEFAULT);
        formatter.applyPattern("##0.00##");
        FORMATTER = formatter;
    }

    public ApiAmountString(@Nullable BigDecimal amount) {
        super(amount);
    }

    private ApiAmountString(@Nullable String amountString, @Nullable BigDecimal amount) {
        super(amountString, amount);
    }

    /**
     * Instantiates a new object from an instance of {@code String} which should contain a valid {@code BigDecimal}.
     * The decoded object holds a reference to the source string along with the decoded {@code BigDecimal}.
     *
     * @param amount the monetary value in string.
     *
     * @return Gets a new instance of {@code ApiAmountString}. This method returns {@code null} if {@param amount}
     * is null.
     */
    @Nullable
    public static synchronized ApiAmountString from(@Nullable String amount) {
        // Text that is not a number, such as "1,000", is kept with no decoded value (see parse).
        return amount != null ? new ApiAmountString(amount, parse(amount)) : null;
    }

    /**
     * Gets the String representation object (which may or may not be a valid number)
     *
     * @param source the object whose string representation is sought. {@code null} is valid.
     *
     * @return Gets the {@code String} representation of the internal {@code BigDecimal}. This method returns {@code null}
     * if {@param source} is null.
     */
    @Nullable
    public static synchronized String to(@Nullable ApiAmountString source) {
        // Formats the BigDecimal itself, not the original text, so "5" comes back as "5.00".
        return ApiAmount.to(source, FORMATTER);
    }
}
