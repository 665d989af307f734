/*
 * Converts BigDecimal amounts to and from the API's decimal-string form; formatting pins US
 * symbols so the decimal separator is a dot whatever the device locale.
 */
package au.com.norrafen.coreSdk.api.v2.amount;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ApiAmountExtensionsKt {
    /**
     * Keeps two to four fraction digits: 5 formats as "5.00", and 1.23456 rounds to "1.2346".
     */
    public static final String amountPattern = "0.00##";

    public static final String toApiAmountString(BigDecimal bigDecimal) {
        Intrinsics.checkParameterIsNotNull(bigDecimal, "receiver$0");
        String format = new DecimalFormat(amountPattern, new DecimalFormatSymbols(Locale.US)).format(bigDecimal);
        Intrinsics.checkExpressionValueIsNotNull(format, "decimalFormat.format(this)");
        return format;
    }

    public static final BigDecimal fromApiAmountString(String str) {
        Intrinsics.checkParameterIsNotNull(str, "receiver$0");
        // Input that is not a plain decimal number makes BigDecimal throw NumberFormatException.
        return new BigDecimal(str);
    }
}
