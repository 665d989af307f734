/*
 * An edit text that changes what accessibility services read for it: one format string combining
 * the hint with either the typed text or, when the field is empty, a stored input-info string.
 * Above API 23 (M) an accessibility delegate puts that string into the node info. On API 23 and
 * below, text-changed and selection-changed events instead carry only the plain current text.
 * Every constructor installs the delegate after super, so callers only need setInputInfo to change
 * what an empty field announces.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatEditText;

import au.com.norrafen.nabcommonui.R;

public class NabAccessibleInputInformationEditText extends AppCompatEditText {

    /**
     * Stands in for the typed text in the accessibility string while the field is empty; it starts
     * empty until setInputInfo replaces it.
     */
    private CharSequence inputInfo = "";

    public NabAccessibleInputInformationEditText(Context context) {
        super(context);
        setupAccessibilityDelegate();
    }

    public NabAccessibleInputInformationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAccessibilityDelegate();
    }

    public NabAccessibleInputInformationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAccessibilityDelegate();
    }

    private void setupAccessibilityDelegate() {
        // The delegate is only installed above M, so on older versions the node keeps the default
        // text and only onPopulateAccessibilityEvent adjusts what is spoken.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host,
                                                              AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // Runs after super so the formatted hint/text string overwrites whatever text
                    // the default node info set.
                    info.setText(getTextForAccessibility());
                }
            });
        }
    }

    // Kept so the method survives shrinking and can be looked up by name
    @SuppressWarnings("unused")
    @Keep
    public CharSequence getTextForAccessibility() {
        return getAccessibleText();
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        // On API 23 and below, report the current text for text and selection change events
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Other event types pass through with whatever text super added.
            int eventType = event.getEventType();
            switch (eventType) {
                case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
                case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:
                    // Clearing first leaves exactly one entry, the raw text, rather than appending
                    // it after text super already added.
                    event.getText().clear();
                    event.getText().add(getText().toString());
                    break;
            }
        }
    }

    private CharSequence getAccessibleText() {
        CharSequence hint = getHint();
        CharSequence text = getText();
        return buildAccessibleText(hint, text);
    }

    private CharSequence buildAccessibleText(CharSequence hint, CharSequence text) {
        // Both branches use the same format string and differ only in the second argument: hint
        // "Search" with an empty field formats (hint, inputInfo), while typed "abc" formats (hint,
        // "abc").
        if (text.length() == 0) {
            return getContext().getString(R.string.accessibility_search_with_results_text, hint, inputInfo);
        } else {
            return getContext().getString(R.string.accessibility_search_with_results_text, hint, text);
        }
    }

    public void setInputInfo(CharSequence inputInfo) {
        this.inputInfo = inputInfo;
    }
}
