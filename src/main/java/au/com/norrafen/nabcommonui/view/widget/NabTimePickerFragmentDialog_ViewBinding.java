/*
 * Binds the time picker dialog by looking up the required picker, OK and cancel views by id. It
 * wraps onConfirmed and onCancelled in debouncing click listeners and keeps both button views, so
 * unbind can reach them later. unbind throws if called twice, nulls the picker field and hands
 * each saved button a null listener before dropping it.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class NabTimePickerFragmentDialog_ViewBinding implements Unbinder {
  private NabTimePickerFragmentDialog target;

  /**
   * Kept only so that unbind can reach the same two button views.
   */
  private View viewButtonOk;
  private View viewButtonCancel;

  @UiThread
  public NabTimePickerFragmentDialog_ViewBinding(final NabTimePickerFragmentDialog target,
      View source) {
    this.target = target;

    View view;
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'mTimePicker'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onConfirmed'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on OK does not call
    // onConfirmed twice.
    i.a(viewButtonOk = view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmed();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancelled'");
    i.a(viewButtonCancel = view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelled();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NabTimePickerFragmentDialog target = this.target;
    // A repeat unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimePicker = null;

    // Each saved button receives a null listener before its reference is dropped.
    i.a(viewButtonOk,(View.OnClickListener) null);
    viewButtonOk = null;
    i.a(viewButtonCancel,(View.OnClickListener) null);
    viewButtonCancel = null;
  }
}
