/*
 * Centres a square in the padded bounds and draws one ring per model inside it, stepping each ring
 * inward by one and a half of its stroke width. setModels copies the list and redraws.
 * startProgressAnimation drives progressFraction from 0 to 1 over one second, and onDraw scales
 * every progress arc by that fraction, so all rings fill together. Until the first animation runs,
 * the fraction is 1 and the full values show at once. Detaching the view cancels the running
 * animator.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws one open arc per model, the first outermost and each next one inside the one before. Each
 * arc shows its background track and, over it, its value out of 100 in the progress colour.
 * startProgressAnimation() grows every arc from 0 to its value.
 */
public class NabArcProgressView extends View {

    /**
     * The arc starts at 135 degrees, measured clockwise from the right as Canvas does, and sweeps
     * 270, ending at 45, which leaves a 90-degree gap centred at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final long ANIMATION_DURATION_MS = 1000;

    private final List<ArcProgressModel> models = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts at 1 so the arcs show their full values before any animation; the animator then
     * overwrites it from 0 up to 1.
     */
    private float progressFraction = 1f;
    private ValueAnimator animator;

    public NabArcProgressView(Context context) {
        super(context);
        init();
    }

    public NabArcProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NabArcProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setModels(List<ArcProgressModel> models) {
        this.models.clear();
        this.models.addAll(models);
        invalidate();
    }

    public void startProgressAnimation() {
        // Cancelling the previous animator stops its listener from writing progressFraction
        // alongside the new one, so a repeated call restarts cleanly from 0.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the update listener from invalidating a view that is no longer
        // attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // size is the shorter side of the padded content area, so the rings fit in a square;
        // 300x200 content gives a size of 200.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres that square: with width 300, no padding and size 200, left is 50, while top
        // stays at the padding because the height is already the short side.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float inset = 0f;
        for (ArcProgressModel model : models) {
            // The oval is inset by half the stroke so that the stroke's outer edge lies on the
            // square instead of being clipped outside it.
            float half = model.strokeWidthPx / 2f;
            oval.set(left + inset + half, top + inset + half, left + size - inset - half, top + size - inset - half);
            paint.setStrokeWidth(model.strokeWidthPx);
            paint.setColor(ContextCompat.getColor(getContext(), model.bgColor));
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
            // Values are clamped to 0..100, so 130 draws the full 270-degree sweep and a negative
            // value draws a sweep of zero.
            int value = Math.max(0, Math.min(100, model.value));
            paint.setColor(ContextCompat.getColor(getContext(), model.progressColor));
            // Sweep is 270 * value / 100 * fraction, so value 40 halfway through the animation
            // gives 270 * 0.4 * 0.5 = 54 degrees; the track was drawn first so the progress colour
            // paints over it.
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * value / 100f * progressFraction, false, paint);
            // Moves the next ring in by 1.5 strokes: with equal 10px strokes the next ring starts
            // 15px further in, leaving a 5px gap between the rings.
            inset += model.strokeWidthPx * 1.5f;
        }
    }

    /**
     * One arc: its value out of 100, its progress and track colours, and its stroke width in
     * pixels.
     */
    public static class ArcProgressModel {
        /**
         * The colours are resource ids, resolved through ContextCompat on every draw; the value is
         * not clamped here, only at draw time.
         */
        final int value;
        @ColorRes final int progressColor;
        @ColorRes final int bgColor;
        final float strokeWidthPx;

        public ArcProgressModel(int value, @ColorRes int progressColor, @ColorRes int bgColor, float strokeWidthPx) {
            this.value = value;
            this.progressColor = progressColor;
            this.bgColor = bgColor;
            this.strokeWidthPx = strokeWidthPx;
        }
    }
}
