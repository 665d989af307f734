/*
 * ImageSpan that reports the text's font metrics instead of the image's, so the line keeps its
 * text height. It draws the image shifted to sit around the text's vertical center.
 */
package au.com.norrafen.nabcommonui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * {@link ImageSpan} extension for center vertically align the image.
 */
public class VerticalCenterImageSpan extends ImageSpan {

	public VerticalCenterImageSpan(@NonNull Context context, @DrawableRes int resourceId) {
		super(context, resourceId);
	}

	public VerticalCenterImageSpan(@NonNull Drawable d) {
		super(d);
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Drawable drawable = getDrawable();
		Rect rect = drawable.getBounds();
		// fm is null when only the width is wanted; copying the paint's metrics keeps a tall image
		// from enlarging the line.
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			fm.ascent = fmPaint.ascent;
			fm.descent = fmPaint.descent;
			fm.top = fmPaint.top;
			fm.bottom = fmPaint.bottom;
		}
		// The width is the right edge of the drawable's bounds.
		return rect.right;
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
		Drawable drawable = getDrawable();
		canvas.save();
		int imgHeight = drawable.getIntrinsicHeight();
		int fontAscent = paint.getFontMetricsInt().ascent;
		int fontDescent = paint.getFontMetricsInt().descent;
		// Example: bottom 100, bounds bottom 40, image height 40, ascent -28 and descent 8 give 60
		// + (40 - 8 + (-28)) / 2 = 62.
		int transY = bottom - drawable.getBounds().bottom + (imgHeight - fontDescent + fontAscent) / 2;
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
