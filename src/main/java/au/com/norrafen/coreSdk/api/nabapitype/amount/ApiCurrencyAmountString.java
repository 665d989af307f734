package au.com.norrafen.coreSdk.api.nabapitype.amount;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

/**
 * Unlike its siblings, this class has no formatter. Output uses toPlainString(), which keeps the
 * value's own scale and drops exponent notation.
 */
public class ApiCurrencyAmountString extends ApiAmount {

    public ApiCurrencyAmountString(@Nullable BigDecimal amount) {
        super(amount);
    }

    private ApiCurrencyAmountString(@Nullable String amountString, @Nullable BigDecimal amount) {
        super(amountString, amount);
    }

    /**
     * Instantiates a new object from an instance of {@code String} which should contain a valid {@code BigDecimal}.
     * The decoded object holds reference to the source string along with the decoded {@code BigDecimal}.
     *
     * @param amount the monetary value in string.
     *
     * @return Gets a new instance of {@code ApiCurrencyAmountString}. This method returns {@code null} if {@param
     * amount} is null.
     */
    @Nullable
    public static synchronized ApiCurrencyAmountString from(@Nullable String amount) {
        // Text that is not a number, such as "1,000", is kept with no decoded value (see parse).
        return amount != null ? new ApiCurrencyAmountString(amount, parse(amount)) : null;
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
    public static synchronized String to(@Nullable ApiCurrencyAmountString source) {
        // Keeps the scale and writes out any exponent in full. For example, "1.500" stays "1.500"
        // and "1E+3" becomes "1000".
        return source == null || source.amount == null ? null : source.amount.toPlainString();
    }
}
