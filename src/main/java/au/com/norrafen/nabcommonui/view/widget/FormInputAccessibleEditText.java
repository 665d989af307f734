/*
 * Speaks its label text through an AccessibilityAnnouncer each time the field gains focus. Each
 * constructor runs initAccessibility, which installs a focus listener that announces. An
 * overridden setOnFocusChangeListener wraps any caller's listener so the announcement still
 * happens.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer;

/**
 * FormInputAccessibleEditText is an extension to {@link NabAccessibleEditText} with added ability
 * to announce labels when the object is focused.
 */
public class FormInputAccessibleEditText extends NabAccessibleEditText {
    private AccessibilityAnnouncer accessibilityHelper;

    public FormInputAccessibleEditText(Context context) {
        super(context);
        initAccessibility();
    }

    public FormInputAccessibleEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAccessibility();
    }

    public FormInputAccessibleEditText(Context context, AttributeSet attributeSet, int index) {
        super(context, attributeSet, index);
        initAccessibility();
    }

    @Override
    protected void initAccessibility() {

        // The announcer is created first, so it exists before any focus callback can use it.
        accessibilityHelper = new AccessibilityAnnouncer(getContext());

        super.initAccessibility();

        // Calls super so that this built-in listener is not wrapped by the override below.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    announceLabel();
                }
            }
        });
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener userDefinedOnFocusChangeListener) {

        // Announces before calling the caller's listener, and still announces when that listener
        // is null. Each call replaces the previous wrapper.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    announceLabel();
                }

                // Respond to the user defined focus listener, if defined.
                if (userDefinedOnFocusChangeListener != null) {
                    userDefinedOnFocusChangeListener.onFocusChange(view, focused);
                }
            }
        });
    }

    /**
     * Announce the label associated with this component.
     */
    private void announceLabel(){
        accessibilityHelper.announce(this, getLabelText());
    }
}
