/*
 * Holds a date range, plus flags that allow past and future dates, for the transaction filter. The
 * setters move any given date to DateUtils.startOfDay and replace null with Limits.lookbackDate()
 * or Limits.now(), which are stored as returned. reset restores, and isUnchanged compares against,
 * a same-class template, or the defaults with both flags true when there is none. Dates are
 * matched to the day through daysBetween. The labels object is built once and reads the current
 * fields on each call.
 */
package au.com.norrafen.connect.transactionfilter.type;

import android.content.Context;

import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.common.util.Limits;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateFilterType extends BaseFilterType {
    private Date startDate, endDate;

    private boolean pastDatesAllowed, futureDatesAllowed;

    private FilterLabels labels;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public DateFilterType() {
        super();
        reset();
    }

    /**
     * Unlike the no-argument constructor, this one sets no template and does not call reset.
     */
    public DateFilterType(final Date startDate, final Date endDate, boolean pastDatesAllowed, boolean futureAllowed) {
        setStartDate(startDate);
        setEndDate(endDate);
        this.pastDatesAllowed = pastDatesAllowed;
        this.futureDatesAllowed = futureAllowed;
    }

    @Override
    public boolean isUnchanged() {
        if (template != null) {
            return sameDate(startDate, ((DateFilterType) template).startDate) &&
                    sameDate(endDate, ((DateFilterType) template).endDate) &&
                    pastDatesAllowed == ((DateFilterType) template).pastDatesAllowed &&
                    futureDatesAllowed == ((DateFilterType) template).futureDatesAllowed;
        } else {
            // Without a template, the filter counts as unchanged only when both dates match the
            // defaults by day and both flags are true.
            return isDefault() && pastDatesAllowed && futureDatesAllowed;
        }
    }

    private int daysBetween(final Date one, final Date other) {
        final long millisPerDay = TimeUnit.DAYS.toMillis(1);
        // Integer division truncates toward zero, so any gap under 24 hours gives 0; for example,
        // 36 hours gives 1 and minus 36 hours gives -1.
        return (int) ((one.getTime() - other.getTime()) / millisPerDay);
    }

    private boolean isDefault() {
        // The defaults are fetched from Limits again on each call.
        return daysBetween(startDate, defaultStartDate()) == 0 && daysBetween(endDate, defaultEndDate()) == 0;
    }

    private int dayCount() {
        // Supplies the plural day count used by getSummary.
        return DateUtils.daysBetween(startDate, endDate);
    }

    @Override
    public FilterType copy() {
        // The copy goes back through the setters, so non-null dates pass through startOfDay again;
        // order and flags are kept, but the template is not.
        return new DateFilterType(startDate, endDate, pastDatesAllowed, futureDatesAllowed).setOrder(order);
    }

    @Override
    public void reset() {
        if (template != null) {
            startDate = ((DateFilterType) template).startDate;
            endDate = ((DateFilterType) template).endDate;
            pastDatesAllowed = ((DateFilterType) template).pastDatesAllowed;
            futureDatesAllowed = ((DateFilterType) template).futureDatesAllowed;
        } else {
            startDate = defaultStartDate();
            endDate = defaultEndDate();
            pastDatesAllowed = true;
            futureDatesAllowed = true;
        }
    }

    @Override
    public FilterLabels getLabels() {
        if (labels == null) {
            labels = new FilterLabels() {
                @Override
                public String getTitle(final Context context) {
                    return context.getString(R.string.transaction_filter_mapping_title_date);
                }

                @Override
                public String getSummary(final Context context) {
                    final int dayCount = dayCount();
                    // dayCount both selects the plural form and is the number shown; for example,
                    // 30 picks the plural entry for 30 and fills in 30.
                    return context.getResources().getQuantityString(R.plurals.transaction_filter_mapping_date_days, dayCount, dayCount);
                }

                @Override
                public String getSubtitle(Context context) {
                    return formatStartDate(context) + " - " + formatEndDate(context);
                }

                private String formatStartDate(Context context) {
                    return DateUtils.formatDateOrToday(startDate);
                }

                private String formatEndDate(Context context) {
                    return DateUtils.formatDateOrToday(endDate);
                }

                @Override
                public String getAccessibilityLabel(Context context) {
                    // Places the day-count summary and both formatted dates into the
                    // accessibility_filter_date_range format.
                    return context.getString(R.string.accessibility_filter_date_range, getSummary(context), formatStartDate(context), formatEndDate(context));
                }
            };
        }
        return labels;
    }

    public static Date defaultStartDate() {
        return Limits.lookbackDate();
    }

    public static Date defaultEndDate() {
        return Limits.now();
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        if (startDate == null) {
            this.startDate = defaultStartDate();
        } else {
            this.startDate = DateUtils.startOfDay(startDate);
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(final Date endDate) {
        if (endDate == null) {
            this.endDate = defaultEndDate();
        } else {
            this.endDate = DateUtils.startOfDay(endDate);
        }
    }

    public boolean isPastAllowed() {
        return pastDatesAllowed;
    }

    public void setPastAllowed(boolean pastAllowed) {
        this.pastDatesAllowed = pastAllowed;
    }

    public boolean isFutureAllowed() {
        return futureDatesAllowed;
    }

    public void setFutureAllowed(boolean futureAllowed) {
        this.futureDatesAllowed = futureAllowed;
    }

    private boolean sameDate(final Date one, final Date other) {
        // Two nulls, or the same object, match. Otherwise both must be non-null and less than a
        // day apart as daysBetween counts.
        return one == other || (one != null && other != null && (daysBetween(one, other) == 0));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DateFilterType that = (DateFilterType) o;

        // Equality and hashCode use only the two dates, compared to the millisecond by
        // Date.equals; the flags and order play no part.
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) {
            return false;
        }
        return endDate != null ? endDate.equals(that.endDate) : that.endDate == null;
    }

    @Override
    public int hashCode() {
        int result = startDate != null ? startDate.hashCode() : 0;
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilterTypeDateInterval{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                ", pastDatesAllowed=" + pastDatesAllowed +
                ", futureDatesAllowed=" + futureDatesAllowed +
                '}';
    }

    @Override
    public int getMappingId() {
        // Matches MAPPING_FRAGMENT_DATE, so fragmentForId(1) yields FilterDateIntervalFragment.
        return 1;
    }
}
