/*
 * A text view that can fold long text to a set number of lines followed by a clickable show more
 * link. The link expands it to the full text, with a show less link that folds it again. The full
 * text, the line count and the folding switch come from layout attributes or setters. Each change
 * queues a one-shot global layout listener, because line breaks are known only after layout. That
 * listener restores the full text and, when it spans more lines than allowed and folding is on,
 * switches to the folded form.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import au.com.norrafen.connect.R;

public class ExpandableTextView extends AppCompatTextView {
    /**
     * Without layout attributes this stays false, collapsedLineCount stays 0 and expandedText
     * stays null until the setters are called.
     */
    private boolean foldingEnabled;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private CharSequence expandedText;
    private int collapsedLineCount;

    public ExpandableTextView(Context context) {
        this(context, null, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    public void setFoldingEnabled(boolean enabled) {
        this.foldingEnabled = enabled;
        requestLayout();
        // after calling setText() the line end
        // position is not immediately updated
        // so we need to wait
        registerLayoutListener();
    }

    public void setExpandedText(CharSequence text) {
        expandedText = text;
        requestLayout();
        // after calling setText() the line end
        // position is not immediately updated
        // so we need to wait
        registerLayoutListener();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, 0, 0);
            // Index 0 is the full text, index 2 the collapsed line count (default 2) and index 1
            // the folding flag (default true).
            expandedText = a.getString(0);
            collapsedLineCount = a.getInt(2, 2);
            foldingEnabled = a.getBoolean(1, true);
        }

        registerLayoutListener();
    }

    private void registerLayoutListener() {
        if(layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                //at this point we know how many
                //lines are being rendered
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so each registration handles
                    // one layout pass; the field keeps one instance so that the same object can be
                    // removed.
                    getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    setText(expandedText);

                    if(getLineCount() > collapsedLineCount && foldingEnabled) {
                        setMovementMethod(LinkMovementMethod.getInstance());
                        showFolded();
                    }
                }
            };
        }
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void showFolded() {
        int lineEnd = getLayout().getLineEnd(collapsedLineCount - 1);
        // Example: if the two collapsed lines end at offset 80, the text keeps its first 77
        // characters, then adds three dots and the link, 90 characters in all.
        final String foldedText = expandedText.toString().substring(0, lineEnd - "...".length()) + "...\nshow more";

        SpannableStringBuilder str =
                new SpannableStringBuilder(foldedText);

        // In that example the clickable span covers only the trailing newline and show more,
        // offsets 80 to 90.
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showExpanded();
            }
        }, foldedText.length() - "\nshow more".length(), foldedText.length(), 0);
        setText(str, BufferType.SPANNABLE);
    }

    private void showExpanded() {
        SpannableStringBuilder str = new SpannableStringBuilder(expandedText + "\nshow less");

        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showFolded();
            }
        }, str.length() - "\nshow less".length(), str.length(), 0);
        setText(str, TextView.BufferType.SPANNABLE);
    }
}
