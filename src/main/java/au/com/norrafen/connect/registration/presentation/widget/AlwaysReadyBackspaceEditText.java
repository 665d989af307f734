/*
 * Edit text whose cursor is held at the end of any non-empty text and which swallows the
 * keyboard's Done action, logging it instead of passing it on; every other editor action goes to
 * the base class unchanged.
 */
package au.com.norrafen.connect.registration.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import timber.log.Timber;

public class AlwaysReadyBackspaceEditText extends AppCompatEditText {

    public AlwaysReadyBackspaceEditText(Context context) {
        super(context);
    }

    public AlwaysReadyBackspaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysReadyBackspaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null) {
            int length = text.length();
            if (length > 0) {
                // Collapses any selection to the end, so deletions act on the last character; the
                // base class still receives the original selStart and selEnd.
                setSelection(length);
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            // Keyboard never auto-dismiss
            Timber.d("onEditorAction() Done button pressed, do not dismiss keyboard", new Object[0]);
        } else {
            super.onEditorAction(actionCode);
        }
    }
}
