/*
 * Binding generated for UiDemoActivity. The constructor finds each of the eight demo buttons in
 * the source view, keeps a reference to it, and pairs it with a debounced listener that calls the
 * matching handler on the target. unbind goes through every stored button in the same order and
 * drops the target, and it may run only once.
 */
package au.com.norrafen.nabcommonui.demo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.AppResources;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class UiDemoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null target marks the bindings as already released.
   */
  private UiDemoActivity target;

  /**
   * Each button is kept here only so unbind can reach it again and clear it.
   */
  private View dialogsButton;

  private View messagesButton;

  private View textButton;

  private View inputButton;

  private View tabLayoutButton;

  private View timePickerButton;

  private View swipeToDeleteButton;

  private View arcProgressButton;

  /**
   * Runs on the UI thread, since it touches views; source is the root view that every lookup
   * searches.
   */
  @UiThread
  public UiDemoActivity_ViewBinding(UiDemoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string to name the
    // handler in the error, so a layout without demo_dialogs fails at bind time rather than on
    // click.
    view = Utils.findRequiredView(source, AppResources.Id.demo_dialogs, "method 'onDialogsClicked'");
    dialogsButton = view;
    // The debouncing listener ignores clicks that arrive before its reset runs on the main thread,
    // so a quick double tap opens one activity, not two.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogsClicked();
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.demo_messages, "method 'onMessagesClicked'");
    messagesButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessagesClicked();
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.demo_text, "method 'onTextClicked'");
    textButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked();
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.demo_input, "method 'onInputClicked'");
    inputButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputClicked();
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.demo_tablayout, "method 'onTabLayoutClicked'");
    tabLayoutButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.demo_timepicker, "method 'onTimePickerClicked'");
    timePickerButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimePickerClicked();
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.demo_swipe_to_delete, "method 'onSwipeToDeleteClicked'");
    swipeToDeleteButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwipeToDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, AppResources.Id.demo_arc_progress_view, "method 'onArcProgressViewClicked'");
    arcProgressButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArcProgressViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException; the target is nulled on the same line, before
    // the buttons are processed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");    target = null;
    // Each button is passed with a null listener and then its field is cleared, in the same order
    // as the constructor bound them.
    i.a(dialogsButton, (View.OnClickListener) null);
    dialogsButton = null;
    i.a(messagesButton, (View.OnClickListener) null);
    messagesButton = null;
    i.a(textButton, (View.OnClickListener) null);
    textButton = null;
    i.a(inputButton, (View.OnClickListener) null);
    inputButton = null;
    i.a(tabLayoutButton, (View.OnClickListener) null);
    tabLayoutButton = null;
    i.a(timePickerButton, (View.OnClickListener) null);
    timePickerButton = null;
    i.a(swipeToDeleteButton, (View.OnClickListener) null);
    swipeToDeleteButton = null;
    i.a(arcProgressButton, (View.OnClickListener) null);
    arcProgressButton = null;

  }
}
