/*
 * Turns keystrokes in an edit text into dot states and listener callbacks. Each text change is
 * mangled, the dots up to the text length are selected, the length goes into the container's
 * content description, and the enter listener is told; at length four the completion listener gets
 * the mangled value. Listeners are held weakly, so the view never keeps them alive.
 */
package au.com.norrafen.connect.registration.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.securitysdk.PinMangler;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Four-digit PIN entry view. The entered PIN is passed through {@link PinMangler} before it is
 * handed to the completion listener, and text selection actions on the input are suppressed.
 */
public class PinView extends FrameLayout {

    public interface PinCompletionListener {
        void onPinCompleted(String pin);
    }

    public interface PinEnterListener {
        void onPinEntered();
    }

    @BindView(R.id.pin_placeholder_id)
    public AlwaysReadyBackspaceEditText pinPlaceholderEditText;

    @BindView(R.id.pin_container)
    FrameLayout pinContainer;

    @BindViews({R.id.pin0, R.id.pin1, R.id.pin2, R.id.pin3})
    protected List<ImageView> pinImageViews;

    @NonNull
    protected WeakReference<PinCompletionListener> completionListener = new WeakReference<>(null);
    @NonNull
    protected WeakReference<PinEnterListener> enterListener = new WeakReference<>(null);
    private Unbinder unbinder;

    /**
     * Set right after a completion is reported; it blocks only the next length-four update, since
     * every other update clears it.
     */
    private boolean pinComplete = false;

    @StringRes
    private Integer contentDescriptionRes;

    /**
     * Read from the application component while the view is constructed, so that component must
     * exist before any PinView is created.
     */
    protected final PinMangler pinMangler = ConnectApplication.appComponent.getPinMangler();

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must precede binding so the bound ids exist, and binding must precede the
        // selection callback and focus calls that use pinPlaceholderEditText.
        inflate(context, R.layout.view_pin, this);
        unbinder = ButterKnife.bind(this);
        installSelectionCallback();
        pinPlaceholderEditText.requestFocus();
        pinPlaceholderEditText.setText("");
    }

    public void setCompletionListener(PinCompletionListener completionListener,
                                      @StringRes int contentDescriptionRes) {
        this.completionListener = new WeakReference<>(completionListener);
        this.contentDescriptionRes = contentDescriptionRes;
        updateContentDescription(0);
    }

    public void updateDots() {
        // Selects the first length dots and clears the rest: with two characters, dots 0 and 1 are
        // selected and 2 and 3 cleared.
        for (int i = 0; i < pinPlaceholderEditText.length(); i++) {
            pinImageViews.get(i).setSelected(true);
        }
        for (int i = pinPlaceholderEditText.length(); i < pinImageViews.size(); i++) {
            pinImageViews.get(i).setSelected(false);
        }
    }

    public void clearPin() {
        pinPlaceholderEditText.setText("");
        updateDots();
    }

    public void reseedMangler() {
        pinMangler.randomiseSeed();
    }

    private void updateContentDescription(int value) {
        if (contentDescriptionRes != null) {
            pinContainer.setContentDescription(getContext().getString(contentDescriptionRes, value));
        }
    }

    @OnTextChanged(value = R.id.pin_placeholder_id, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(CharSequence s) {
        // Runs on every change, including setText("") from clearPin and reset, so an empty value
        // is also mangled and reported.
        String rawSourcePin = s.toString();
        String mangledPin = pinMangler.mangle(rawSourcePin);
        onPinUpdated(mangledPin, s.length());
    }

    protected void onPinUpdated(String mangledPin, int length) {
        updateDots();
        updateContentDescription(length);
        notifyPinEntered();

        // With a listener set, the fourth digit calls notifyPinCompleted, whose clearPin re-enters
        // here with length 0 and clears pinComplete; control then returns and sets it true while
        // the field is empty.
        if (length == 4 && !pinComplete) {
            notifyPinCompleted(mangledPin);
            pinComplete = true;
        } else {
            pinComplete = false;
        }
    }

    protected void notifyPinEntered() {
        PinEnterListener listener = enterListener.get();
        if (listener != null) {
            listener.onPinEntered();
        }
    }

    /**
     * Clears only when a listener is present, and before the callback, so the listener runs with
     * an empty field and cleared dots.
     */
    protected void notifyPinCompleted(String mangledPin) {
        PinCompletionListener listener = completionListener.get();
        if (listener != null) {
            clearPin();
            listener.onPinCompleted(mangledPin);
        }
    }

    public void setPinImageResource(int pinImageResource) {
        for (ImageView imageView : pinImageViews) {
            imageView.setImageResource(pinImageResource);
        }
    }

    private void installSelectionCallback() {
        ActionMode.Callback actionCallback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the action mode from starting, so no cut, copy or paste
                // bar appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        pinPlaceholderEditText.setCustomSelectionActionModeCallback(actionCallback);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // Can run from the View constructor for a contentDescription attribute before binding; the
        // text goes to the edit text, not this frame.
        if (pinPlaceholderEditText != null) {
            pinPlaceholderEditText.setContentDescription(contentDescription);
        }
    }


    public void setPinEnterListener(PinEnterListener enterListener) {
        this.enterListener = new WeakReference<>(enterListener);
    }

    @CallSuper
    public void reset() {
        // Cleared before unbinding so the watcher still runs with length 0, refreshing dots and
        // notifying any listeners still set.
        pinPlaceholderEditText.setText("");

        // After this the bound fields are null, so a second reset, clearPin, updateDots or
        // setPinImageResource throws NullPointerException.
        unbinder.unbind();

        completionListener = new WeakReference<>(null);
        enterListener = new WeakReference<>(null);
    }
}
