package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.norrafen.connect.common.util.AccessibleAlertDialog;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.CalendarWidget;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

/**
 * This class is used to create/show a Dialog with CalendarWidget.
 */
public class CalendarPopupWidget {
    /**
     * Whether to allow the current date selection.
     */
    private boolean allowToday = true;
    /**
     * Whether to allow date selection in the past.
     */
    private boolean allowDatesInPast;
    /**
     * The maximum number of days that can be selected in the past.
     */
    private int maxDaysInPast;
    /**
     * Whether to allow date selection in the future.
     */
    private boolean allowDatesInFuture = true;
    /**
     * Whether to allow date selection after the end date.
     */
    private boolean allowDatesAfterEndDate = true;
    /**
     * The orientation of the start and end dates legend.
     */
    private boolean startEndDatesLegendOrientation = false;
    /**
     * Whether to display the start date of the range selector.
     */
    private boolean showDateRangesStartDate = false;
    /**
     * Whether to show the start date indicator or not.
     */
    private boolean showIndicatorStartDate = true;
    /**
     * The override start date label.
     */
    private CharSequence startDateLabel;
    /**
     * The override end date label.
     */
    private CharSequence endDateLabel;
    /**
     * The resource ID of the title.
     */
    private int titleResId;
    /**
     * The OnDateSelectedListener.
     */
    private CalendarWidget.OnDateSelectedListener listener;
    /**
     * The OnDismissListener.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * The CalendarWidget.
     */
    @BindView(R.id.calendar)
    CalendarWidget calendarWidget;
    /**
     * The initially selected date.
     */
    private Date date;
    /**
     * The initially selected end date.
     */
    private Date endDate;
    /**
     * The CalendarWidget.SelectionMode.
     */
    private CalendarWidget.SelectionMode mode;
    /**
     * The title text view.
     */
    @BindView(R.id.txt_title)
    TextView titleTextView;
    /**
     * Whether the calendar initially shows the page of today.
     */
    private boolean initialPageToToday = false;
    /**
     * The root view.
     */
    private View contentView;
    /**
     * The Dialog.
     */
    private AccessibleAlertDialog dialog;

    /**
     * Configure this view.
     *
     * @param context The context.
     * @param appBar  The parent used when inflating the layout.
     */
    public void configure(Context context, ViewGroup appBar) {
        // instantiate view
        if (contentView == null) {
            // The layout is inflated and bound only once; later calls reuse the same views and
            // just reapply the settings below, so configure can be called again before each show.
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.view_calendar_popup, appBar, false);

            // bind this
            ButterKnife.bind(this, contentView);
        }

        // title
        titleTextView.setText(titleResId);

        // mode
        if (mode == null) {
            // No mode means single-date selection, and the field keeps that value for later calls.
            mode = CalendarWidget.SelectionMode.DATE_SINGLE;
        }
        calendarWidget.setMode(mode);

        // configurations to calendar
        calendarWidget.setInitialPageToToday(initialPageToToday);
        // Every setting is pushed on each call, so a value changed through a setter since the last
        // call takes effect here.
        calendarWidget.setAllowToday(allowToday);
        calendarWidget.setAllowDatesInPast(allowDatesInPast);
        calendarWidget.setAllowDatesInFuture(allowDatesInFuture);
        calendarWidget.setAllowDatesAfterEndDate(allowDatesAfterEndDate);
        calendarWidget.setMaxDaysInPast(maxDaysInPast);
        calendarWidget.setStartEndDatesLegendOrientation(startEndDatesLegendOrientation);
        calendarWidget.setShowDateRangesStartDate(showDateRangesStartDate);
        calendarWidget.setShowIndicatorStartDate(showIndicatorStartDate);

        // A null label leaves the widget's current indicator label as it is.
        if (startDateLabel != null) {
            calendarWidget.setStartDateIndicatorLabel(startDateLabel);
        }
        if (endDateLabel != null) {
            calendarWidget.setEndDateIndicatorLabel(endDateLabel);
        }

        // set selected date(s)
        if (mode == CalendarWidget.SelectionMode.DATE_SINGLE) {
            // Single mode uses only date, and endDate is ignored; any other mode passes both, with
            // unset dates passed as null.
            calendarWidget.setSelectedDate(date);
        } else {
            calendarWidget.setSelectedDateRange(date, endDate);
        }

        // set listener
        calendarWidget.setListener(listener);
        calendarWidget.show();
    }

    /**
     * Show this view on screen.
     *
     * @param context The context.
     */
    public void show(Context context) {
        // configure must run before the first show, because the dialog is built around contentView
        // and titleTextView is bound there. The dialog is created once and keeps that view.
        if (dialog == null) {
            // Instantiate the NC dialog
            AccessibleAlertDialog.Builder builder = new AccessibleAlertDialog.Builder(context);
            builder.setView(contentView);
            dialog = builder.build();
        }

        // The accessibility message follows the title currently shown, so it is refreshed on every
        // show.
        dialog.setAccessibilityMessage(titleTextView.getText().toString());
        // Reapplied on every show, not only when the dialog is built.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * Close the dialog.
     */
    public void dismiss() {
        // Does nothing if show has never been called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * onClose.
     */
    @OnClick(R.id.img_close)
    void onClose() {
        dialog.dismiss();
    }

    // SETTERS

    public void setMode(CalendarWidget.SelectionMode mode) {
        // Setters only store values; they reach the calendar on the next configure call.
        this.mode = mode;
    }

    /**
     * The only date in single mode, or the start of the range in other modes.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public void setListener(CalendarWidget.OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setAllowToday(boolean allowToday) {
        this.allowToday = allowToday;
    }

    public void setAllowDatesInPast(boolean allowDatesInPast) {
        this.allowDatesInPast = allowDatesInPast;
    }

    public void setMaxDaysInPast(int maxDaysInPast) {
        this.maxDaysInPast = maxDaysInPast;
    }

    public void setAllowDatesInFuture(boolean allowDatesInFuture) {
        this.allowDatesInFuture = allowDatesInFuture;
    }

    public void setAllowDatesAfterEndDate(boolean allowDatesAfterEndDate) {
        this.allowDatesAfterEndDate = allowDatesAfterEndDate;
    }

    public void setStartDateLabel(CharSequence startDateLabel) {
        this.startDateLabel = startDateLabel;
    }

    public void setEndDateLabel(CharSequence endDateLabel) {
        this.endDateLabel = endDateLabel;
    }

    public void setStartEndDatesLegendOrientation(boolean startEndDatesLegendOrientation) {
        this.startEndDatesLegendOrientation = startEndDatesLegendOrientation;
    }

    public void setShowDateRangesStartDate(boolean showStartDate) {
        this.showDateRangesStartDate = showStartDate;
    }

    public void setInitialPageToToday(boolean initialPageToToday) {
        this.initialPageToToday = initialPageToToday;
    }
}
