/*
 * Binding generated for UiDemoInputActivity: it looks up the three input widgets by id, checks
 * each against its declared class and stores it on the target; unbind nulls them and may run only
 * once.
 */
package au.com.norrafen.nabcommonui.demo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.nabcommonui.AppResources;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UiDemoInputActivity_ViewBinding implements Unbinder {
  private UiDemoInputActivity target;

  @UiThread
  public UiDemoInputActivity_ViewBinding(UiDemoInputActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.mNabSearchView = Utils.findRequiredViewAsType(source, AppResources.Id.nab_search_view, "field 'mNabSearchView'", NabSearchView.class);
    target.mNabSearchActionView = Utils.findRequiredViewAsType(source, AppResources.Id.nab_search_action_view, "field 'mNabSearchActionView'", NabSearchActionView.class);
    target.formInputEditText = Utils.findRequiredViewAsType(source, AppResources.Id.form_input_edit_text, "field 'formInputEditText'", FormInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UiDemoInputActivity target = this.target;
    // The target is nulled before its fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");    this.target = null;
    target.mNabSearchView = null;
    target.mNabSearchActionView = null;
    target.formInputEditText = null;

  }
}
