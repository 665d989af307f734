package au.com.norrafen.nabcommonui.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import support.log.Logger;

/**
 * Android InputFilter contract: returning null accepts the edit, returning "" rejects it.
 */
public class DecimalInputFilter implements InputFilter {

    private double maxValue = 99999.99;
    private double minValue = 0.00;
    private DecimalFormat decimalFormat = new DecimalFormat();
    private DecimalFormatSymbols decimalSymbols;

    /**
     * DecimalInputFilter constructor.
     * @param minValue minimum value of the filter
     * @param maxValue maximum value of the filter
     * @param locale locale
     */
    public DecimalInputFilter(double minValue, double maxValue, Locale locale) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        decimalSymbols = DecimalFormatSymbols.getInstance(locale);
        decimalFormat.setDecimalFormatSymbols(decimalSymbols);
    }

    /**
     * DecimalInputFilter constructor with default locale.
     */
    public DecimalInputFilter() {
        this(0.00, 99999.99);
    }

    /**
     * DecimalInputFilter constructor with default locale.
     * @param minValue minimum value of the filter
     * @param maxValue maximum value of the filter
     */
    public DecimalInputFilter(double minValue, double maxValue) {
        this(minValue, maxValue, Locale.getDefault());
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Logger.log("source:" + source.toString() + " start: " + start + ",end: " + end +",dest: " + dest + ",dstart: " + dstart + ",dend: " + dend, new Object[0]);

        // Starts as "" so any input not explicitly accepted below is blocked.
        String retVal = "";
        String testString = buildNewText(source, start, end, dest, dstart, dend);

        // check the number of decimal places entered
        int indexOfDecimalSeparator = testString.indexOf(decimalSymbols.getDecimalSeparator());
        int numberOfDecimalPlaces = 0;
        if (indexOfDecimalSeparator != -1) {
            // Example: "12.34" has the separator at index 2, giving 5 - 2 - 1 = 2 places; "12.345"
            // gives 3 and is blocked.
            numberOfDecimalPlaces = testString.length() - indexOfDecimalSeparator - 1;
        }

        // a lone decimal separator typed into an empty field is accepted
        if ((decimalSymbols.getDecimalSeparator() + "").equals(testString) && "".equals(dest.toString())) {
            // Lets the user start with the separator, for example before typing ".5".
            retVal = null;
        }

        // if the string is not a number then block
        else if (isValidNumber(testString)) {
            double testValue;
            try {
                testValue = decimalFormat.parse(testString).doubleValue();
                // Accepts only at or below maxValue with at most two decimal places.
                if (testValue <= maxValue && numberOfDecimalPlaces <= 2) {
                    retVal = null;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Logger.log("return blank string", new Object[0]);
        return retVal;
    }

    /**
     * Check if the input is a valid number
     * @param testString user input string
     * @return true for valid number
     */
    private boolean isValidNumber(String testString) {
        // Empty input is invalid; the loop stops at the first non-digit or the second separator,
        // so "1.2.3" fails.
        int len = testString.trim().length();
        int decimalSeparatorCount = 0;
        boolean nonNumericFound = false;
        for (int i = 0; !nonNumericFound && decimalSeparatorCount < 2 && i < len; i++) {
            char ch = testString.charAt(i);
            if (ch == decimalSymbols.getDecimalSeparator()) {
                decimalSeparatorCount++;
            } else if (!Character.isDigit(ch)) {
                nonNumericFound = true;
            }
        }
        return len > 0 && !nonNumericFound && decimalSeparatorCount < 2;
    }

    /**
     * Build a new clean text string based on old string (dest) and source.
     * @param source entered source
     * @param start start position
     * @param end end position
     * @param dest original string
     * @param dstart destination start index
     * @param dend destination end index
     * @return new text string
     */
    private String buildNewText(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String testString = dest.toString().concat(source.toString());

        // cat insert or replace, but not at end
        if (dstart < dest.length()) {
            String destStartString = dest.toString().substring(0, dstart);
            String destEndString = dest.toString().substring(dend, dest.toString().length());

            testString = destStartString.concat(source.toString()).concat(destEndString);
        }
        // cat delete / backspace
        else if (source.toString().isEmpty() && start == end) {
            String destStartString = dest.toString().substring(0, dstart);
            String destEndString = dest.toString().substring(dend, dest.toString().length());

            testString = destStartString + destEndString;
        }

        return testString;
    }
}
