/*
 * A radio button that draws itself entirely: a solid background, centred text and, when checked, a
 * small upward triangle at the bottom edge, with colours chosen by checked state. Colours default
 * to white and black pairs and upper-casing defaults to off. init can override these from
 * SegmentedControl XML attributes, and the setters can change them later, taking effect the next
 * time onDraw runs. init builds the Paint and Path and converts the arrow size from dp to pixels.
 * onSizeChanged places the triangle and the text baseline from the view size, and onDraw only
 * reads those precomputed values.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.res.ResourcesCompat;

import au.com.norrafen.connect.R;

public class SegmentedControlButton extends AppCompatRadioButton
{
    /**
     * Field initialisers run after the AppCompatRadioButton constructor returns and before init,
     * so getResources() is available here and init's attribute values overwrite these defaults.
     */
    @ColorInt
    private int activeTextColor = ResourcesCompat.getColor(getResources(), android.R.color.white, null);

    @ColorInt
    private int activeBackgroundColor = ResourcesCompat.getColor(getResources(), android.R.color.black, null);

    @ColorInt
    private int inactiveTextColor = ResourcesCompat.getColor(getResources(), android.R.color.black, null);

    @ColorInt
    private int inactiveBackgroundColor = ResourcesCompat.getColor(getResources(), android.R.color.white, null);

    private boolean textAllUpper = false;

    private Paint paint;

    private Path path;

    /**
     * Set in onSizeChanged; both stay 0 until the first size is known.
     */
    private float textCenterX;

    private float textBaseline;

    private float arrowHalfWidth;  // half width of arrow

    private float arrowHeight;  // height of arrow

    public SegmentedControlButton(Context context)
    {
        super(context);

        init(context, null);
    }

    public SegmentedControlButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context, attrs);
    }

    public SegmentedControlButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    protected void init(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        if (attrs != null)
        {
            // Styled attributes are read only when XML attrs exist. Each read falls back to the
            // current field value, so an absent attribute keeps the default.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControl);

            // attribute indices within the SegmentedControl styleable
            setActiveTextColor(a.getInt(1, getActiveTextColor()));
            setActiveBackgroundColor(a.getInt(0, getActiveBackgroundColor()));
            setInactiveTextColor(a.getInt(3, getInactiveTextColor()));
            setInactiveBackgroundColor(a.getInt(2, getInactiveBackgroundColor()));

            boolean textAllUpper = a.getBoolean(4, isTextAllUpper());
            setTextAllUpper(textAllUpper);

            // Recycling returns the TypedArray to the shared pool, so it must not be read after
            // this line.
            a.recycle();
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size is copied from the button once, here; the paint uses it both for drawing
        // and for the font metrics in onSizeChanged.
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);

        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        Resources resources = getResources();
        // dp values are converted to pixels with the display density. For example, at density 2.0
        // the arrow is 14px half-wide and 20px tall.
        arrowHalfWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, resources.getDisplayMetrics());
        arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
    }

    /**
     * super.onDraw is not called, so the button's own rendering is replaced. The arrow is filled
     * with the same paint as the text, so it takes the active text colour.
     */
    @Override
    public void onDraw(Canvas canvas)
    {
        // background
        if (isChecked())
        {
            // text color
            paint.setColor(activeTextColor);

            // background color
            canvas.drawColor(activeBackgroundColor);

            // draw arrow
            canvas.drawPath(path, paint);
        }
        else
        {
            // text color
            paint.setColor(inactiveTextColor);

            // background color
            canvas.drawColor(inactiveBackgroundColor);
        }

        // draw text
        paint.setTypeface(getTypeface());

        // The button's text is read on every draw and upper-cased only while textAllUpper is set.
        String text = getText().toString();
        text = isTextAllUpper() ? text.toUpperCase() : text;

        canvas.drawText(text, textCenterX, textBaseline, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Calls super first so the base view records the new size before the drawing positions are
        // recomputed.
        super.onSizeChanged(w, h, oldw, oldh);

        // re-calculate drawing position if size changed
        if (w != oldw || h != oldh)
        {
            // text center x position
            textCenterX = w * 0.5f;

            // arrow path
            path.reset();
            // Traces a triangle with its base on the bottom edge and its apex arrowHeight above
            // it. With w=200, h=80 and 14px/20px arrow sizes, the base runs from (86,80) to
            // (114,80) and the apex sits at (100,60); the last lineTo returns to the start.
            path.moveTo(textCenterX - arrowHalfWidth, h);
            path.lineTo(textCenterX + arrowHalfWidth, h);
            path.lineTo(textCenterX, h - arrowHeight);
            path.lineTo(textCenterX - arrowHalfWidth, h);

            // The baseline computed next centres the text's ascent-to-descent box vertically. With
            // h=80, ascent=-30 and descent=8, (8 + -30)/2 = -11, so the baseline is 40 + 11 = 51.
            paint.measureText("x");

            // text baseline y position
            textBaseline = (float) (h * 0.5 - (paint.descent() + paint.ascent()) / 2);
        }
    }

    //
    // getters
    //

    public int getActiveTextColor()
    {
        return activeTextColor;
    }

    public int getActiveBackgroundColor()
    {
        return activeBackgroundColor;
    }

    public int getInactiveTextColor()
    {
        return inactiveTextColor;
    }

    public int getInactiveBackgroundColor()
    {
        return inactiveBackgroundColor;
    }

    public boolean isTextAllUpper()
    {
        return textAllUpper;
    }

    //
    // setters
    //

    public void setActiveTextColor(int activeTextColor)
    {
        // onDraw reads this field directly, so the new colour shows on the next draw.
        this.activeTextColor = activeTextColor;
    }

    public void setActiveBackgroundColor(int activeBackgroundColor)
    {
        this.activeBackgroundColor = activeBackgroundColor;
    }

    public void setInactiveTextColor(int inactiveTextColor)
    {
        this.inactiveTextColor = inactiveTextColor;
    }

    public void setInactiveBackgroundColor(int inactiveBackgroundColor)
    {
        this.inactiveBackgroundColor = inactiveBackgroundColor;
    }

    public void setTextAllUpper(boolean textAllUpper)
    {
        // Applied at draw time only; the stored text itself is not changed.
        this.textAllUpper = textAllUpper;
    }
}
