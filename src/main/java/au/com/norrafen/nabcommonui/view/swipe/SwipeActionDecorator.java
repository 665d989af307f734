package au.com.norrafen.nabcommonui.view.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * With this class, one can decorate the swipe action behind the card using text, icon and background color.
 * A Builder is available #Builder for maximum flexibility or use setters for better readability (whichever is ok with the user)
 * <p>There are several ways of creating an concrete SwipeActionDecorator:</p>
 *
 * <h3>Usage</h3>
 * <p>Builder: enables readable chaining of functions</p>
 * <pre class="prettyprint">
 * SwipeActionDecorator swipeActionDecorator = new SwipeActionDecorator.Builder(context, canvas, viewHolder, dX, actionState)//
 *                                                    .text(text)
 *                                                    .textSize(20)
 *                                                    .textTopOffset(20)
 *                                                    .textColorId(resource)
 *                                                    .font(fontResourceId)
 *                                                    .icon(resource)
 *                                                    .backgroundColor(color)
 *                                                    .iconMargin(5)
 *                                                    .build();
 * </pre>
 * <h3>Simple setters</h3>
 * <pre class="prettyprint">
 *     SwipeActionDecorator swipeActionDecorator = new SwipeActionDecorator(context, canvas, viewHolder, dX, actionState);
 *     swipeActionDecorator.setIcon(resource);
 *     swipeActionDecorator.setText(text);
 *     swipeActionDecorator.setTextSize(20);
 *     swipeActionDecorator.setTextTopOffset(20);
 *     swipeActionDecorator.setBackgroundColor(color);
 *     swipeActionDecorator.setTextColorId(resource);
 *     swipeActionDecorator.setFont(fontResourceId);
 * </pre>
 * <p>
 */
public class SwipeActionDecorator {

    /**
     * The swipe state is captured at construction, so a new decorator is needed for each draw
     * call.
     */
    private Context context;
    private Canvas canvas;
    private RecyclerView.ViewHolder viewHolder;
    private float dX;   // the swipe progression
    private int actionState;
    private CharSequence text;
    /**
     * 0 means no background; decorate() skips the fill for it.
     */
    private int backgroundColor = 0;
    /**
     * 0 means no icon. Text is only drawn alongside an icon.
     */
    private int iconRes = 0;
    /**
     * A color resource id, not a color value. It is resolved only when the text is drawn.
     */
    private int textColor;
    /**
     * Raw pixels, applied to the Paint as given. Offset and margin, by contrast, are given in DP.
     */
    private float textSize;
    private Typeface typeface;
    private int textTopOffset;
    private int iconMargin;
    private int textPadding;

