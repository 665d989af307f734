/*
 * Makes an EditText announce a label together with a reformatted copy of its value to screen
 * readers. The label is the content description, or failing that the hint of labelView, which is
 * this field by default. The value passes through the selected AccessibilityTransformation, and
 * buildAnnouncement joins the two through a string resource. Above API M, a delegate puts this
 * combined text into the node info; on M and below, text-change events instead carry the raw field
 * text.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import au.com.norrafen.nabcommonui.R;
import au.com.norrafen.nabcommonui.accessibility.AccessibleTextNormalizer;

import com.google.android.material.textfield.TextInputLayout;

public class NabAccessibleEditText extends AppCompatEditText {

    /**
     * Each constant has an integer code that fromCode maps back to the constant; NONE uses -1.
     */
    public enum AccessibilityTransformation {
        NONE(-1),
        TEXT(0),
        NUMERIC(1),
        NON_ASCII(2),
        MASKABLE_PHONE_NUMBER(3),
        FILTER_NON_NUMERIC(4),
        EMPTY(5);

        int code;

        AccessibilityTransformation(int code) {
            this.code = code;
        }

        /**
         * Searches values() in order; a code with no match, e.g. 7, returns NONE rather than null.
         */
        static AccessibilityTransformation fromCode(int code) {
            for (AccessibilityTransformation type : AccessibilityTransformation.values()) {
                if (type.code == code) {
                    return type;
                }
            }

            return NONE;
        }
    }

    @Nullable
    private View labelView;

    @NonNull
    private AccessibilityTransformation accessibilityTransformation = AccessibilityTransformation.NONE;

    public NabAccessibleEditText(Context context) {
        super(context);
        initAccessibility();
    }

    public NabAccessibleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAccessibility();
    }

    public NabAccessibleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAccessibility();
    }

    /**
     * labelView starts as this field, so its own hint labels it until setLabelView is called. The
     * delegate is installed only above M, meaning API 24 and up.
     */
    protected void initAccessibility() {
        labelView = this;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            setAccessibilityDelegate(new AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    // Replaces the node text with the label plus the transformed value, so
                    // TalkBack reads that text rather than the raw input.
                    info.setText(getTextForAccessibility());
                }
            });
        }
    }

    @Keep
    public CharSequence getTextForAccessibility() {
        return getAccessibleText();
    }

    private CharSequence getAccessibleText() {
        String labelText = getLabelText();
        String contentText = getTransformedText();
        return buildAnnouncement(labelText, contentText);
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        // On M and below no delegate exists; for text-change and selection events this clears
        // whatever the superclass added and puts in the untransformed field text.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            switch (event.getEventType()) {
                case AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED:
                case AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED:

                    // Announce the plain text of the field
                    event.getText().clear();
                    event.getText().add(getText().toString());
                    break;
            }
        }
    }

    /**
     * A non-empty content description always wins; otherwise the hint is used. For example, an
     * empty description with hint "Amount" gives "Amount". If labelView is null or neither a
     * TextInputLayout nor a TextView, the hint is "".
     */
    protected String getLabelText() {
        // The content description takes precedence over the label view's hint.
        CharSequence contentDescription = getContentDescription();
        CharSequence labelViewText = null;
        if (labelView instanceof TextInputLayout) {
            labelViewText = ((TextInputLayout) labelView).getHint();
        } else if (labelView instanceof TextView) {
            labelViewText = ((TextView) labelView).getHint();
        }

        final String hint = labelViewText != null ? labelViewText.toString() : "";
        return !TextUtils.isEmpty(contentDescription) ? contentDescription.toString() : hint;
    }

    /**
     * Never returns null: a null normalizer result becomes "", and NONE and TEXT return the
     * content unchanged.
     */
    @NonNull
    protected String getTransformedText() {
        final String content = getText().toString();
        String transformed;
        CharSequence normalized;

        switch (accessibilityTransformation) {
            case NONE:
            case TEXT:
                transformed = content;
                break;
            case NUMERIC:
                normalized = new AccessibleTextNormalizer(content)
                        .spellOutDigits()
                        .getText();
                transformed = normalized != null ? normalized.toString() : "";
                break;
            case NON_ASCII:
                normalized = new AccessibleTextNormalizer(content)
                        .replaceSymbols()
                        .getText();
                transformed = normalized != null ? normalized.toString() : "";
                break;
            case MASKABLE_PHONE_NUMBER:
                normalized = AccessibleTextNormalizer.normalizeTextWithContext(
                        getContext(), content);
                transformed = normalized != null ? normalized.toString() : "";
                break;
            // Removes every non-digit before spelling out the digits, e.g. "04 12-345" becomes
            // "0412345".
            case FILTER_NON_NUMERIC:
                normalized = new AccessibleTextNormalizer(content.replaceAll("\\D+", ""))
                        .spellOutDigits()
                        .getText();
                transformed = normalized != null ? normalized.toString() : "";
                break;
            // Always returns "", so buildAnnouncement selects the no-content string.
            case EMPTY:
                return "";
            default:
                return content;
        }

        return transformed;
    }

    /**
     * Selects the with-content string when content is non-empty and the no-content string
     * otherwise; both are formatted with label and content, so an empty content is still passed.
     */
    protected String buildAnnouncement(String label, String content) {
        boolean hasContent = !TextUtils.isEmpty(content);
        int resource = hasContent ? R.string.nab_accessible_edit_text_announce_with_content :
                R.string.nab_accessible_edit_text_announce_no_content;
        return getContext().getString(resource, label, content);
    }

    /**
     * Set a view that clearly labels the {@link EditText}. By default it is assumed to be this view,
     * in which case the {@link EditText}'s {@code hint} is used as the text.
     *
     * @param labelView View used to set the label that the {@link EditText} sits under.
     */
    public void setLabelView(@Nullable View labelView) {
        // Null is accepted; getLabelText then falls back to the content description or "".
        this.labelView = labelView;
    }

    /**
     * Returns the accessibility transformation applied to the text value of this view before it is
     * announced during TalkBack focus events.
     */
    @NonNull
    public AccessibilityTransformation getAccessibilityTransformation() {
        return accessibilityTransformation;
    }

    /**
     * The transformation type is used to reformat the text before announcing the value of the
     * {@link EditText}.
     */
    public void setAccessibilityTransformation(@NonNull AccessibilityTransformation transformation) {
        // Applied the next time node info or an event is built; nothing is refreshed here.
        accessibilityTransformation = transformation;
    }
}
