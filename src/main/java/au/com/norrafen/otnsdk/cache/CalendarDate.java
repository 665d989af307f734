/*
 * Holds a plain day, month and year with no time zone, and orders dates chronologically.
 */
package au.com.norrafen.otnsdk.cache;

public class CalendarDate implements Comparable {

    private int day;
    private int month;
    private int year;

    @Override
    public int compareTo(Object o) {
        return compareDate((CalendarDate) o);
    }


    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int compareDate(final CalendarDate other) {
        // Packs each date into one integer so a single compare is enough. Month 1 day 31 gives 131
        // and month 2 day 1 gives 201, so the later month wins because day and month each stay
        // below 100.
        int thisDate = getYear() * 10000 + getMonth() * 100 + getDay();
        int otherDate = other.getYear() * 10000 + other.getMonth() * 100 + other.getDay();
        return thisDate > otherDate ? 1 : thisDate < otherDate ? -1 : 0;
    }
}
