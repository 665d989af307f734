/*
 * Binding generated for UiDemoDialogsActivity. It assigns the content view to the target's
 * mContent field and gives the spinner button a debounced listener that calls
 * onProgressSpinnerClicked. unbind clears both and may run only once.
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

public class UiDemoDialogsActivity_ViewBinding implements Unbinder {
  private UiDemoDialogsActivity target;

  private View progressSpinnerButton;

  @UiThread
  public UiDemoDialogsActivity_ViewBinding(UiDemoDialogsActivity target, View source) {
    this.target = target;

    View view;
    // mContent must exist in the layout, since the activity posts its delayed dismiss through it.
    target.mContent = Utils.findRequiredView(source, AppResources.Id.demo_content, "field 'mContent'");
    view = Utils.findRequiredView(source, AppResources.Id.demo_progress_spinner, "method 'onProgressSpinnerClicked'");
    progressSpinnerButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProgressSpinnerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first while the target's own fields are still cleared.
    UiDemoDialogsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");    this.target = null;
    target.mContent = null;
    i.a(progressSpinnerButton, (View.OnClickListener) null);
    progressSpinnerButton = null;
  }
}
