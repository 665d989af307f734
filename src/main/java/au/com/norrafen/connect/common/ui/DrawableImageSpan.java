/*
 * Draws a drawable resource inline in text, with the line height taken from the text's font rather
 * than from the image. It places the image from the line bottom, offset by half the difference
 * between the image's height and the font's height.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * ImageSpan that keeps a weak reference to its drawable and takes the line metrics from the paint.
 */
public class DrawableImageSpan extends ImageSpan {
    private WeakReference<Drawable> cachedDrawable;

    public DrawableImageSpan(Context context, int iconResId) {
        super(context, iconResId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        // Copying the paint's metrics keeps the line height set by the text, so a tall image does
        // not enlarge the line.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();
        // Example: a 48px-high drawable with ascent -30 and descent 10 gives 48 - 40 = 8, so the
        // image's bottom sits 4px below the line bottom.
        int transY = b.getIntrinsicHeight() - (paint.getFontMetricsInt().descent - paint.getFontMetricsInt().ascent);
        transY = bottom - b.getBounds().bottom + (transY / 2);
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * The weak reference lets the drawable be garbage-collected; once it is cleared, getDrawable
     * creates a new one and that is cached again.
     */
    private Drawable getCachedDrawable() {
        Drawable db = cachedDrawable != null ? cachedDrawable.get() : null;

        if (db == null) {
            db = getDrawable();
            cachedDrawable = new WeakReference<>(db);
        }

        return db;
    }
}
