/*
 * Formats BigDecimal amounts as display strings with a currency code or "$" placed before or after
 * them, as spoken wording, and as sign-coloured text. Two shared NumberFormat instances are built
 * once for the application's default locale with the currency symbol blanked, so every method adds
 * "$" or a code itself. currencyFormat keeps the locale's fraction digits, while wholeDollarFormat
 * rounds to whole units.
 */
package au.com.norrafen.connect.common.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class CurrencyFormatter {

	private static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(ConnectApplication.defaultLocale);
	private static final NumberFormat wholeDollarFormat = NumberFormat.getCurrencyInstance(ConnectApplication.defaultLocale);

	static {
		// getDecimalFormatSymbols returns a copy, so the edited symbols must be set back for the
		// blank currency symbol to take effect.
		DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) currencyFormat).getDecimalFormatSymbols();
		decimalFormatSymbols.setCurrencySymbol("");
		((DecimalFormat) currencyFormat).setDecimalFormatSymbols(decimalFormatSymbols);

		DecimalFormatSymbols decimalFormatSymbols2 = ((DecimalFormat) wholeDollarFormat).getDecimalFormatSymbols();
		decimalFormatSymbols2.setCurrencySymbol("");
		((DecimalFormat) wholeDollarFormat).setDecimalFormatSymbols(decimalFormatSymbols2);
		// Rounds with the format's default HALF_EVEN mode, so 12.5 gives "12" and 12.6 gives "13".
		wholeDollarFormat.setMaximumFractionDigits(0);
		wholeDollarFormat.setMinimumFractionDigits(0);
	}

	public static char getGroupingSeparator2() {
		return ((DecimalFormat) currencyFormat).getDecimalFormatSymbols().getGroupingSeparator();
	}

	/**
	 * A true signChar means a debit: "-" is prepended in debit_color, otherwise "+" in
	 * credit_color. Only the sign character is coloured, so amountString should not carry its own
	 * sign.
	 */
	public static CharSequence styleSignedAmount(Context context, boolean signChar, String amountString) {
		SpannableString ss;
		if (signChar) {
			ss = new SpannableString("-" + amountString);
			ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.debit_color)), 0, 1,
			           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		else {
			ss = new SpannableString("+" + amountString);
			ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.credit_color)), 0, 1,
			           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	public static CharSequence styleAmount(Context context, String amountString) {
		// A "-" anywhere marks a debit and every dash is removed before re-adding the sign, so
		// "-12.00" is shown as "-12.00" and "12.00" as "+12.00".
		return styleSignedAmount(context, amountString.contains("-"), amountString.replaceAll("-", ""));
	}


	/**
	 * Formats the amount followed by the currency code, or prefixed with the code when it is "$".
	 */
	public static String formatAmount(String currencyCode, BigDecimal currencyAmount) {
		return formatCurrencyAmount(currencyCode, currencyAmount, false);
	}

	/**
	 * A null amount gives "". "AUD" with isWholeDollars gives "$" with no code. A null code gives
	 * the bare number. "$" gives "$12.50". Any other code, including "AUD" without isWholeDollars,
	 * is appended, as in "12.50 USD". An empty code leaves a trailing space.
	 */
	public static String formatCurrencyAmount(String currencyCode, BigDecimal currencyAmount, boolean isWholeDollars) {
		String formattedValue = "";
		if (currencyAmount != null) {
			if (!TextUtils.isEmpty(currencyCode) && ("AUD".equals(currencyCode) && isWholeDollars)) {
				formattedValue = "$" + currencyFormat.format(currencyAmount);

			} else if (currencyCode == null) {
				formattedValue = currencyFormat.format(currencyAmount);

			} else if (!currencyCode.equals("$")) {
				formattedValue = currencyFormat.format(currencyAmount) + " " + currencyCode;

			} else {
				formattedValue = currencyCode + currencyFormat.format(currencyAmount);
			}
		}
		return formattedValue;
	}


	/**
	 * An empty code returns the plain number straight away, skipping the "minus" wording. "AUD"
	 * gives "12.50 AUD". Other codes go through formatAmount, and when the last two characters of
	 * the plain number are non-zero, the last "." becomes " point ": "12.50 USD" gives "12 point
	 * 50 USD", while "12.00 USD" stays. This expects the plain number to end in two digits.
	 */
	public static String formatAmountInWords(String currencyCode, BigDecimal currencyAmount) {
		String formattedValue = "";
		if (currencyAmount != null) {
			String plainAmount = currencyFormat.format(currencyAmount);
			if (TextUtils.isEmpty(currencyCode)) {
				return plainAmount;
			} else {
				if ("AUD".equals(currencyCode)) {
					formattedValue = plainAmount + " " + currencyCode;
				} else {
					formattedValue = formatAmount(currencyCode, currencyAmount);
				}

				if (!"AUD".equals(currencyCode)) {
					if (plainAmount != null && plainAmount.length() >= 2) {
						String decimalPoints = plainAmount.substring((plainAmount.length() - 2), plainAmount.length());
						int pointIndex = formattedValue.lastIndexOf(".");
						if (Integer.parseInt(decimalPoints) > 0) {
							if (pointIndex > 0) {
								StringBuffer replace = new StringBuffer(formattedValue);
								replace.replace(pointIndex, pointIndex + 1, " point ");
								formattedValue = replace.toString();
							}
						}
					}
				}
			}

			// Every "-" is removed and the word is prefixed, so -12.50 USD reads "minus 12 point
			// 50 USD".
			if (currencyAmount.signum() < 0) {
				formattedValue = "minus " + (formattedValue.replace("-", ""));
			}
		}
		return formattedValue;
	}


	/**
	 * Uses no code, so the amount gets a "$" prefix, as in "$12.50".
	 */
	public static String formatPlainAmount(BigDecimal currencyAmount) {
		return formatAmountWithCode(null, currencyAmount);
	}


	/**
	 * Same placement rules as formatWithNumberFormat with no code, so 12.6 gives "$13".
	 */
	public static String formatWholeDollarAmount(BigDecimal currencyAmount) {
		return formatWithNumberFormat(null, currencyAmount, true, wholeDollarFormat);
	}


	/**
	 * Formats the amount prefixed with the currency code, or with "$" when no code is given.
	 */
	public static String formatAmountWithCode(String currencyCode, BigDecimal currencyAmount) {
		return formatCurrency(currencyCode, currencyAmount, false);
	}

	public static String formatCurrency(String currencyCode, BigDecimal currencyAmount, boolean isWholeDollars) {
		return formatWithNumberFormat(currencyCode, currencyAmount, isWholeDollars, currencyFormat);
	}

	public static String formatWithNumberFormat(String currencyCode, BigDecimal currencyAmount, boolean isWholeDollars, NumberFormat numberFormat) {
		String formattedValue = "";
		if (currencyAmount != null) {
			// A null or empty code, or "AUD" with isWholeDollars, becomes "$". "$" is attached
			// directly ("$12.50") and other codes are followed by a space ("USD 12.50").
			if (TextUtils.isEmpty(currencyCode) || ("AUD".equals(currencyCode) && isWholeDollars)) {
				currencyCode = "$";
			}
			if (!currencyCode.equals("$")) {
				formattedValue = currencyCode + " " + numberFormat.format(currencyAmount);
			} else {
				formattedValue = currencyCode + numberFormat.format(currencyAmount);
			}

			// Moves the sign to the very front: "$-12.50" becomes "-$12.50" and "USD -12.50"
			// becomes "-USD 12.50".
			if (formattedValue.contains("-")) {
				formattedValue = "-" + formattedValue.replaceAll("-", "");
			}
		}
		return formattedValue;
	}

	public static String prefixCurrency(String currencyCode, String formattedValue) {
		// Any code containing "AUD" is replaced by "$", giving "$12.50"; others give "USD 12.50".
		// A null code throws NullPointerException.
		if (currencyCode.contains("AUD")) {
			formattedValue = "$" + formattedValue;
		} else {
			formattedValue = currencyCode + " " + formattedValue;
		}
		return formattedValue;
	}

	public static String suffixCurrency(String currencyCode, String formattedValue) {
		// "AUD" codes still give a "$" prefix; only other codes go after the value, as in "12.50
		// USD".
		if (currencyCode.contains("AUD")) {
			formattedValue = "$" + formattedValue;
		} else {
			formattedValue = formattedValue + " " + currencyCode;
		}
		return formattedValue;
	}

	public static String formatDecimal(BigDecimal value) {
		// Gives the number without any currency text; unlike the amount methods, it has no null
		// check.
		return currencyFormat.format(value);
	}
}
