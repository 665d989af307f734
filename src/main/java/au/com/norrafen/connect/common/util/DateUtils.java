/*
 * Parses and formats dates against the Australia/Melbourne zone, so displayed days, "today" checks
 * and day counts follow Melbourne's calendar rather than the device zone. The formats are shared
 * static SimpleDateFormat instances built when the class loads. They use the default locale and
 * month symbols with dots removed. Parsers return null on bad text, and the parse-then-format
 * helpers return "" in that case.
 */
package au.com.norrafen.connect.common.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.coreSdk.util.TextUtils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses and formats dates in the Melbourne time zone.
 */

public class DateUtils {
	/** Melbourne time zone, used by all date formats of this class */
	public static final TimeZone melbourneTimeZone = TimeZone.getTimeZone("Australia/Melbourne");

	/** A `DateFormatSymbols` for formatting dates with month field */
	public static final DateFormatSymbols dateFormatSymbols = buildDateFormatSymbols();

	/**
	 * These fields must stay below melbourneTimeZone and dateFormatSymbols: createFormat reads
	 * both during static initialization and would get null if they came later.
	 */
	public static final SimpleDateFormat isoDateFormat = createFormat("yyyy-MM-dd");
	public static final SimpleDateFormat isoDateTimeFormat = createFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	public static final SimpleDateFormat slashDateFormat = createFormat("dd/MM/yyyy");

	public static final SimpleDateFormat shortDateFormat = createFormat("dd MMM yyyy");
	public static final SimpleDateFormat dayMonthYearFormat = createFormat("d MMM yyyy");
	public static final SimpleDateFormat longDateFormat = createFormat("dd MMMM yyyy");
	public static final SimpleDateFormat dayOfWeekDateFormat = createFormat("EEEE dd MMM, yyyy");
	/**
	 * 'AEST' and 'AEDT' are literal text; formatTime picks one, giving output such as "9:05 am
	 * AEST, " followed by the date.
	 */
	public static final SimpleDateFormat aestTimeFormat = createFormat("h:mm aaa 'AEST', dd MMM yyyy");
	public static final SimpleDateFormat aedtTimeFormat = createFormat("h:mm aaa 'AEDT', dd MMM yyyy");

	/**
	 * "Today" is literal text, so it stays in English whatever the locale.
	 */
	public static final SimpleDateFormat todayDateFormat = createFormat("'Today' dd MMM yyyy");
	public static final SimpleDateFormat dayOfWeekLongFormat = createFormat("EEEE dd MMM yyyy");
	public static final SimpleDateFormat todayCommaFormat = createFormat("'Today,' dd MMM yyyy");
	public static final SimpleDateFormat dayOfWeekCommaFormat = createFormat("EEEE',' dd MMM yyyy");

	// Removes the dots from short month names, e.g. "Jan" instead of "Jan."
	public static DateFormatSymbols buildDateFormatSymbols() {
		DateFormatSymbols symbols = DateFormatSymbols.getInstance(Locale.getDefault());
		// Empty entries are skipped. The edited array is installed with setShortMonths so every
		// format built by createFormat sees dot-free names.
		String[] shortMonths = symbols.getShortMonths();
		for (int i = 0; i < shortMonths.length; i++) {
			if (TextUtils.isNotEmpty(shortMonths[i])) {
				shortMonths[i] = shortMonths[i].replaceAll("\\.", "");
			}
		}
		symbols.setShortMonths(shortMonths);
		return symbols;
	}

	public static SimpleDateFormat createFormat(String pattern) {
		SimpleDateFormat result = new SimpleDateFormat(pattern, Locale.getDefault());
		result.setDateFormatSymbols(dateFormatSymbols);
		result.setTimeZone(melbourneTimeZone);
		return result;
	}

	public static Calendar getMelbourneCalendar() {
		return Calendar.getInstance(melbourneTimeZone);
	}

	public static Calendar getCalendar(Date date) {
		Calendar calendar = getMelbourneCalendar();
		calendar.setTime(date);
		return calendar;
	}

	public static Date now() {
		// Returns the current instant; the Melbourne calendar affects only field reads, not the
		// Date itself.
		return getMelbourneCalendar().getTime();
	}

	public static String formatDayOfWeek(Date date) {
		return dayOfWeekDateFormat.format(date);
	}

	public static String formatTime(Date date) {
		// A non-zero DST_OFFSET at that instant in Melbourne selects the AEDT label, otherwise
		// AEST.
		boolean isEffectiveDaylightSavings = getCalendar(date).get(Calendar.DST_OFFSET) != 0;
		SimpleDateFormat formatter = isEffectiveDaylightSavings ? aedtTimeFormat : aestTimeFormat;
		return formatter.format(date);
	}

	public static String formatIsoDateTimeAsShort(String dateText) {
		Date parsedDate = parseIsoDateTime(dateText);
		return parsedDate != null ? formatShortDate(parsedDate) : "";
	}

