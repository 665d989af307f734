package au.com.norrafen.connect.common.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputValidator {

    public static final SimpleDateFormat DATE_FORMAT = DateUtils.createTimezoneFormat("dd/MM/yyyy");
    private static final Pattern ALLOWED_CHARS_PATTERN = Pattern.compile("[a-zA-Z0-9 +-/':?().,]{0,18}");
    private static final Pattern NAME_PATTERN = Pattern.compile("^(([ a-zA-Z0-9 +-@$!%&()*./#=:;?,'\\[\\]_\\\\^]){1,35})$");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^(?:[a-z0-9!#$%&'*+\\\\/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+\\/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?)$", Pattern.CASE_INSENSITIVE);
    // Must start and end with a printable character, all characters must be printable but spaces
    // are allowed inbetween as long as they are not the first or last. Between 2 and 256
    // characters long.
    private static final Pattern ASCII_TEXT_PATTERN = Pattern.compile("^[!-@\\[-~][ -@\\[-~]{0,254}[!-@\\[-~]$", Pattern.CASE_INSENSITIVE);
    // 9 or 11 digits
    private static final Pattern ACCOUNT_NUMBER_PATTERN = Pattern.compile("^(\\d{9}|\\d{11})$", Pattern.CASE_INSENSITIVE);
    /**
     * A country code of 1 to 3 digits, then "-", then 2 to 30 digits with no leading zero, e.g.
     * "+61-412345678". This is the form PhoneNumberFormatter produces when it adds the country
     * prefix.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\+[0-9]{1,3}-[1-9][0-9]{1,29}$", Pattern.CASE_INSENSITIVE);
    private static final Pattern SIX_DIGIT_PATTERN = Pattern.compile("^[\\d]{6}$");
    private static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile("^[a-zA-Z0-9]{1,9}$");
    /**
     * A six-digit value starting with one of these passes isValidAccountNumberWithPrefix.
     */
    private static final String ACCOUNT_PREFIXES[] = {"08", "78"};
    private static final Pattern NINE_DIGIT_PATTERN = Pattern
            .compile("^[\\d]{9}$");

    public static final Pattern DATE_PATTERN = Pattern.compile("[0-9]{2}[/][0-9]{2}[/][0-9]{4}", Pattern.CASE_INSENSITIVE);


    public static boolean matchesAllowedChars(String s) {
        return ALLOWED_CHARS_PATTERN.matcher(s).matches();
    }

    public static boolean matchesName(String s) {
        return NAME_PATTERN.matcher(s).matches();
    }

    /**
     * This validates based on following rules,
     * 1. Must not be blank
     * 2. Max length: total of 256 characters (including domain extensions)
     *
     * @param email the email to validate
     * @return boolean value
     */
    public static boolean isValidEmail(@Nullable String email) {
        // The length cap is checked before the regex, so over-long input never reaches the
        // pattern.
        return TextUtils.isNotBlank(email) &&
                email.length() <= 256 &&
                EMAIL_PATTERN.matcher(email).matches();
    }

    public static boolean isValidAsciiText(@Nullable String value) {
        return value != null && ASCII_TEXT_PATTERN.matcher(value).matches();
    }

    public static boolean isValidAccountNumber(@Nullable String value) {
        return value != null && ACCOUNT_NUMBER_PATTERN.matcher(value).matches();
    }

    /**
     * This validates based on following rules,
     * 1. Must start with '+' and a country code of 1 to 3 digits.
     * 2. The country code is followed by '-' and a number not starting with 0.
     *
     * @param phoneNumber phone number to validate
     * @return boolean value
     */
    public static boolean isValidPhone(@Nullable String phoneNumber) {
        return phoneNumber != null && PHONE_PATTERN.matcher(phoneNumber).matches();
    }

    /**
     * Pattern.matcher throws on null, so toCheck must not be null.
     */
    public static boolean isSixDigits(String toCheck) {
        return SIX_DIGIT_PATTERN.matcher(toCheck).matches();
    }

    public static boolean isAlphanumeric9(String toCheck) {
        return ALPHANUMERIC_PATTERN.matcher(toCheck).matches();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isValidAccountNumberWithPrefix(@NonNull String accountPrefix) {
        // "084001" passes. "08400" fails the six-digit check, and "123456" fails on the prefix.
        if (!isSixDigits(accountPrefix)) {
            return false;
        }
        for (String accountNumberPrefix : ACCOUNT_PREFIXES) {
            if (accountPrefix.startsWith(accountNumberPrefix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNineDigits(@NonNull String toCheck) {
        return NINE_DIGIT_PATTERN.matcher(toCheck).matches();
    }

    public static boolean isAllZeros(@NonNull String toCheck) {
        // Empty input is false, not all zeros. "000" is true.
        if (TextUtils.isNotEmpty(toCheck)) {
            return toCheck.matches("[0]+");
        } else {
            return false;
        }
    }

    /**
     * Validates that the date matches the dd/MM/yyyy shape and that the length is ten.
     * @param date value to check
     * @return boolean value
     */
    public static boolean hasDateShape(String date) {
        return TextUtils.isNotEmpty(date) &&
                matchesWithLength(date, InputValidator.DATE_PATTERN, 10);
    }

    /**
     * Validates the full date, checking day, month and year ranges and that it can be parsed.
     * @param date Date, in the format dd/MM/yyyy
     * @return boolean value
     */
    public static boolean isValidDate(String date) {
        // The shape check leaves exactly two slashes, so split always yields three parts. The
        // cheap range checks run before the parse.
        if (hasDateShape(date)) {
            String[] components = date.split("/");

            return isValidDay(components[0])
                    && isValidMonth(components[1])
                    && isValidYear(components[2])
                    && InputValidator.isParsableDate(date, DATE_FORMAT);
        } else {
            return false;
        }
    }

    /**
     * A null toCheck makes matcher throw, which is caught and reported as false. matches() needs
     * the whole input to match even when the pattern is unanchored.
     */
    public static boolean matchesWithLength(@NonNull String toCheck, @NonNull Pattern pattern, int length) {
        try {
            Matcher matcher = pattern.matcher(toCheck);
            return matcher.matches() && toCheck.length() == length;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * This is only a lower bound. The upper limit comes from the before-today check in
     * isParsableDate.
     */
    public static boolean isValidYear(String toCheck) {
        try {
            int year = Integer.parseInt(toCheck);
            return year >= 1900;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidMonth(String toCheck) {
        try {
            int month = Integer.parseInt(toCheck);
            return month > 0 && month <= 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidDay(String toCheck) {
        try {
            int day = Integer.parseInt(toCheck);
            return day > 0 && day <= 31;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Tries to parse the date with a fixed format.
     * If this does not throw a parse error and is before today, then this is considered to be
     * a valid date.
     *
     * @param date       value to parse
     * @param dateFormat the format to parse the date in
     * @return boolean value.
     */
    public static boolean isParsableDate(@NonNull String date, @NonNull SimpleDateFormat dateFormat) {
        // ParseException covers unparseable text, and NullPointerException covers a null date or
        // format. Both count as invalid, as does a date that is not before today.
        try {
            Date parsedDate = dateFormat.parse(date);
            return DateUtils.isBeforeDay(parsedDate, DateUtils.now());
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

}
