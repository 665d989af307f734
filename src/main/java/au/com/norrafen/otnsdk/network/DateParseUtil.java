/*
 * Converts yyyy-MM-dd strings to CalendarDate and back. The month is shifted to zero-based on
 * input and back to one-based on output.
 */
package au.com.norrafen.otnsdk.network;

import au.com.norrafen.otnsdk.cache.CalendarDate;

import java.text.ParseException;
import java.util.Locale;

public class DateParseUtil {

    private static final String FORMAT_DATE_STRING = "%d-%02d-%02d";


    public static CalendarDate parse(final String dateString) throws ParseException {
        CalendarDate dbDate;
        try {
            /*
             * Date format is: yyyy-MM-dd
             */
            String mDate = dateString;
            String[] d = mDate.split("-");
            dbDate = new CalendarDate();
            dbDate.setDay(Integer.parseInt(d[2]));
            // The month is stored zero-based, so "03" becomes 2.
            dbDate.setMonth(Integer.parseInt(d[1]) - 1);
            dbDate.setYear((Integer.parseInt(d[0])));

        } catch (Exception e) {
            // Any failure, such as a null string, fewer than three parts or non-numeric text,
            // surfaces as a ParseException at offset 0.
            throw new ParseException(e.getMessage(), 0);
        }
        return dbDate;
    }

    public static String parse(CalendarDate date) {
        if(date == null){
            return "";
        }

        // Locale.US keeps Western digits, and month and day are zero-padded. A stored month 2 and
        // day 5 print as -03-05.
        return String.format(Locale.US,
                FORMAT_DATE_STRING,
                date.getYear(),
                date.getMonth() + 1,
                date.getDay());

    }

}
