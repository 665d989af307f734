/*
 * Attaches PinView's fields to views found under a source view and routes each after-text-changed
 * event of the placeholder to PinView.afterTextChanged; unbind reverses both. Every lookup is
 * required, so a layout missing any of the six ids fails in the constructor with the quoted field
 * description.
 */
package au.com.norrafen.connect.registration.presentation.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PinView_ViewBinding implements Unbinder {
    private PinView target;

    private View pinPlaceholderView;

    private TextWatcher pinPlaceholderTextWatcher;

    @UiThread
    public PinView_ViewBinding(PinView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pin_placeholder_id, "field 'pinPlaceholderEditText' and method 'afterTextChanged'");
        target.pinPlaceholderEditText = Utils.castView(view, R.id.pin_placeholder_id, "field 'pinPlaceholderEditText'", AlwaysReadyBackspaceEditText.class);
        // Kept with the watcher so unbind can remove exactly this listener later.
        pinPlaceholderView = view;
        // Only afterTextChanged forwards; the other two callbacks are empty, and the Editable is
        // passed on cast to CharSequence.
        pinPlaceholderTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(pinPlaceholderTextWatcher);

        target.pinContainer = Utils.findRequiredViewAsType(source, R.id.pin_container, "field 'pinContainer'", FrameLayout.class);
        // All four lookups are required, so the list holds the dots in order pin0 to pin3.
        target.pinImageViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.pin0, "field 'pinImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pin1, "field 'pinImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pin2, "field 'pinImageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.pin3, "field 'pinImageViews'", ImageView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        PinView target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinPlaceholderEditText = null;
        target.pinContainer = null;
        target.pinImageViews = null;

        ((TextView) pinPlaceholderView).removeTextChangedListener(pinPlaceholderTextWatcher);
        pinPlaceholderTextWatcher = null;
        pinPlaceholderView = null;
    }
}