	public static String formatFlexibleDateAsShort(String dateText) {
		Date parsedDate = parseFlexibleDate(dateText);
		return parsedDate != null ? formatShortDate(parsedDate) : "";
	}

	public static String formatShortDate(Date date) {
		return shortDateFormat.format(date);
	}

	public static String formatFlexibleDateAsLong(String dateText) {
		Date parsedDate = parseFlexibleDate(dateText);
		return parsedDate != null ? formatLongDate(parsedDate) : "";
	}

	public static String formatLongDate(Date date) {
		return longDateFormat.format(date);
	}

	public static Date parseIsoDateTime(String text) {
		try {
			// Needs milliseconds and a numeric zone offset such as "+1000" after the time. Unlike
			// parseFlexibleDate, it has no null guard.
			return isoDateTimeFormat.parse(text);
		} catch (ParseException e) {
			timber.log.Timber.e("Date string is wrong");
			return null;
		}
	}

	public static Date parseFlexibleDate(@Nullable String text) {
		try {
			if (text != null)
				return text.contains("/") ? slashDateFormat.parse(text) : isoDateTimeFormat.parse(text);
		} catch (ParseException e) {
			timber.log.Timber.e("Date string is wrong");
		}
		return null;
	}

	/**
	 * Checks if the provided date is today
	 *
	 * @return true if the date is today
	 */
	public static boolean isToday(Date date) {
		// Compares year, month and day of the given date with the current moment, both read in
		// Melbourne.
		Calendar inputDate = getMelbourneCalendar();
		inputDate.setTime(date);

		int inputYear = inputDate.get(Calendar.YEAR);
		int inputMonth = inputDate.get(Calendar.MONTH);
		int inputDay = inputDate.get(Calendar.DAY_OF_MONTH);

		Calendar today = getMelbourneCalendar();
		today.setTime(new Date());

		return (inputDay == today.get(Calendar.DAY_OF_MONTH) && inputMonth == today.get(Calendar.MONTH) &&
		        inputYear == today.get(Calendar.YEAR));
	}

	@NonNull
	public static String formatRelativeDate(@Nullable Date date) {
		if (date != null) {
			if (isToday(date)) {
				return todayDateFormat.format(date);
			} else {
				return dayOfWeekLongFormat.format(date);
			}
		}

		return "";
	}

	@NonNull
	public static String formatDateOrToday(@NonNull Date date) {
		if (isToday(date)) {
			return "Today";
		} else {
			return dayMonthYearFormat.format(date);
		}
	}

	/**
	 * Counts calendar days in Melbourne, both ends included: the same day gives 1 and consecutive
	 * days give 2. Across a year end, day 365 of a 365-day year to day 1 of the next gives 1 + 1 =
	 * 2. When end falls on an earlier day of the same year, the result is zero or negative.
	 */
	public static int daysBetween(@NonNull Date start, @NonNull Date end) {
		Calendar inputDate = getMelbourneCalendar();
		inputDate.setTime(start);
		int day = inputDate.get(Calendar.DAY_OF_YEAR);
		int year = inputDate.get(Calendar.YEAR);
		inputDate.setTime(end);
		int dayEnd = inputDate.get(Calendar.DAY_OF_YEAR);
		int yearEnd = inputDate.get(Calendar.YEAR);
		int daysBetween = 0;
		while (year < yearEnd) {
			// Setting the year on this calendar lets getActualMaximum return that year's length,
			// 365 or 366.
			inputDate.set(Calendar.YEAR, year);
			daysBetween += inputDate.getActualMaximum(Calendar.DAY_OF_YEAR) - day + 1;
			day = 1;
			year++;
		}
		daysBetween += dayEnd - day + 1;
		return daysBetween;
	}

	@NonNull
	public static String formatRelativeDayOfWeek(@Nullable Date date) {
		if (date != null) {
			if (isToday(date)) {
				return todayCommaFormat.format(date);
			} else {
				return dayOfWeekCommaFormat.format(date);
			}
		}

		return "";
	}

	public static Date startOfDay(@NonNull Date date) {
		// Midnight at the start of the date's Melbourne day.
		Calendar calendar = getCalendar(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static SimpleDateFormat createTimezoneFormat(String pattern) {
		// Unlike createFormat, keeps the locale's own month symbols, so dots in short month names
		// are not removed.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
		format.setTimeZone(melbourneTimeZone);
		return format;
	}

	public static boolean isBeforeDay(@NonNull Date date1, @NonNull Date date2) {
		// Ignores time of day, so two moments on the same Melbourne day give false.
		return startOfDay(date1).before(startOfDay(date2));
	}

	@NonNull
	public static String formatIsoDate(@Nullable String date) {
		// Accepts either dd/MM/yyyy or an ISO date-time and outputs "yyyy-MM-dd"; null or
		// unparseable text gives "".
		Date parsedDate = DateUtils.parseFlexibleDate(date);
		return parsedDate != null ? isoDateFormat.format(parsedDate) : "";
	}
}
