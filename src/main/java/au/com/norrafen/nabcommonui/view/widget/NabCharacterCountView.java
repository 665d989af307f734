package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import au.com.norrafen.nabcommonui.AppResources.StringRes2;

/**
 * Internal view used to show the total character count of an edit view. E.g. 3
 * <p>
 * or
 * <p>
 * the total character count and a max character limit. E.g. 10/50
 */
public class NabCharacterCountView extends NabTextView {

    /**
     * Shared fallback separator; setSeparator uses it when given null.
     */
    private static String defaultSeparator = "/";
    private String separator = defaultSeparator;
    /**
     * A value of 0 or less means no limit and selects the plain count format instead of
     * count/limit.
     */
    private int maxCharLimit = 0;

    public NabCharacterCountView(Context context) {
        super(context);
    }

    public NabCharacterCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NabCharacterCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTextResource(int stringResourceId, Object... args) {
        super.setTextResource(stringResourceId, args);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
    }

    /**
     * Sets the maximum allowed number of characters which can be entered. Setting this to 0 or less will infer that
     * there is no limit.
     *
     * @param maxCharLimit the maximum number of characters which can be entered.
     */
    public void setMaxCharLimit(int maxCharLimit) {
        this.maxCharLimit = maxCharLimit;

        // Only a positive limit selects the count/limit format. The count shown resets to 0 here,
        // so call updateCount afterwards if the edit view already holds text.
        if (this.maxCharLimit > 0) {
            this.setTextResource(StringRes2.txt_max_character_count, 0, separator, this.maxCharLimit);
            this.setContentDescription(
                    getContext().getString(StringRes2.accessibility_max_characters_count, 0, this.maxCharLimit));
        } else {
            this.setTextResource(StringRes2.txt_character_count, 0);
            this.setContentDescription(getContext().getString(StringRes2.accessibility_characters_count, 0));
        }
    }

    /**
     * Specifies the separator to use between current character count and maximum character count.
     *
     * @param separator the text inbetween character counts.
     */
    public void setSeparator(String separator) {
        this.separator = (separator == null) ? defaultSeparator : separator;
        // Without a positive limit the separator is only stored and not shown.
        if (this.maxCharLimit > 0) {
            this.setTextResource(StringRes2.txt_max_character_count, 0, this.separator, this.maxCharLimit);
        }
    }

    /**
     * Updates the character count
     *
     * @param count the total number of characters in an edit view.
     */
    public void updateCount(int count) {
        // Visible text and accessibility description are updated together. For example, count 10
        // with limit 50 fills the text with 10, the separator and 50, and fills the description
        // with 10 and 50.
        if (this.maxCharLimit > 0) {
            this.setTextResource(StringRes2.txt_max_character_count, count, separator, this.maxCharLimit);
            this.setContentDescription(
                    getContext().getString(StringRes2.accessibility_max_characters_count, count, this.maxCharLimit));
        } else {
            this.setTextResource(StringRes2.txt_character_count, count);
            this.setContentDescription(getContext().getString(StringRes2.accessibility_characters_count, count));
        }
    }
}
