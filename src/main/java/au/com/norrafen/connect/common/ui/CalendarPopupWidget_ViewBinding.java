/*
 * Connects a CalendarPopupWidget to views found in an inflated source view. The constructor fills
 * the widget's calendar and title fields and wires the close image so that a click ends in
 * onClose. unbind clears those fields and the close view again. The binding holds the target until
 * unbind, which may run only once; a second call throws IllegalStateException.
 */
package au.com.norrafen.connect.common.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.CalendarWidget;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class CalendarPopupWidget_ViewBinding implements Unbinder {
  private CalendarPopupWidget target;

  /**
   * Kept only so that unbind can detach the click handling from the close image.
   */
  private View closeView;

  @UiThread
  public CalendarPopupWidget_ViewBinding(CalendarPopupWidget target, View source) {
    this.target = target;
    target.calendarWidget = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarWidget'", CalendarWidget.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    closeView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarPopupWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarWidget = null;
    target.titleTextView = null;

    i.a(closeView, (View.OnClickListener)null);
    closeView = null;
  }
}
