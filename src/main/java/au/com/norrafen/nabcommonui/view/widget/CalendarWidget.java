package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import au.com.norrafen.nabcommonui.MelbourneTimeZone;
import au.com.norrafen.nabcommonui.R;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appdynamics.eumagent.runtime.i;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws a simple calendar to allow selection of a date / date range.
 * <h1>Supported features</h1>
 * <ul>
 *     <li>Allow a user to select a single date.</li>
 *     <li>Allow user to select start date, end date range.</li>
 *     <li>Mark a scheduled dated.</li>
 *     <li>Mark a start date and an end date.</li>
 *     <li>Go to today, go to start date, go to end date.</li>
 * </ul>
 *
 * <h1>Supported features that can be configured</h1>
 * <ul>
 *     <li>{@link #setAllowDatesInPast} (disabled)</li>
 *     <li>{@link #setAllowDatesInFuture} (enabled)</li>
 *     <li>{@link #setMaxDaysInPast(int)}</li>
 *     <li>{@link #setMaxDaysInFuture(int)}</li>
 *     <li>{@link #setAllowToday} (enabled)</li>
 *     <li>{@link #setAllowDatesAfterEndDate} (enabled)</li>
 *     <li>{@link #setMode(SelectionMode)}</li>
 *     <li>{@link #setSelectedDate}</li>
 *     <li>{@link #setSelectedDateRange(Date, Date)}</li>
 *     <li>{@link #setShowIndicatorStartDate}</li>
 *     <li>{@link #setShowLegend}</li>
 *     <li>{@link #setShowTodayOnCalendar}</li>
 *     <li>{@link #setInitialPageToToday} (disabled)</li>
 *     <li>{@link #setStartEndDatesLegendOrientation(boolean)}</li>
 *     <li>{@link #setShowDateRangesStartDate(boolean)}</li>
 *     <li>{@link #setStartDateIndicatorLabel(CharSequence)} / {@link #setEndDateIndicatorLabel(CharSequence)}</li>
 * </ul>
 *
 */
public class CalendarWidget extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Possible modes for selecting one or more dates.
     */
    public enum SelectionMode {
        /**
         * Only one date can be selected.
         */
        DATE_SINGLE,

        /**
         * Both a start date and end date needs to be selected.
         */
        DATE_RANGE
    }

    public static final int todayTagKey = R.id.test_calendar_tag_today;
    public static final int scheduledTagKey = R.id.test_calendar_tag_scheduled;
    public static final int endTagKey = R.id.test_calendar_tag_end;
    public static final int dayTagKey = R.id.calendar_tag_day;
    public static final int monthTagKey = R.id.calendar_tag_month;
    public static final int yearTagKey = R.id.calendar_tag_year;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.content)
    ViewGroup mContentView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.txt_month_year) TextView mSelectedMonthTextView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.img_previous_month) View mPreviousMonthImage;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.btn_previous_month) View mPreviousMonthView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.img_next_month) View mNextMonthImage;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.btn_next_month) View mNextMonthView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.legend) LinearLayout mLegend;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.start_end_dates_container) LinearLayout mStartEndDatesLayout;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.txt_start_date) TextView mStartDateTextView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.txt_end_date) TextView mEndDateTextView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.legend_start_date) View mLegendStartDateTextView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.legend_today) View mLegendTodayTextView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.legend_end_date) View mLegendEndDateTextView;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.view_pager_month) ViewPager mMonthViewPager;

    @SuppressWarnings("WeakerAccess")
    @BindString(R.string.scheduled_date) String mScheduledDateAccessibilityText;

    @SuppressWarnings("WeakerAccess")
    @BindString(R.string.end_date) String mEndDateAccessibilityText;

    @SuppressWarnings("WeakerAccess")
    @BindString(R.string.todays_date) String mTodaysDateAccessibilityText;

    @SuppressWarnings("WeakerAccess")
    @BindString(R.string.go_to) String mGoToText;

    private OnDateSelectedListener listener;
    private boolean allowDatesInPast;
    private boolean allowDatesInFuture;
    private boolean allowDatesAfterEndDate;
    private Date selectedDate;
    private Date selectedEndDate;
    private int maxDaysInPast;
    private int maxDaysInFuture;
    private CharSequence startDateLabel;
    private CharSequence endDateLabel;
    private boolean showRangeStartDate;

    private boolean allowToday = true;
    private SelectionMode mode = SelectionMode.DATE_SINGLE;
    private CalendarModel model;
    private boolean showLegend = true;
    private boolean showTodayOnCalendar = true;
    private boolean showIndicatorStartDate = true;
    private boolean initialPageToToday = false;

    private AccessibilityManager accessibilityManager;
    private String[] monthNames;
    private String[] dayNames;
    /**
     * Shared by buildModel(), toDate() and getMonth(). Each sets the fields it needs and leaves
     * them changed, so these calls must not overlap.
     */
    private Calendar calendar;

    public CalendarWidget(Context context) {
        super(context);
        initViews();
    }

    public CalendarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CalendarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CalendarWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_calendar, this);
        ButterKnife.bind(this);
        monthNames = getResources().getStringArray(R.array.txt_month_names);
        dayNames = getResources().getStringArray(R.array.txt_day_of_week_names);
        // All dates are read and built in the Melbourne time zone, so "today" and the day shown
        // for a Date do not depend on the device time zone.
        calendar = Calendar.getInstance(MelbourneTimeZone.melbourne);
        accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        allowDatesAfterEndDate = true;
        allowDatesInFuture = true;
        allowDatesInPast = false;
        // Three years of 365 days, that is 1095, with no allowance for leap days.
        maxDaysInPast = 3 * 365;
        maxDaysInFuture = 3 * 365;
    }

    /**
     * Get the total number of days (in the future and past) that can be selected.
     *
     * @return The total number of days in the user defined range.
     */
    public int getDaysInSelectableRange() {
        // The + 1 counts today. Example: the defaults of 1095 days each way give 2191.
        return (maxDaysInFuture + maxDaysInPast) + 1;
    }

    /**
     * Get the number of days allowed to be selected on the calendar that is in the past.
     *
     * @return  Number of days allowed to be selected in the past.
     */
    public int getMaxDaysInPast() {
        return maxDaysInPast;
    }

    /**
     * Set the number of days allowed to be selected from today that is in the past.
     *
     * @param maxDaysInPast The number of days in the past allowed to be selected
     */
    public void setMaxDaysInPast(int maxDaysInPast) {
        // Don't set a value of zero days, as it does not make sense for User's to not be able to select any date
        // (as in to include in the past and today).
        if ((this.maxDaysInFuture + maxDaysInPast) + 1 > 0) {
            // Accepts a negative count as long as the total range keeps at least one day. Example:
            // with 1095 future days, -1095 is accepted (range 1) and -1096 is ignored (range 0).
            // Takes effect on the next show().
            this.maxDaysInPast = maxDaysInPast;
        }
    }

    /**
     * Get the number of days allowed to be selected on the calendar that are in the future.
     *
     * @return  Number of days allowed to be selected in the future.
     */
    public int getMaxDaysInFuture() {
        return maxDaysInFuture;
    }

    /**
     * Set the number of days allowed to be selected from today that are in the future.
     *
     * @param maxDaysInFuture The number of days in the future allowed to be selected
     */
    public void setMaxDaysInFuture(int maxDaysInFuture) {
        // Don't set a value of zero days, as it does not make sense for User's to not be able to select any date
        // (as in exclude in the past and today).
        if ((maxDaysInFuture + this.maxDaysInPast) + 1 > 0) {
            // Same rule as setMaxDaysInPast(): the value is ignored when future plus past plus
            // today would be zero or less.
            this.maxDaysInFuture = maxDaysInFuture;
        }
    }

    public CharSequence getStartDateIndicatorLabel() {
        return startDateLabel;
    }

    public void setStartDateIndicatorLabel(CharSequence startDateLabel) {
        this.startDateLabel = startDateLabel;
    }

    public CharSequence getEndDateIndicatorLabel() {
        return endDateLabel;
    }

    public void setEndDateIndicatorLabel(CharSequence endDateLabel) {
        this.endDateLabel = endDateLabel;
    }

    /**
     * Set the orientation of the start and end legend label.
     *
     * @param isVertical Set the orientation for the start and end legend label
     */
    public void setStartEndDatesLegendOrientation(boolean isVertical) {
        mStartEndDatesLayout.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    /**
     * Set whether the calendar initially shows the month of the start date (true) or of the end date (false)
     * when the mode is "DATE_RANGE" and both dates are set. Otherwise the start date is shown.
     *
     * @param show true to initially show the month of the start date
     */
    public void setShowDateRangesStartDate(boolean show) {
        this.showRangeStartDate = show;
    }

    /**
     * Falls back to the bound scheduled-date string when the start label is null or empty.
     */
    private CharSequence getStartDateAccessibilityText() {
        if (!TextUtils.isEmpty(startDateLabel)) {
            return startDateLabel;
        } else {
            return mScheduledDateAccessibilityText;
        }
    }

    private CharSequence getEndDateAccessibilityText() {
        if (!TextUtils.isEmpty(endDateLabel)) {
            return endDateLabel;
        } else {
            return mEndDateAccessibilityText;
        }
    }

    private void buildModel() {
        if (model == null) {
            model = new CalendarModel();
        }
        calendar.setTime(new Date());
        int todayMonth = calendar.get(Calendar.MONTH);
        int todayYear = calendar.get(Calendar.YEAR);
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        int minMonth = todayMonth, minYear = todayYear, minDay = todayDay;

        // make the first month in calendar allow for the maxDaysInPast
        if (allowDatesInPast) {
            // Counted back from today. With 1095 past days, the first page is the month that
            // contains today minus 1095 days. When past dates are off, the minimum stays at today.
            calendar.add(Calendar.DAY_OF_MONTH, -1 * getMaxDaysInPast());
            minDay = calendar.get(Calendar.DAY_OF_MONTH);
            minMonth = calendar.get(Calendar.MONTH);
            minYear = calendar.get(Calendar.YEAR);
        }

        int maxMonth = todayMonth;
        int maxYear = todayYear;
        // make the last month in calendar allow for the maxDaysInFuture
        if (allowDatesInFuture) {
            // first extracting the desired day of month, then apply the future month boundary explicitly
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_MONTH, getMaxDaysInFuture());
            int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
            maxMonth = calendar.get(Calendar.MONTH);
            maxYear = calendar.get(Calendar.YEAR);
            // Set only when future dates are allowed; isAfterLatest() treats a null maxDate as no
            // limit.
            model.maxDate = new CalendarDate(maxYear, maxMonth, maxDay - 1);
        }

        // latest month that has to be shown for today, the selected dates and the minimum date
        int lastShownMonth = todayMonth;
        int lastShownYear = todayYear;
        int selectedStartMonth = -1;
        int selectedStartYear = -1;
        model.startDate = null;
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
            selectedStartYear = calendar.get(Calendar.YEAR);
            selectedStartMonth = calendar.get(Calendar.MONTH);
            int selectedStartDay = calendar.get(Calendar.DAY_OF_MONTH);
            // CalendarDate stores the day of month minus one, and toDate() adds it back. Example:
            // 15 March is kept as month 2, day 14.
            model.startDate = new CalendarDate(selectedStartYear, selectedStartMonth, selectedStartDay - 1);
            // Tracks the latest month that the built months must reach.
            if (selectedStartYear >= lastShownYear) {
                if (selectedStartMonth >= lastShownMonth) {
                    lastShownMonth = selectedStartMonth;
                }
                lastShownYear = selectedStartYear;
            }
        }

        int selectedEndMonth = -1;
        int selectedEndYear = -1;
        model.endDate = null;
        if (selectedEndDate != null) {
            calendar.setTime(selectedEndDate);
            selectedEndYear = calendar.get(Calendar.YEAR);
            selectedEndMonth = calendar.get(Calendar.MONTH);
            int selectedEndDay = calendar.get(Calendar.DAY_OF_MONTH);
            model.endDate = new CalendarDate(selectedEndYear, selectedEndMonth, selectedEndDay - 1);
            if (selectedEndYear >= lastShownYear) {
                if (selectedEndMonth >= lastShownMonth) {
                    lastShownMonth = selectedEndMonth;
                }
                lastShownYear = selectedEndYear;
            }
        }

        // ensure that the minimum date is always available for display, despite what other settings say
        model.minDate = new CalendarDate(minYear, minMonth, minDay - 1);
        // This matters when maxDaysInPast is negative and the minimum date falls after today.
        if (minYear >= lastShownYear) {
            if (minMonth >= lastShownMonth) {
                lastShownMonth = minMonth;
            }
            lastShownYear = minYear;
        }

        model.today = new CalendarDate(todayYear, todayMonth, todayDay - 1);

        // Now add pages to the calendar view for every month between minMonth and maxMonth
        // inclusively.
        calendar.set(Calendar.YEAR, minYear);
        calendar.set(Calendar.MONTH, minMonth);
        calendar.set(Calendar.DAY_OF_MONTH, minDay);
        int monthCount = 0;
        // Calendar months run from 0 to 11. Across years, the first year gives 12 - minMonth
        // months and the last year gives maxMonth + 1; the + 1 is written on the first-year line.
        // Example: November 2023 (10) to February 2024 (1) gives 0 + 3 + 1 = 4 pages.
        if (maxYear == minYear) {
            monthCount = monthCount + (maxMonth - minMonth) + 1;
        } else {
            monthCount = monthCount + (maxYear - minYear - 1) * 12; // years in between
            monthCount = monthCount + ((12 - minMonth) + 1); // first year
            monthCount = monthCount + maxMonth; // last year
        }
        model.monthCount = monthCount;

        // Ensure day is set to 1 for clean day manipulations below
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Iterate through months
        List<DayCell> days = new ArrayList<DayCell>(monthCount+1);
        int i = 0;
        // Cells are built only up to the earlier of two months: the last month in range, and the
        // latest month that must be shown for today, the selected dates or the minimum date. Later
        // pages still count in monthCount and are built on demand by CalendarModel.getMonth().
        while (true) {
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            if (year == maxYear && month > maxMonth ||
                    year > maxYear ||
                    year == lastShownYear && month > lastShownMonth ||
                    year > lastShownYear) {
                break;
            }
            // Access the first day of month, and number of days in month
            int firstDay = calendar.get(Calendar.DAY_OF_WEEK); // Mon = 2, Sun = 1
            int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            DayCell dayCell = new DayCell();
            dayCell.year = year;
            dayCell.month = month;
            dayCell.firstDayOffset = firstDay - 1; // Sun = 0, Mon = 1, Sat = 6
            dayCell.daysInMonth = daysInMonth;
            days.add(dayCell);
            // selectedStartYear stays -1 when no start date was given, so this never matches then,
            // and model.startDate is never null here. A selected date outside the built months
            // keeps monthIndex 0.
            if (year == selectedStartYear && month == selectedStartMonth) {
                model.startDate.monthIndex = i;
            }
            if (year == selectedEndYear && month == selectedEndMonth) {
                model.endDate.monthIndex = i;
            }
            if (year == todayYear && month == todayMonth) {
                model.today.monthIndex = i;
            }
            if (year == minYear && month == minMonth) {
                model.minDate.monthIndex = i;
            }
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            i++;
        }
        // This list may hold fewer entries than monthCount; getMonth() fills in the rest.
        model.days = days;

    }

    /**
     * Completes construction of this calendar widget prior to being shown.  In particular
     * the MonthPagerAdapter is created here.
     */
    public void show() {
        mLegend.setVisibility(showLegend ? View.VISIBLE : View.GONE);
        mMonthViewPager.setVisibility(View.INVISIBLE);

        // The model is rebuilt on every show() from the current settings and clock.
        buildModel();

        if (mMonthViewPager.getAdapter() == null) {

            // only need to create a new adapter if one doesn't exist
            MonthPagerAdapter adapter = new MonthPagerAdapter();
            mMonthViewPager.setAdapter(adapter);
        } else {
            mMonthViewPager.getAdapter().notifyDataSetChanged();
        }

        // Initial page priority: in range mode with both dates set, the start or end month as
        // chosen by setShowDateRangesStartDate(); otherwise the start date's month; with no date,
        // the minimum date's month.
        int initialMonthIndex = model.today.monthIndex;
        if (mode == SelectionMode.DATE_RANGE && model.startDate != null && model.endDate != null) {
            if (showRangeStartDate) {
                initialMonthIndex = model.startDate.monthIndex;
            } else {
                initialMonthIndex = model.endDate.monthIndex;
            }
        } else if (model.startDate != null) {
            initialMonthIndex = model.startDate.monthIndex;
        } else if (selectedDate == null) {
            // ensure that when no date is selected we start at the minimum calendar date
            initialMonthIndex = model.minDate.monthIndex;
        }

        mMonthViewPager.setCurrentItem(initialMonthIndex);
        // Called directly because the page-change listener is only added on the next line, so the
        // earlier setCurrentItem does not reach it. This sets the header, buttons and labels for
        // the initial page.
        onPageSelected(initialMonthIndex);
        mMonthViewPager.addOnPageChangeListener(this);

        if (startDateLabel != null) {
            mStartDateTextView.setText(startDateLabel);
            mStartDateTextView.setContentDescription(mGoToText + " " + startDateLabel);
        }

        if (endDateLabel != null) {
            mEndDateTextView.setText(endDateLabel);
            mEndDateTextView.setContentDescription(mGoToText + " " + endDateLabel);
        }

        if (mode == SelectionMode.DATE_RANGE) {
            mLegendEndDateTextView.setVisibility(View.VISIBLE);
        } else {
            mLegendEndDateTextView.setVisibility(View.GONE);
        }

        // Overrides the initial page with an animated move to today's month.
        if (initialPageToToday) {
            mMonthViewPager.setCurrentItem(model.today.monthIndex, true);
        }

        // After one second, with no start date the pager returns to the first month unless it
        // opened on today. With a start date but no end date, it moves to the start date's month.
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (model.startDate == null) {
                    if (!initialPageToToday) {
                        scrollToFirstMonth();
                    }
                } else if (model.endDate == null) {
                    onSelectStartDateMonth();
                }
            }
        }, 1000);
    }

    private Date toDate(CalendarDate calendarDate) {
        calendar.set(Calendar.YEAR, calendarDate.year);
        calendar.set(Calendar.MONTH, calendarDate.month);
        calendar.set(Calendar.DAY_OF_MONTH, calendarDate.day+1);
        // Every field is set explicitly because this Calendar is shared with buildModel() and
        // getMonth() and still holds whatever they left in it. The returned Date is noon of that
        // day in Melbourne time.
        calendar.set(Calendar.HOUR_OF_DAY, 12);  // 12pm
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Called when the ViewPager (which displays the months in the calendar) shows a new month.
     *
     * @param monthIndex index of the month now shown
     */
    @Override
    public void onPageSelected(int monthIndex) {
        // The pager stays invisible from the start of show() until the first page is selected
        // here.
        if (mMonthViewPager.getVisibility() != View.VISIBLE) {
            mMonthViewPager.setVisibility(View.VISIBLE);
        }

        DayCell monthData = model.getMonth(monthIndex);
        mSelectedMonthTextView.setText(getContext().getString(R.string.txt_month_year, monthNames[monthData.month], Integer.toString(monthData.year)));

        // The buttons are enabled only while a neighbouring page exists, matching the bounds
        // checks in onSelectPreviousMonth() and onSelectNextMonth().
        if (monthIndex > 0) {
            mPreviousMonthView.setEnabled(true);
            mPreviousMonthImage.setEnabled(true);
        } else {
            mPreviousMonthView.setEnabled(false);
            mPreviousMonthImage.setEnabled(false);
        }

        if (monthIndex < model.monthCount - 1) {
            mNextMonthView.setEnabled(true);
            mNextMonthImage.setEnabled(true);
        } else {
            mNextMonthView.setEnabled(false);
            mNextMonthImage.setEnabled(false);
        }

        // Update accessibility labels to indicate states of the month buttons views
        if (accessibilityManager.isEnabled()) {

            // first update the label on the month text view
            String currentMonthName = monthNames[monthData.month];
            mSelectedMonthTextView.setContentDescription(String.format("%s %s", currentMonthName, monthData.year));

            if (monthIndex >= 0) {
                // now similarly update the labels on the buttons on the side
                DayCell previousMonthData = model.getMonth(Math.max(monthIndex-1, 0));
                int previousMonth = previousMonthData.month;
                int previousYear = previousMonthData.year;
                // At the first page, the previous-month label names the month before it even
                // though the button is disabled.
                if (monthIndex == 0) {
                    // need to roll boundaries back one further if currently at the first month
                    Calendar boundedCalendar = Calendar.getInstance(MelbourneTimeZone.melbourne);
                    // avoid overflowing into the next month when today's day doesn't exist in that month
                    boundedCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    boundedCalendar.set(Calendar.MONTH, previousMonthData.month);
                    boundedCalendar.set(Calendar.YEAR, previousMonthData.year);
                    boundedCalendar.add(Calendar.MONTH, -1);
                    previousMonth = boundedCalendar.get(Calendar.MONTH);
                    previousYear = boundedCalendar.get(Calendar.YEAR);
                }
                String previousMonthName = monthNames[previousMonth];
                mPreviousMonthView.setContentDescription(String.format("%s %s %s", mGoToText, previousMonthName, previousYear));
            } else {
                mPreviousMonthView.setContentDescription("");
            }
            if (monthIndex <= model.monthCount-1) {
                // At the last page this asks for index monthCount, which getMonth() builds on
                // demand. The label therefore names the month after the last page while the button
                // is disabled.
                DayCell nextMonthData = model.getMonth(Math.min(monthIndex+1, model.monthCount));
                String nextMondthMonthName = monthNames[nextMonthData.month];
                mNextMonthView.setContentDescription(String.format("%s %s %s", mGoToText, nextMondthMonthName, nextMonthData.year));
            } else {
                mNextMonthView.setContentDescription("");
            }
        }
    }

    @OnClick(R.id.btn_previous_month)
    public void onSelectPreviousMonth() {
        if (mMonthViewPager.getCurrentItem() > 0) {
            mMonthViewPager.setCurrentItem(mMonthViewPager.getCurrentItem() - 1, true);
        }
    }

    @OnClick(R.id.btn_next_month)
    public void onSelectNextMonth() {
        if (mMonthViewPager.getCurrentItem() < model.monthCount - 1) {
            mMonthViewPager.setCurrentItem(mMonthViewPager.getCurrentItem() + 1, true);
        }
    }

    @OnClick(R.id.legend_today)
    public void onSelectTodayMonth() {
        boolean shouldWaitForPageAnimation = true;
        // Only a page change needs to wait for the animation before the day is focused.
        if (mMonthViewPager.getCurrentItem() != model.today.monthIndex) {
            mMonthViewPager.setCurrentItem(model.today.monthIndex, true);
        } else {
            shouldWaitForPageAnimation = false;
        }

        // model.today.day is zero-based, matching the day tags that focusDay() compares against.
        if (accessibilityManager.isEnabled()) {
            ((MonthPagerAdapter)mMonthViewPager.getAdapter()).scrollAndFocusDay(model.today.monthIndex, model.today.day, shouldWaitForPageAnimation);
        }
    }


    @OnClick(R.id.legend_start_date)
    public void onSelectStartDateMonth() {
        if (model.startDate != null) {
            boolean shouldWaitForPageAnimation = true;
            if (mMonthViewPager.getCurrentItem() != model.startDate.monthIndex) {
                mMonthViewPager.setCurrentItem(model.startDate.monthIndex, true);
            } else {
                shouldWaitForPageAnimation = false;
            }
            if (accessibilityManager.isEnabled()) {
                MonthPagerAdapter adapter = ((MonthPagerAdapter) mMonthViewPager.getAdapter());
                adapter.scrollAndFocusDay(model.startDate.monthIndex, model.startDate.day, shouldWaitForPageAnimation);
            }
        }
    }

    public void scrollToFirstMonth() {
        if (mMonthViewPager.getCurrentItem() != 0) {
            mMonthViewPager.setCurrentItem(0, true);
        }
    }

    @OnClick(R.id.legend_end_date)
    public void onSelectEndDateMonth() {
        if (model.endDate != null) {
            boolean shouldWaitForPageAnimation = true;
            if (mMonthViewPager.getCurrentItem() != model.endDate.monthIndex) {
                mMonthViewPager.setCurrentItem(model.endDate.monthIndex, true);
            } else {
                shouldWaitForPageAnimation = false;
            }
            if (accessibilityManager.isEnabled()) {
                MonthPagerAdapter adapter = ((MonthPagerAdapter) mMonthViewPager.getAdapter());
                adapter.scrollAndFocusDay(model.endDate.monthIndex, model.endDate.day, shouldWaitForPageAnimation);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Set to true to allow dates in the past.  Defaults to false.
     *
     * @param allowDatesInPast set to true to allow past dates to be selected, false to disable
     */
    public void setAllowDatesInPast(boolean allowDatesInPast) {
        this.allowDatesInPast = allowDatesInPast;
    }

    /**
     * Set to true to allow dates in the future.  Defaults to true.
     *
     * @param allowDatesInFuture set to true to allow future dates to be selected, false to disable
     */
    public void setAllowDatesInFuture(boolean allowDatesInFuture) {
        this.allowDatesInFuture = allowDatesInFuture;
    }

    /**
     * Set to true to allow selecting the current date.  Defaults to true.
     *
     * @param allowToday set to true to allow selecting today's date
     */
    public void setAllowToday(boolean allowToday) {
        this.allowToday = allowToday;
    }

    /**
     * Set to true to allow selecting dates after the end date.
     * Defaults to true.
     *
     * @param allowDatesAfterEndDate set to true to allow selecting dates after the end date
     */
    public void setAllowDatesAfterEndDate(boolean allowDatesAfterEndDate) {
        this.allowDatesAfterEndDate = allowDatesAfterEndDate;
    }

    /**
     * Set the selection mode.  Defaults to {@link SelectionMode#DATE_SINGLE}.  Call
     * {@link #setSelectedDateRange(Date, Date)} to set the start and end dates.
     *
     * @param mode      {@link SelectionMode#DATE_SINGLE} to only allow one date to be selected or
     *                  {@link SelectionMode#DATE_RANGE} to allow both a start date and an end date
     *                  to be selected
     */
    public void setMode(SelectionMode mode) {
        this.mode = mode;
    }

    /**
     * Sets pre-selected date value.  Defaults to null with no pre-selection.  When using
     * {@link SelectionMode#DATE_RANGE}, please call {@link #setSelectedDateRange(Date, Date)}.
     *
     * @param date      Date to pre-select on this calendar
     */
    public void setSelectedDate(Date date) {
        this.selectedDate = date;
    }

    /**
     * Sets pre-selected date values.  Defaults to null with no pre-selection.  Both start date and
     * end date ranges must be set for this feature to work, otherwise only the first set range will
     * be pre-selected (the start date if available).
     *
     * @param startDate     Start date to check against
     * @param endDate       End date to reference
     */
    public void setSelectedDateRange(Date startDate, Date endDate) {
        this.selectedDate = startDate;
        this.selectedEndDate = endDate;
    }

    /**
     * Sets whether the pre-selected start date shows a circle indicator around it.  Defaults to true.
     *
     * @param showStartDateIndicator Set true to show the start date indicator
     */
    public void setShowIndicatorStartDate(boolean showStartDateIndicator) {
        this.showIndicatorStartDate = showStartDateIndicator;
    }

    /**
     * Sets the visibility of the calendar legend.
     *
     * @param showLegend set to true to show the calendar legend
     */
    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    /**
     * Sets whether today's date is highlighted on the calendar.  Defaults to true.
     *
     * @param showToday set to true to highlight today's date
     */
    public void setShowTodayOnCalendar(boolean showToday) {
        this.showTodayOnCalendar = showToday;
    }

    /**
     * Enables the initial page to calendar to open up to today's date.  Defaults to false, meaning
     * the calendar shows based on the start date if previously selected (otherwise the first month).
     *
     * @param todayOnLoad set to true to display today's calendar date on load
     */
    public void setInitialPageToToday(boolean todayOnLoad) {
        this.initialPageToToday = todayOnLoad;
    }

    @SuppressWarnings("WeakerAccess")
    private class MonthPagerAdapter extends PagerAdapter {

        Map<Integer, GridView> gridViews = new HashMap<Integer, GridView>();

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.view_calendar_month, container, false);
            GridView gridView = (GridView) layout.findViewById(R.id.grid_view);
            final DayGridAdapter adapter = new DayGridAdapter(position);
            gridView.setAdapter(adapter);
            // Keyed by page position and removed in destroyItem(). Only pages the ViewPager
            // currently holds can be found for a redraw or for accessibility focus.
            gridViews.put(position, gridView);
            i.a(gridView, new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // getView() disables blank slots and days outside the allowed range, so taps
                    // on them are ignored.
                    if (view.isEnabled()) {
                        View dayView = view.findViewById(R.id.txt_day);
                        Object year = dayView.getTag(yearTagKey);
                        Object month = dayView.getTag(monthTagKey);
                        Object day = dayView.getTag(dayTagKey);
                        if (year != null && month != null && day != null) {

                            // Finds the page that holds the previous selection: the end date in
                            // range mode, the start date in single mode. In range mode a tap only
                            // ever moves the end date; the start date comes from
                            // setSelectedDateRange().
                            int indexToDeselect = -1;
                            if (mode == SelectionMode.DATE_RANGE) {
                                if (model.endDate != null) {
                                    indexToDeselect = model.endDate.monthIndex;
                                }
                            } else {
                                if (model.startDate != null) {
                                    indexToDeselect = model.startDate.monthIndex;
                                }
                            }
                            // The tapped page is redrawn below anyway, so only a different page
                            // needs its own redraw. A page the ViewPager no longer holds is
                            // rebuilt when it returns, so a missing grid is skipped.
                            if (indexToDeselect != position) {
                                // Redraw previously selected cell to deselect
                                GridView deselectGrid = gridViews.get(indexToDeselect);
                                if (deselectGrid != null && deselectGrid.getAdapter() != null) {
                                    ((BaseAdapter)deselectGrid.getAdapter()).notifyDataSetChanged();
                                }

                            }
                            // The tags hold the Integers set in getView(), with the day already
                            // zero-based.
                            CalendarDate calendarDate = new CalendarDate((Integer)year, (Integer)month, (Integer)day);
                            calendarDate.monthIndex = position;

                            if (mode == SelectionMode.DATE_RANGE) {
                                model.endDate = calendarDate;
                            } else {
                                model.startDate = calendarDate;
                            }

                            // Redraw newly selected cell
                            adapter.notifyDataSetChanged();
                            if (listener != null) {
                                // The listener receives noon of the chosen day in Melbourne time,
                                // as built by toDate().
                                listener.onDateSelected(toDate(calendarDate));
                            }

                            // Set accessibility focus on the user selected calendar date
                            if (accessibilityManager.isEnabled()) {
                                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            }
                        }
                    }
                }

            });
            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are identified by their root layout, which instantiateItem() returns.
            return view == o;
        }

        @Override
        public int getCount() {
            return model.monthCount;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            gridViews.remove(position);
        }

        private void scrollAndFocusDay(final int monthIndex, final int day, boolean scrollToMonth) {
            // If the page is still animating or has not been created yet, focus waits for the next
            // layout pass. The listener removes itself so that it fires only once.
            if (scrollToMonth || gridViews.get(monthIndex) == null) {
                mMonthViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mMonthViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        focusDay(monthIndex, day);
                    }
                });
            } else {
                focusDay(monthIndex, day);
            }
        }

        private void focusDay(int monthIndex, int targetDay) {
            if (accessibilityManager.isEnabled()) {
                GridView gridView = gridViews.get(monthIndex);
                if (gridView != null) {
                    for (int i = 0; i < gridView.getChildCount(); i++) {
                        // Match day of calendar with the day position being selected
                        View dayView = gridView.getChildAt(i);
                        View txtView = dayView.findViewById(R.id.txt_day);
                        Object day = txtView.getTag(dayTagKey);
                        // The day tag is an Integer and targetDay is autoboxed to an Integer, so
                        // equals() compares by value. Blank slots carry values outside the month,
                        // so they never match a day inside it.
                        if (day != null && day.equals(targetDay)) {
                            dayView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                            break;
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    private class DayGridAdapter extends BaseAdapter {
        final DayCell month;

        /**
         * Reads its month through getMonth(), so pages past the months built in buildModel() still
         * get data.
         */
        public DayGridAdapter(int monthIndex) {
            month = model.getMonth(monthIndex);
        }

        @Override
        public int getCount() {
            // Six rows of seven columns. The largest need is a 31-day month starting on a
            // Saturday: 6 leading blanks plus 31 days is 37 slots, which fits in 42.
            return 42;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calendar_day, parent, false);
            }
            // Maps a grid slot to a one-based day number. The grid starts on Sunday, so the slots
            // before firstDayOffset are blanks. Example: a month whose first day is a Wednesday
            // has offset 3, so slot 3 gives pos 1 and slots 0 to 2 give 0, -1 and -2.
            int pos = position + 1 - month.firstDayOffset;
            TextView txtDay = (TextView)convertView.findViewById(R.id.txt_day);
            ImageView startDateIndicator = (ImageView)convertView.findViewById(R.id.bg_calendar_day_selection_start);
            ImageView endDateIndicator = (ImageView)convertView.findViewById(R.id.bg_calendar_day_selection_end);

            // Zero-based day of the month. CalendarDate.day uses the same convention, so
            // matches(), isBefore() and isAfter() compare it directly. Blank slots have a pos0
            // below 0 or at least daysInMonth.
            int pos0 = pos - 1;
            // The GridView recycles views, so every text, tag, enabled flag, background and
            // indicator is reset here before the day's own state is applied. Skipping a reset
            // would carry state over from another cell.
            txtDay.setText("");
            txtDay.setEnabled(false);
            convertView.setEnabled(false);
            txtDay.setTag(dayTagKey, pos0);
            txtDay.setTag(monthTagKey, month.month);
            txtDay.setTag(yearTagKey, month.year);
            // The today, scheduled and end markers are stored as the strings "true" and "false",
            // not as Boolean values.
            txtDay.setTag(todayTagKey, "false");
            txtDay.setTag(scheduledTagKey, "false");
            txtDay.setTag(endTagKey, "false");

            // Day cell is not important for accessibility unless it's overridden below
            convertView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            convertView.setBackgroundResource(R.drawable.bg_calendar_day);
            startDateIndicator.setImageResource(0);
            endDateIndicator.setImageResource(0);
            int style = R.style.NabCommon_Calendar_Day;

            if (pos0 >= 0 && pos0 < month.daysInMonth) {
                convertView.setEnabled(true);
                convertView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                txtDay.setEnabled(true);
                txtDay.setText(Integer.toString(pos));
            }
            if (txtDay.isEnabled()) {
                boolean isBeforeToday = isBeforeToday(month, pos0);
                boolean isBeforeEarliest = isBeforeEarliest(month, pos0);
                boolean isAfterEndDate = isAfterEndDate(month, pos0);
                boolean isAfterLatest = isAfterLatest(month, pos0);
                String accessibilityLabel = "";

                // Highlight today's date, disabling it if today may not be selected
                if (showTodayOnCalendar && model.today.matches(month, pos0)) {
                    style = R.style.NabCommon_Calendar_Day_Selected;
                    convertView.setBackgroundResource(R.drawable.bg_calendar_day_today);
                    accessibilityLabel = mTodaysDateAccessibilityText;
                    txtDay.setTag(todayTagKey, "true");
                    if (!allowToday) {
                        txtDay.setEnabled(false);
                        convertView.setEnabled(false);
                    }
                }
                // Should this date be selectable?
                boolean isSelectable = (isBeforeToday && allowDatesInPast && !isBeforeEarliest) || (!isBeforeToday && allowDatesInFuture) || (model.today.matches(month, pos0) && allowToday);

                boolean shouldDisabledCalendarDay;
                if (isSelectable) {
                    if (model.startDate != null && model.startDate.matches(month, pos0) && showIndicatorStartDate) {
                        style = R.style.NabCommon_Calendar_Day;  // dont override selected colour scheme with white text
                        startDateIndicator.setImageResource(R.drawable.bg_calendar_day_selection_start);
                        if (accessibilityManager.isEnabled()) {
                            if(accessibilityLabel.length() > 0) {
                                accessibilityLabel = accessibilityLabel + String.format(", %s", getStartDateAccessibilityText());
                            } else {
                                accessibilityLabel = getStartDateAccessibilityText().toString();
                            }
                        }
                        txtDay.setTag(scheduledTagKey, "true");
                    }
                    if (mode == SelectionMode.DATE_RANGE && model.endDate != null) {
                        if (model.endDate.matches(month, pos0)) {
                            style = R.style.NabCommon_Calendar_Day_Selected;
                            endDateIndicator.setImageResource(R.drawable.bg_calendar_day_selection_end);
                            if (accessibilityManager.isEnabled()) {
                                if(accessibilityLabel.length() > 0) {
                                    accessibilityLabel = accessibilityLabel + String.format(", %s", getEndDateAccessibilityText());
                                } else {
                                    accessibilityLabel = getEndDateAccessibilityText().toString();
                                }
                            }
                            txtDay.setTag(endTagKey, "true");
                        }
                        // Disable calendar day if it's before the start date
                        shouldDisabledCalendarDay = model.startDate != null && isBefore(month, pos0, model.startDate) && allowDatesAfterEndDate;
                    } else {
                        shouldDisabledCalendarDay = false;
                    }
                } else {
                    shouldDisabledCalendarDay = true;
                }

                // Or disable the calendar day to prevent selection if the date is beyond these extremities
                shouldDisabledCalendarDay |= (isAfterEndDate && !allowDatesAfterEndDate) || (allowDatesInFuture && isAfterLatest);
                if (isBeforeEarliest || shouldDisabledCalendarDay) {
                    convertView.setEnabled(false);
                    txtDay.setEnabled(false);
                    style = R.style.NabCommon_Calendar_Day_Disabled;
                }

                // Set accessibility description on all calendar buttons indicating  what the their state is
                if (accessibilityManager.isEnabled()) {
                    // position % 7 is the column. Columns start on Sunday because firstDayOffset
                    // counts from Sunday, so dayNames must be ordered from Sunday.
                    String currentDayName = dayNames[position % 7];
                    String currentMonthName = monthNames[month.month];
                    // Reads as day name, then day number and month name, then year, then the
                    // today, start and end labels joined by ", ".
                    convertView.setContentDescription(String.format("%s, %s %s, %s, %s", currentDayName, pos, currentMonthName, month.year, accessibilityLabel));
                }
            }
            txtDay.setTextAppearance(getContext(), style);

            return convertView;
        }

    }

    boolean isBeforeToday(DayCell month, int pos0) {
        return isBefore(month, pos0, model.today);
    }

    boolean isBeforeEarliest(DayCell month, int pos0) {
        return isBefore(month, pos0, model.minDate);
    }

    boolean isAfterLatest(DayCell month, int pos0) {
        return (model.maxDate != null) && isAfter(month, pos0, model.maxDate);
    }

    boolean isAfterEndDate(DayCell month, int pos0) {
        return model.endDate != null && isAfter(month, pos0, model.endDate);
    }

    /**
     * Orders by year, then month, then zero-based day. The comparison is strict, so the same day
     * is neither before nor after. position is zero-based, like CalendarDate.day.
     */
    boolean isBefore(DayCell day, int position, CalendarDate dateToCompareAgainst) {
        boolean before = day.year < dateToCompareAgainst.year;
        if (!before) {
            before = day.year == dateToCompareAgainst.year && day.month < dateToCompareAgainst.month;
        }
        if (!before) {
            before = day.year == dateToCompareAgainst.year && day.month == dateToCompareAgainst.month && position < dateToCompareAgainst.day;
        }
        return before;
    }

    boolean isAfter(DayCell day, int position, CalendarDate otherDate) {
        boolean after = day.year > otherDate.year;
        if (!after) {
            after = day.year == otherDate.year && day.month > otherDate.month;
        }
        if (!after) {
            after = day.year == otherDate.year && day.month == otherDate.month && position > otherDate.day;
        }
        return after;
    }

    @SuppressWarnings("WeakerAccess")
    private class DayCell implements Serializable {

        private int year;
        private int month;
        private int firstDayOffset;
        private int daysInMonth;
    }

    /**
     * Contains the data model to drive the interaction.
     */
    @SuppressWarnings("WeakerAccess")
    private class CalendarModel implements Serializable {
        private CalendarDate today;
        private CalendarDate startDate;
        private CalendarDate endDate;
        private CalendarDate minDate;
        private CalendarDate maxDate;
        private int monthCount;
        private List<DayCell> days;

        /**
         * Returns the month for a page index, creating and caching it on first use. It needs
         * minDate, which buildModel() sets, so it must not run before show().
         */
        private DayCell getMonth(int index) {
            // Pads the list with nulls so that set(index) below is valid for any page index,
            // including those past the months built in buildModel().
            while (index >= days.size()) {
                days.add(null);
            }
            DayCell dayCell = days.get(index);
            if (dayCell == null) {
                // Rebuilds the month by counting index months on from the minimum date's month. It
                // starts from day 1 so that adding months never spills into the following month.
                // Example: minimum November 2023 and index 3 give February 2024.
                calendar.set(Calendar.YEAR, minDate.year);
                calendar.set(Calendar.MONTH, minDate.month);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, index);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // Access the first day of month, and number of days in month
                int firstDay = calendar.get(Calendar.DAY_OF_WEEK); // Mon = 2, Sun = 1
                int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                dayCell = new DayCell();
                dayCell.year = year;
                dayCell.month = month;
                dayCell.firstDayOffset = firstDay - 1; // Sun = 0, Mon = 1, Sat = 6
                dayCell.daysInMonth = daysInMonth;
                days.set(index, dayCell);
            }
            return dayCell;
        }
    }

    @SuppressWarnings("WeakerAccess")
    private class CalendarDate implements Serializable {
        private int year;
        private int month;
        /**
         * Day of month minus one.
         */
        private int day;
        /**
         * The page index in the ViewPager. It stays 0 until buildModel() or a tap assigns it.
         */
        private int monthIndex;

        public CalendarDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Returns true if the given day of the {@link DayCell} is the same as this calendar date.
         *
         * @param cell  Month to compare against
         * @param pos0  Zero-based day of the month
         * @return      True if both have the same year, month and day fields
         */
        boolean matches(DayCell cell, int pos0) {
            return year == cell.year && month == cell.month && day == pos0;
        }

    }

    /**
     * A listener that will retrieve the selected date from this calendar widget within the
     * "onDateSelected" method.
     */
    public interface OnDateSelectedListener {
        /**
         * Triggered when the date is selected after the user taps on the calendar date.
         *
         * @param gregorianCalendar Selected date
         */
        void onDateSelected(@NonNull Date gregorianCalendar);
    }

}
