/*
 * Binds the dialog builder's view fields to views found under a given root and routes taps on the
 * three buttons to the builder's click handlers. The constructor looks up every view by id. If a
 * view is missing or has the wrong type, it fails with an IllegalStateException that names the
 * field. It also keeps the button views, so unbind can still reach them after the target's fields
 * are cleared. unbind reverses the binding: it clears the fields and passes a null listener for
 * each button, and it may be called only once.
 */
package au.com.norrafen.connect.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.ui.MultiColorTextView;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomAlertDialogBuilder_ViewBinding implements Unbinder {
  private CustomAlertDialogBuilder target;

  private View negativeButtonView;

  private View positiveButtonView;

  private View neutralButtonView;

  @UiThread
  public CustomAlertDialogBuilder_ViewBinding(CustomAlertDialogBuilder target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.dialog_img_icon, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTextView'", MultiColorTextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mContentTextView'", TextView.class);
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderTextView'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'mNegativeButton' and method 'onNegativeButtonClick'");
    target.mNegativeButton = Utils.castView(view, R.id.btn_negative, "field 'mNegativeButton'", Button.class);
    negativeButtonView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // so a rapid double tap does not run onNegativeButtonClick twice.
    com.appdynamics.eumagent.runtime.i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'mPositiveButton' and method 'onPositiveButtonClick'");
    target.mPositiveButton = Utils.castView(view, R.id.btn_positive, "field 'mPositiveButton'", Button.class);
    positiveButtonView = view;
    com.appdynamics.eumagent.runtime.i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveButtonClick();
      }
    });
    // The neutral button is bound the same way; the layout must contain all three buttons even
    // when the builder hides some of them.
    view = Utils.findRequiredView(source, R.id.btn_neutral, "field 'mNeutralButton' and method 'onNeutralButtonClick'");
    target.mNeutralButton = Utils.castView(view, R.id.btn_neutral, "field 'mNeutralButton'", Button.class);
    neutralButtonView = view;
    com.appdynamics.eumagent.runtime.i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeutralButtonClick();
      }
    });
    target.mButtonsLinearLayout = Utils.findRequiredViewAsType(source, R.id.container_buttons, "field 'mButtonsLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAlertDialogBuilder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the builder's references to the dialog's views.
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mContentTextView = null;
    target.mHeaderTextView = null;
    target.mContentLayout = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mNeutralButton = null;
    target.mButtonsLinearLayout = null;

    // Each kept button view is passed a null listener and then released, so it no longer refers to
    // this binding's click handlers.
    com.appdynamics.eumagent.runtime.i.a(negativeButtonView, (View.OnClickListener) null);
    negativeButtonView = null;
    com.appdynamics.eumagent.runtime.i.a(positiveButtonView, (View.OnClickListener) null);
    positiveButtonView = null;
    com.appdynamics.eumagent.runtime.i.a(neutralButtonView, (View.OnClickListener) null);
    neutralButtonView = null;
  }
}