    /**
     * Constructor
     *
     * @param context     the app's context
     * @param canvas      the canvas where the decoration is drawn
     * @param viewHolder  the viewHolder currently being swiped
     * @param dX          the swipe progression (horizontal only for now)
     * @param actionState the current action state {@link ItemTouchHelper#ACTION_STATE_DRAG} or {@link ItemTouchHelper#ACTION_STATE_SWIPE}
     */
    public SwipeActionDecorator(Context context,
                                Canvas canvas,
                                RecyclerView.ViewHolder viewHolder,
                                float dX,
                                int actionState) {
        this();
        this.context = context;
        this.canvas = canvas;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
        // The defaults are a 16dp icon margin and 8dp text padding, converted to pixels and
        // truncated. At density 2.0 that is 32 px and 16 px.
        iconMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                16,
                                context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                8,
                                context.getResources().getDisplayMetrics());
    }

    private SwipeActionDecorator() {

    }

    /**
     * Set the background color of the swyped element
     *
     * @param color the background color of the swiped element as a color value
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * Set the icon of the swiped element
     *
     * @param resId the iconId for the swiped element in drawable res
     */
    public void setIcon(int resId) {
        iconRes = resId;
    }

    /**
     * Set the label of the swiped element
     *
     * @param text the label for the swiped element as a CharSequence even though String is most likely to be used
     */
    public void setText(CharSequence text) {
        this.text = text;
    }

    /**
     * Set the color of the text label
     *
     * @param resId the color of the text in color res
     */
    public void setTextColorId(int resId) {
        textColor = resId;
    }

    /**
     * Set the size of the text in pixels
     *
     * @param value the value of the size of the text in pixels
     */
    public void setTextSize(float value) {
        textSize = value;
    }

    /**
     * Set the font of the text from a ttf in res/fonts
     *
     * @param resId the res id of the font
     */
    public void setFont(@FontRes int resId) {
        // Needs the context from the public constructor. The font is loaded here, not at draw
        // time.
        typeface = ResourcesCompat.getFont(context, resId);
    }

    /**
     * Set the offset of the text in DP
     *
     * @param value the value of the offset of the text in DP
     */
    public void setTextTopOffset(float value) {
        // Converted once with the current display density and truncated to whole pixels. For
        // example, 20dp at density 1.5 gives 30 px.
        textTopOffset = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                value,
                                context.getResources().getDisplayMetrics());
    }

    /**
     * Set the margin between the icon and the end of the card for the icon to be drawn.
     *
     * @param value the value of the margin in DP
     */
    public void setIconMargin(float value) {
        iconMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                value,
                                context.getResources().getDisplayMetrics());
    }

    /**
     * Renders the decorators defined at creation time in the canvas (in the background of the swiped card)
     */
    public void decorate() {
        // An exception while resolving resources or drawing ends this call without rethrowing.
        // Whatever was already drawn stays on the canvas.
        try {
            // only draw in case of #ACTION_STATE_SWIPE
            if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
                return;
            }
            // only draw left swipes
            if (dX <= 0) {

                // dX is negative for a left swipe, and zero (at rest) also passes. Text is
                // measured first because its height shifts the icon upwards.
                Rect textBounds = null;
                if (!TextUtils.isEmpty(text)) {
                    textBounds = getTextBounds(text, textSize, typeface);
                }

                // if a background color is specified, draw that progressively in the background
                if (backgroundColor != 0) {
                    ColorDrawable background = new ColorDrawable(backgroundColor);
                    // The left edge follows the finger. With right 1080 and dX -150 the fill runs
                    // from 930 to 1080, widening as the swipe proceeds.
                    background.setBounds(viewHolder.itemView.getRight() + (int) dX,
                                         viewHolder.itemView.getTop(),
                                         viewHolder.itemView.getRight(),
                                         viewHolder.itemView.getBottom());
                    background.draw(canvas);
                }

                Drawable icon = null;
                if (iconRes != 0) {
                    icon = ContextCompat.getDrawable(context, iconRes);
                    // Half the intrinsic height, doubled below as the width. So the icon is laid
                    // out square with an even side (47 gives 23, then 46 px).
                    int intrinsicHeight = icon.getIntrinsicHeight() / 2;
                    // The vertical centre of the item minus half the icon, raised by half the text
                    // block when text is present. With item 100..300, icon 48, text 20 px high and
                    // padding 16: 200 - 24 - (10 + 8) = 158.
                    int iconTop = viewHolder.itemView.getTop() + (viewHolder.itemView.getBottom() - viewHolder.itemView
                            .getTop()) / 2 - intrinsicHeight - (textBounds != null ? textBounds.height() / 2 + textPadding / 2 : 0);
                    // The right edge stays iconMargin pixels in from the item's right edge
                    // whatever dX is. So the icon does not move with the swipe; the background
                    // uncovers it.
                    icon.setBounds(viewHolder.itemView.getRight() - iconMargin - 2 * intrinsicHeight,
                                   iconTop,
                                   viewHolder.itemView.getRight() - iconMargin,
                                   iconTop + icon.getIntrinsicHeight());
                    icon.draw(canvas);
                }

                // Text is anchored to the icon. When no icon is set, the text is measured but
                // never drawn.
                if (textBounds != null && icon != null) {
                    Rect positionRect = new Rect();
                    // The text box starts textTopOffset pixels below the icon's bottom edge.
                    positionRect.top = icon.getBounds().top + icon.getIntrinsicHeight() + textTopOffset;
                    positionRect.left =
                            icon.getBounds().width() > textBounds.width() ? icon.getBounds().left : icon.getBounds().left + icon
                                    .getBounds().width() / 2 - textBounds.width() / 2 - textPadding / 2;
                    positionRect.right = positionRect.left + textBounds.width() + textPadding;
                    positionRect.bottom = positionRect.top + textBounds.height() + textPadding / 2;
                    drawText(text, textSize, textColor, typeface, canvas, positionRect);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same size and typeface as drawText, so the measured box matches what is drawn. The
     * bounds are those of the glyphs, not the font's full line height.
     */
    @NonNull
    private Rect getTextBounds(@NonNull CharSequence text, float textSize,
                                 @Nullable Typeface typeface) {
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text.toString(), 0, text.length(), textBounds);
        return textBounds;
    }

    /**
     * Text is centred horizontally on the box, with its baseline placed at the box's vertical
     * centre.
     */
    private void drawText(CharSequence text, float textSize, int textColor,
                             @Nullable Typeface typeface, Canvas canvas,
                             Rect positionRect) {
        Paint textPaint = new Paint();
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        textPaint.setColor(ResourcesCompat.getColor(context.getResources(), textColor, null));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int maxWidth = positionRect.width();
        // breakText returns the number of characters that fit within maxWidth, not a width.
        int textWidth = textPaint.breakText(text.toString(), true, maxWidth, null);
        // This offset keeps the fitting characters centred. With 10 characters of which 6 fit,
        // start is 2 and end is 8, so the middle six are drawn and both ends are cut.
        int charactersToDraw = (text.length() - textWidth) / 2;
        canvas.drawText(text,
                        charactersToDraw,
                        charactersToDraw + textWidth,
                        positionRect.exactCenterX(),
                        positionRect.exactCenterY(),
                        textPaint);
    }

    /**
     * A builder to ensure flexible yet readable constructor chaining
     */
    public static class Builder {

        /**
         * Every builder call forwards to a setter on this single instance. build() returns that
         * same instance.
         */
        private SwipeActionDecorator decorator;

        /**
         * The builder initialisation, only mandatory parameters are asked for
         *
         * @param context     the app's context
         * @param canvas      the canvas where the decoration is drawn
         * @param viewHolder  the viewHolder currently being swiped
         * @param dX          the swipe progression (horizontal only for now)
         * @param actionState the current action state {@link ItemTouchHelper#ACTION_STATE_DRAG} or {@link ItemTouchHelper#ACTION_STATE_SWIPE}
         */
        public Builder(Context context,
                       Canvas canvas,
                       RecyclerView.ViewHolder viewHolder,
                       float dX,
                       int actionState) {
            // Created up front because the DP and font setters need the context.
            decorator = new SwipeActionDecorator(context, canvas, viewHolder, dX, actionState);
        }

        /**
         * Set the background color of the swyped element
         *
         * @param color the background color of the swiped element as a color value
         */
        public Builder backgroundColor(int color) {
            decorator.setBackgroundColor(color);
            return this;
        }

        /**
         * Set the icon of the swiped element
         *
         * @param resourceId the iconId for the swiped element in drawable res
         */
        public Builder icon(int resourceId) {
            decorator.setIcon(resourceId);
            return this;
        }

        /**
         * Set the label of the swiped element
         *
         * @param text the label for the swiped element as a CharSequence even though String is most likely to be used
         */
        public Builder text(CharSequence text) {
            decorator.setText(text);
            return this;
        }

        /**
         * Set the color of the text label
         *
         * @param colorResId the color of the text in color res
         */
        public Builder textColorId(int colorResId) {
            decorator.setTextColorId(colorResId);
            return this;
        }

        /**
         * Set the size of the text in pixels
         *
         * @param value the value of the size of the text
         */
        public Builder textSize(float value) {
            decorator.setTextSize(value);
            return this;
        }

        /**
         * Set the offset of the text in DP
         *
         * @param value the value of the offset of the text
         */
        public Builder textTopOffset(float value) {
            decorator.setTextTopOffset(value);
            return this;
        }

        /**
         * Set the margin between the icon and the end of the card for the icon to be drawn.
         *
         * @param iconMargin the value of the margin in DP
         */
        public Builder iconMargin(float iconMargin) {
            decorator.setIconMargin(iconMargin);
            return this;
        }

        /**
         * Set the font of the text
         *
         * @param fontRes the font's resource
         */
        public Builder font(@FontRes int fontRes) {
            decorator.setFont(fontRes);
            return this;
        }

        /**
         * Returns the decorator defined with the builder
         *
         * @return the decorator defined with the builder
         */
        public SwipeActionDecorator build() {
            return decorator;
        }
    }

}
