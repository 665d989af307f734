package au.com.norrafen.coreSdk.api.nabapitype.amount;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ApiPositiveAmountString extends ApiAmount {

    /**
     * Same pattern as ApiAmountString but its own instance. It is still only used under
     * ApiAmount.to()'s lock. For example, 7 gives "7.00" and 2.345678 gives "2.3457".
     */
    private static final NumberFormat FORMATTER;
    static {
        final DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(LOCALE_DEFAULT);
        formatter.applyPattern("##0.00##");
        FORMATTER = formatter;
    }

    public ApiPositiveAmountString(@Nullable BigDecimal amount) {
        super(amount);
    }

    private ApiPositiveAmountString(@Nullable String amountString, @Nullable BigDecimal amount) {
        super(amountString, amount);
    }

    /**
     * Instantiates a new object from an instance of {@code String} which should contain a valid {@code BigDecimal}.
     * The decoded object holds a reference to the source string along with the decoded {@code BigDecimal}.
     *
     * @param amount the monetary value in string.
     *
     * @return Gets a new instance of {@code ApiPositiveAmountString}. This method returns {@code null} if {@param
     * amount} is null.
     */
    @Nullable
    public static synchronized ApiPositiveAmountString from(@Nullable String amount) {
        // Text that is not a number, such as "1,000", is kept with no decoded value (see parse).
        return amount != null ? new ApiPositiveAmountString(amount, parse(amount)) : null;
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
    public static synchronized String to(@Nullable ApiPositiveAmountString source) {
        // Output comes from the BigDecimal, not the source string, so "7" returns "7.00".
        return ApiAmount.to(source, FORMATTER);
    }
}
