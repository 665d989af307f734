/*
 * Binds the recurrence activity's views. The constructor finds the calendar widget and the apply
 * button in the given root view and stores the widget in the activity's field. It also builds a
 * debouncing click listener that calls onApplyClicked and passes it, with the button, to i.a.
 * unbind clears these references and may run only once, because a second call throws.
 */
package au.com.norrafen.connect.payments.create.common.selectrecurrence.impl;

import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.CalendarWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class SelectPaymentRecurrenceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectPaymentRecurrenceActivity target;

  private View applyButtonView;

  @UiThread
  public SelectPaymentRecurrenceActivity_ViewBinding(final SelectPaymentRecurrenceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is a required lookup: a missing view or a view of the wrong type raises an error naming
    // the field, rather than leaving mCalendarWidget null.
    target.mCalendarWidget = Utils.findRequiredViewAsType(source, R.id.create_payment_select_payment_recurrence_calendar, "field 'mCalendarWidget'", CalendarWidget.class);
    view = Utils.findRequiredView(source, R.id.create_payment_select_payment_recurrence_btn_apply, "method 'onApplyClicked'");
    // The button is kept here so unbind can pass it to i.a again, this time with a null listener.
    applyButtonView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPaymentRecurrenceActivity target = this.target;
    // target doubles as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarWidget = null;

    i.a(applyButtonView, (View.OnClickListener) null);
    applyButtonView = null;

    super.unbind();
  }
}
