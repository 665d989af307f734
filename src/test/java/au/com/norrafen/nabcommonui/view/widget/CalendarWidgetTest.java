/*
 * Tests CalendarWidget in single-date and date-range modes inside an otherwise empty activity.
 * Each test shows the widget, then measures and lays out the window root at 1080 by 1920 so that
 * the month ViewPager and its GridViews create day cells. Today's cell is found by its todayTagKey
 * tag, and a tap is simulated through GridView.performItemClick. Dates passed to the listener are
 * collected in picked. Selection state is read back from the string "true" stored under the
 * widget's scheduled and end tag keys.
 */
package au.com.norrafen.nabcommonui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import au.com.norrafen.nabcommonui.MelbourneTimeZone;
import au.com.norrafen.nabcommonui.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calendar picks a single date, or the end of a date range. */
@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetTest {

    /**
     * Receives every date the widget reports; the tests expect exactly one date per tap.
     */
    private final List<Date> picked = new ArrayList<>();

    @Test
    public void singleDateTapOnTodayReportsTodayAndMarksIt() {
        CalendarWidget calendar = showCalendar(CalendarWidget.SelectionMode.DATE_SINGLE, null);
        // In single-date mode the end-date legend is hidden.
        assertEquals(View.GONE, calendar.findViewById(R.id.legend_end_date).getVisibility());
        tapToday(calendar);
        assertEquals(1, picked.size());
        // Both today's day and the picked date are read in the Melbourne time zone, so that they
        // are compared on the same calendar.
        Calendar melbourne = Calendar.getInstance(MelbourneTimeZone.melbourne);
        int today = melbourne.get(Calendar.DAY_OF_MONTH);
        melbourne.setTime(picked.get(0));
        assertEquals(today, melbourne.get(Calendar.DAY_OF_MONTH));
        // In single mode the tapped day is marked with the scheduled tag.
        assertEquals("true", todayCell(calendar).getTag(CalendarWidget.scheduledTagKey));
    }

    @Test
    public void rangeTapSetsTheEndDate() {
        // Range mode with today as the start and no end: today is already tagged as scheduled
        // before any tap, and the tap must then make it the end date.
        CalendarWidget calendar = showCalendar(CalendarWidget.SelectionMode.DATE_RANGE, new Date());
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.legend_end_date).getVisibility());
        assertEquals("true", todayCell(calendar).getTag(CalendarWidget.scheduledTagKey));
        tapToday(calendar);
        assertEquals(1, picked.size());
        assertEquals("true", todayCell(calendar).getTag(CalendarWidget.endTagKey));
    }

    @Test
    public void singleDateStaysSelectableWhenDatesAfterTheEndAreBarred() {
        CalendarWidget calendar = showCalendar(CalendarWidget.SelectionMode.DATE_SINGLE, null);
        // No end date is set, so no day lies after it.
        calendar.setAllowDatesAfterEndDate(false);
        // show() runs again so that the new flag takes effect before the tap.
        calendar.show();
        tapToday(calendar);
        assertEquals(1, picked.size());
    }

    /**
     * Mode, range start and listener are all set before show(), and the layout pass comes last so
     * that the day cells exist when the caller looks for them.
     */
    private CalendarWidget showCalendar(CalendarWidget.SelectionMode mode, Date rangeStart) {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        CalendarWidget calendar = new CalendarWidget(activity);
        activity.setContentView(calendar);
        calendar.setMode(mode);
        if (rangeStart != null) {
            calendar.setSelectedDateRange(rangeStart, null);
        }
        calendar.setListener(picked::add);
        calendar.show();
        layout(calendar);
        return calendar;
    }

    private static void layout(View view) {
        // The looper runs first, so that posted work such as adapter updates lands before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * The calendar is laid out again on every call, so tags changed by a tap are current. Every
     * page the pager holds is scanned, and the first cell tagged as today is returned; the result
     * is null if no page has one.
     */
    private static View todayCell(CalendarWidget calendar) {
        layout(calendar);
        ViewPager pager = calendar.findViewById(R.id.view_pager_month);
        for (int p = 0; p < pager.getChildCount(); p++) {
            GridView grid = pager.getChildAt(p).findViewById(R.id.grid_view);
            for (int c = 0; c < grid.getChildCount(); c++) {
                View day = grid.getChildAt(c).findViewById(R.id.txt_day);
                if ("true".equals(day.getTag(CalendarWidget.todayTagKey))) {
                    return day;
                }
            }
        }
        return null;
    }

    private static void tapToday(CalendarWidget calendar) {
        View day = todayCell(calendar);
        assertNotNull(day);
        // The tagged text view sits inside the grid cell, and the grid needs that cell, its direct
        // child, to find the position.
        View cell = (View) day.getParent();
        GridView grid = (GridView) cell.getParent();
        int position = grid.getPositionForView(cell);
        // performItemClick calls the grid's item click listener the same way a real tap would,
        // with the cell's position and item id.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        // Lays the calendar out again so that callers see the tags the tap changed.
        layout(calendar);
    }
}
