package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import au.com.norrafen.connect.R;

/**
 * An AppCompatTextView that allows for the implementation
 * of multiple text colours within a single string.
 *
 * The color and length of the characters to be highlighted
 * are read from the layout attributes.
 */
public class MultiColorTextView extends AppCompatTextView {
    private int highlightColor;
    private int highlightLength;

    public MultiColorTextView(Context context) {
        super(context);
    }

    public MultiColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MultiColorTextView,
                0,
                0);

        // The highlight is applied at inflation only when both colour and length are given;
        // otherwise nothing is coloured until applyHighlight is called.
        if(attributeArray.hasValue(0)
                && attributeArray.hasValue(1)) {

            // Index 0 is the colour and index 1 the length.
            highlightColor = attributeArray.getColor(0, 0);
            highlightLength = attributeArray.getInt(1, 0);

            attributeArray.recycle();

            applyHighlight();
        }
    }

    /**
     * Apply highlight onto first highlightLength characters of string
     */
    public void applyHighlight() {

        // Lengths outside 0 to text length are ignored and the text is left as it is. For example,
        // 5 on "Hello" colours all of it, while 6 does nothing.
        if((highlightLength > getText().length()) || (highlightLength < 0)){
            // Invalid!
            return;
        }

        Spannable highlightedText = new SpannableString(getText());
        final ForegroundColorSpan cs = new ForegroundColorSpan(highlightColor);
        // Inclusive flags make characters inserted at either edge of the span take the colour too.
        highlightedText.setSpan(cs, 0, highlightLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setText(highlightedText);
    }

    /**
     * Set the highlight color to highlightLength number of characters
     * @param color The desired highlight color to use
     */
    @Override
    public void setHighlightColor(@ColorInt int color){
        // Only stores the colour for the next applyHighlight; the superclass setter is not called.
        highlightColor = color;
    }

    /**
     * Set the highlight length
     * @param length The number of characters from start point you want to highlight
     */
    public void setHighlightLength(int length){
        // Takes effect on the next applyHighlight call.
        highlightLength = length;
    }

}
