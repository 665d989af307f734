/*
 * Connects ActivationCodeActivity to its inflated layout: it fills the code field and button,
 * attaches a text watcher that forwards edits to onCodeChange, and attaches a debounced click
 * listener that calls onConfirmationClicked. The constructor does the setup and unbind undoes it
 * exactly once, detaching the watcher and clearing every reference so the activity and its views
 * are not kept reachable from here.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibleEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class ActivationCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ActivationCodeActivity target;

  private View codeInputView;

  /**
   * Kept so unbind can remove this exact watcher instance from the field.
   */
  private TextWatcher codeInputTextWatcher;

  private View activateButtonView;

  @UiThread
  public ActivationCodeActivity_ViewBinding(final ActivationCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.activation_code_input, "field 'codeInput' and method 'onCodeChange'");
    target.codeInput = Utils.castView(view, R.id.activation_code_input, "field 'codeInput'", NabAccessibleEditText.class);
    codeInputView = view;
    codeInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards the text; the before and after hooks are left empty because
        // the activity needs the new text just once per change.
        target.onCodeChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.activation_code_button, "field 'activateButton' and method 'onConfirmationClicked'");
    target.activateButton = Utils.castView(view, R.id.activation_code_button, "field 'activateButton'", Button.class);
    activateButtonView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the UI thread's next
    // frame, so a fast double tap submits once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivationCodeActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeInput = null;
    target.activateButton = null;

    ((TextView) codeInputView).removeTextChangedListener(codeInputTextWatcher);
    codeInputTextWatcher = null;
    codeInputView = null;
    i.a(activateButtonView, (View.OnClickListener) null);
    activateButtonView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
