/*
 * Connects a CalendarWidget to its layout: it finds views by id and stores them in the widget's
 * fields, links five tappable views to widget handlers that select a month, and reads four strings
 * from resources. unbind undoes this once by clearing the fields, detaching those tappable views
 * and dropping its own references. Calling unbind a second time throws.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

import au.com.norrafen.nabcommonui.AppResources;

public class CalendarWidget_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CalendarWidget target;

  /**
   * These five tappable views are kept so that unbind can pass each of them to i.a with a null
   * listener.
   */
  private View todayLegendView;
  private View startDateLegendView;
  private View endDateLegendView;
  private View previousMonthView;
  private View nextMonthView;
 
  @UiThread
  public CalendarWidget_ViewBinding(final CalendarWidget target, View view) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has the wrong type.
    target.mContentView = Utils.findRequiredViewAsType(view, AppResources.Id.layout_calendar_content, "field 'mContentView'", ViewGroup.class);
    target.mMonthViewPager = Utils.findRequiredViewAsType(view, AppResources.Id.view_pager, "field 'mMonthViewPager'", ViewPager.class);
    target.mSelectedMonthTextView = Utils.findRequiredViewAsType(view, AppResources.Id.txt_selected_month, "field 'mSelectedMonthTextView'", TextView.class);

    // The field is typed as View, so the view is not cast; the description string names both the
    // field and the handler.
    View view1 = Utils.findRequiredView(view, AppResources.Id.layout_legend_today, "field 'mLegendTodayTextView' and method 'onSelectTodayMonth'");
    target.mLegendTodayTextView = view1;
    todayLegendView = view1;
    // The DebouncingOnClickListener drops rapid repeat taps, then calls onSelectTodayMonth on the
    // widget.
    i.a(view1, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectTodayMonth();
      }
    });
    View view2 = Utils.findRequiredView(view, AppResources.Id.layout_legend_start_date, "field 'mLegendStartDateTextView' and method 'onSelectStartDateMonth'");
    target.mLegendStartDateTextView = view2;
    startDateLegendView = view2;
    i.a(view2, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectStartDateMonth();
      }
    });
    View view3 = Utils.findRequiredView(view, AppResources.Id.layout_legend_end_date, "field 'mLegendEndDateTextView' and method 'onSelectEndDateMonth'");
    target.mLegendEndDateTextView = view3;
    endDateLegendView = view3;
    i.a(view3, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectEndDateMonth();
      }
    });
    target.mStartDateTextView = Utils.findRequiredViewAsType(view, AppResources.Id.txt_legend_start_date, "field 'mStartDateTextView'", TextView.class);
    target.mEndDateTextView = Utils.findRequiredViewAsType(view, AppResources.Id.txt_legend_end_date, "field 'mEndDateTextView'", TextView.class);

    View view4 = Utils.findRequiredView(view, AppResources.Id.layout_previous_month, "field 'mPreviousMonthView' and method 'onSelectPreviousMonth'");
    target.mPreviousMonthView = view4;
    previousMonthView = view4;
    i.a(view4, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectPreviousMonth();
      }
    });
    // The arrow images are only stored; taps are handled by the surrounding previous-month and
    // next-month views.
    target.mPreviousMonthImage = Utils.findRequiredView(view, AppResources.Id.img_previous_month, "field 'mPreviousMonthImage'");

    View view5 = Utils.findRequiredView(view, AppResources.Id.layout_next_month, "field 'mNextMonthView' and method 'onSelectNextMonth'");
    target.mNextMonthView = view5;
    nextMonthView = view5;
    i.a(view5, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectNextMonth();
      }
    });
    target.mNextMonthImage = Utils.findRequiredView(view, AppResources.Id.img_next_month, "field 'mNextMonthImage'");
    target.mStartEndDatesLayout = Utils.findRequiredViewAsType(view, AppResources.Id.layout_legend_start_end_dates, "field 'mStartEndDatesLayout'", LinearLayout.class);
    target.mLegend = Utils.findRequiredViewAsType(view, AppResources.Id.layout_legend, "field 'mLegend'", LinearLayout.class);

    // The strings are read once, from the resources of the bound view's context.
    Resources resources = view.getContext().getResources();
    target.mGoToText = resources.getString(AppResources.StringResources.txt_go_to);
    target.mTodaysDateAccessibilityText = resources.getString(AppResources.StringResources.txt_todays_date);
    target.mScheduledDateAccessibilityText = resources.getString(AppResources.StringResources.txt_scheduled_date);
    target.mEndDateAccessibilityText = resources.getString(AppResources.StringResources.txt_end_date);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarWidget target = this.target;
    // Checking the saved copy and nulling the field before any other work means a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mMonthViewPager = null;
    target.mSelectedMonthTextView = null;
    target.mLegendTodayTextView = null;
    target.mLegendStartDateTextView = null;
    target.mLegendEndDateTextView = null;
    target.mStartDateTextView = null;
    target.mEndDateTextView = null;
    target.mPreviousMonthView = null;
    target.mPreviousMonthImage = null;
    target.mNextMonthView = null;
    target.mNextMonthImage = null;
    target.mStartEndDatesLayout = null;
    target.mLegend = null;

    // Each tappable view is passed to i.a with a null listener and then its reference is dropped.
    i.a(todayLegendView, (View.OnClickListener) null);
    todayLegendView = null;

    i.a(startDateLegendView, (View.OnClickListener) null);
    startDateLegendView = null;

    i.a(endDateLegendView, (View.OnClickListener) null);
    endDateLegendView = null;

    i.a(previousMonthView, (View.OnClickListener) null);
    previousMonthView = null;

    i.a(nextMonthView, (View.OnClickListener) null);
    nextMonthView = null;
  }
}
