/*
 * Looks up each view of FormInputEditText in the inflated source and assigns it to the target's
 * fields. It also builds a DebouncingOnClickListener whose doClick calls onClear for the clear
 * image. unbind nulls the fields and the kept clear view.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;
import com.google.android.material.textfield.TextInputLayout;

import au.com.norrafen.nabcommonui.AppResources;

public class FormInputEditText_ViewBinding implements Unbinder {
    private FormInputEditText target;

    private View clearView;

    @UiThread
    public FormInputEditText_ViewBinding(final FormInputEditText target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, naming the field in the message.
        target.mTextInputLayout = Utils.findRequiredViewAsType(source, AppResources.Id.layout_text_input, "field 'mTextInputLayout'", TextInputLayout.class);
        target.mEditTextView = Utils.findRequiredViewAsType(source, AppResources.Id.editText_input, "field 'mEditTextView'", FormInputAccessibleEditText.class);
        View view;
        // The clear image is looked up once and serves as both the mClearView field and the view
        // kept in clearView for unbind.
        view = Utils.findRequiredView(source, AppResources.Id.img_clear, "field 'mClearView' and method 'onClear'");
        target.mClearView = Utils.castView(view, AppResources.Id.img_clear, "field 'mClearView'", ImageView.class);
        clearView = view;
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClear();
            }
        });
        target.mErrorLayout = Utils.findRequiredViewAsType(source, AppResources.Id.layout_error, "field 'mErrorLayout'", InlineMessageView.class);
        target.charCountTextView = Utils.findRequiredViewAsType(source, AppResources.Id.char_count, "field 'charCountTextView'", NabCharacterCountView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FormInputEditText target = this.target;
        // A second unbind fails here, since target is set to null below before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextInputLayout = null;
        target.mEditTextView = null;
        target.mClearView = null;
        target.mErrorLayout = null;
        target.charCountTextView = null;

        i.a(clearView, (View.OnClickListener)null);
        clearView = null;
    }
}
