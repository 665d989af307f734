/*
 * A label-and-value row. Construction inflates a layout into this FrameLayout and binds its child
 * views with ButterKnife; when XML attributes exist, applyAttributes then passes each styled
 * attribute to the matching public setter. The setters either write text, typefaces, sizes and
 * colours onto the label or value TextView, or rewrite LinearLayout weights, gravity and padding.
 * Sentinel values mean "not set": -1 for font and colour resources, 0 for sizes, and any weight
 * outside the open range (0, 1). A setter given a sentinel leaves the inflated layout's value
 * alone. initView must run before any setter, since every setter uses the bound views.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import au.com.norrafen.nabcommonui.AppResources;
import butterknife.BindView;
import butterknife.ButterKnife;

public class NabTwoColumnLabelValueRow extends FrameLayout {
    @BindView(AppResources.Id.nab_two_column_layout_content) ViewGroup mContent;
    @BindView(AppResources.Id.nab_two_column_txt_label) TextView mLabelTextView;
    @BindView(AppResources.Id.nab_two_column_value_layout) LinearLayout mValueLayout;
    @BindView(AppResources.Id.nab_two_column_img_icon) ImageView mImgSymbol;
    @BindView(AppResources.Id.nab_two_column_txt_value) TextView mValueTextView;

    /**
     * Holds the last value passed to setWrapLabel; setting it back to true does not undo the
     * layout changes made for false.
     */
    boolean wrapLabel = true;

    public NabTwoColumnLabelValueRow(Context context) {
        super(context);
        initView();
    }

    public NabTwoColumnLabelValueRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyAttributes(context, attrs);
    }

    public NabTwoColumnLabelValueRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        applyAttributes(context, attrs);
    }

    public NabTwoColumnLabelValueRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView();
        applyAttributes(context, attrs);
    }

    protected void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Views created in code have no attributes and keep the inflated layout's defaults.
        if (attrs == null) {
            return;
        }

        TypedArray typedAttributes = context.obtainStyledAttributes(attrs, AppResources.Styleable.NabTwoColumnLabelValueRow);
        setLabel(typedAttributes.getString(AppResources.Styleable.NabTwoColumnLabelValueRow_label));
        setValue(typedAttributes.getString(AppResources.Styleable.NabTwoColumnLabelValueRow_value));
        setWrapLabel(typedAttributes.getBoolean(AppResources.Styleable.NabTwoColumnLabelValueRow_wrap_label, true));
        setLabelFont(typedAttributes.getResourceId(AppResources.Styleable.NabTwoColumnLabelValueRow_label_font, -1));
        // The style is applied after the font because setLabelStyle builds on the current
        // typeface; a font set afterwards would replace the style.
        setLabelStyle(typedAttributes.getInteger(AppResources.Styleable.NabTwoColumnLabelValueRow_label_style, Typeface.NORMAL));
        setLabelTextColor(typedAttributes.getResourceId(AppResources.Styleable.NabTwoColumnLabelValueRow_label_color, -1));
        setLabelTextSize(TypedValue.COMPLEX_UNIT_PX, typedAttributes.getDimension(AppResources.Styleable.NabTwoColumnLabelValueRow_label_font_size, 0));
        setValueFont(typedAttributes.getResourceId(AppResources.Styleable.NabTwoColumnLabelValueRow_value_font, -1));
        setValueStyle(typedAttributes.getInteger(AppResources.Styleable.NabTwoColumnLabelValueRow_value_style, Typeface.NORMAL));
        setValueTextColor(typedAttributes.getResourceId(AppResources.Styleable.NabTwoColumnLabelValueRow_value_color, -1));
        setValueTextSize(TypedValue.COMPLEX_UNIT_PX, typedAttributes.getDimension(AppResources.Styleable.NabTwoColumnLabelValueRow_value_font_size, 0));
        // Defaults of 12, 10, 12 and 8 dp become pixels through dpToPx, e.g. 24, 20, 24 and 16 px
        // at density 2.0; getDimension returns float pixels and the cast truncates them.
        setOverallPadding((int) typedAttributes.getDimension(AppResources.Styleable.NabTwoColumnLabelValueRow_overall_padding_left, dpToPx(getContext(), 12)),
            (int) typedAttributes.getDimension(AppResources.Styleable.NabTwoColumnLabelValueRow_overall_padding_top, dpToPx(getContext(), 10)),
            (int) typedAttributes.getDimension(AppResources.Styleable.NabTwoColumnLabelValueRow_overall_padding_right, dpToPx(getContext(), 12)),
            (int) typedAttributes.getDimension(AppResources.Styleable.NabTwoColumnLabelValueRow_overall_padding_bottom, dpToPx(getContext(), 8)));

        if (typedAttributes.getBoolean(AppResources.Styleable.NabTwoColumnLabelValueRow_right_justify_value, false)) {
            rightJustifyValue();
        }
        // The default of 0 falls outside (0, 1), so setLabelLayoutWeight leaves the layout weights
        // unchanged.
        setLabelLayoutWeight(typedAttributes.getFloat(AppResources.Styleable.NabTwoColumnLabelValueRow_label_layout_weight, 0));

        // Recycled only after every attribute has been read, because the TypedArray cannot be used
        // afterwards.
        typedAttributes.recycle();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views as children, and bind must
        // follow so the fields point at them.
        inflate(getContext(), AppResources.Layout.view_nab_two_column_label_value_row, this);
        ButterKnife.bind(this);
    }

    public void setLabel(int textResource) {
        mLabelTextView.setText(textResource);
    }

    public void setLabel(String text) {
        mLabelTextView.setText(text);
    }

    public void setValue(int textResource) {
        mValueTextView.setText(textResource);
    }

    public void setValue(String text) {
        mValueTextView.setText(text);
    }

    public void setValueContentDescription(String contentDescription) {
        mValueTextView.setContentDescription(contentDescription);
    }

    public void setWrapLabel(boolean wrap) {
        wrapLabel = wrap;
        // Only false changes the layout: the label takes weight 3 and the value is pinned to the
        // top end.
        if (!wrap) {
            LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) mLabelTextView.getLayoutParams();
            LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) mValueTextView.getLayoutParams();

            labelParams.weight = 3f;
            mLabelTextView.setLayoutParams(labelParams);
            valueParams.gravity = Gravity.TOP | Gravity.END;
            mValueTextView.setLayoutParams(valueParams);

            mValueTextView.setGravity(Gravity.TOP | Gravity.END);
        }
    }

    public TextView getLabelView() {
        return mLabelTextView;
    }
    public TextView getValueView() {
        return mValueTextView;
    }

    public void setSymbolVisible(boolean visible) {
        mImgSymbol.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getSymbolView() {return mImgSymbol;}

    /**
     * Uses RIGHT rather than END, so the value stays on the right in right-to-left layouts too.
     */
    public void rightJustifyValue() {
        mValueLayout.setGravity(Gravity.RIGHT);
    }

    public void setLabelLayoutWeight(float weight) {
        // The weight must lie strictly between 0 and 1, and the value column gets the rest: 0.4
        // gives the label 0.4 and the value layout 0.6.
        if (0 < weight && weight < 1) {
            LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) mLabelTextView.getLayoutParams();
            labelParams.weight = weight;
            mLabelTextView.setLayoutParams(labelParams);

            LinearLayout.LayoutParams valueParams = (LinearLayout.LayoutParams) mValueLayout.getLayoutParams();
            valueParams.weight = 1 - weight;
            mValueLayout.setLayoutParams(valueParams);
        }
    }

    /**
     * Left padding goes on the label and right padding on the value layout; top and bottom go on
     * both. The padding between the two columns is kept.
     */
    public void setOverallPadding(int left, int top, int right, int bottom) {
        mLabelTextView.setPadding(left, top, mLabelTextView.getPaddingRight(), bottom);
        mValueLayout.setPadding(mValueLayout.getPaddingLeft(), top, right, bottom);
    }

    public void setLabelFont(@FontRes int fontID) {
        if (fontID != -1) {
            setLabelTypeface(ResourcesCompat.getFont(getContext(), fontID));
        }
    }

    public void setLabelTypeface(Typeface typeface) {
        mLabelTextView.setTypeface(typeface);
    }

    /**
     * Applies the style on top of the label's current typeface, so call it after setLabelFont or
     * setLabelTypeface.
     */
    public void setLabelStyle(int style) {
        mLabelTextView.setTypeface(mLabelTextView.getTypeface(), style);
    }

    /**
     * A size of 0 is skipped. applyAttributes passes pixels with COMPLEX_UNIT_PX because
     * getDimension has already converted the value.
     */
    public void setLabelTextSize(int unit, float size) {
        if (size != 0) {
            mLabelTextView.setTextSize(unit, size);
        }
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the context's
     * resources; -1 is skipped.
     */
    public void setLabelTextColor(@ColorRes int color) {
        if (color != -1) {
            mLabelTextView.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setValueFont(@FontRes int fontID) {
        if (fontID != -1) {
            setValueTypeface(ResourcesCompat.getFont(getContext(), fontID));
        }
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTextView.setTypeface(typeface);
    }

    public void setValueStyle(int style) {
        mValueTextView.setTypeface(mValueTextView.getTypeface(), style);
    }

    /**
     * Same rule as setLabelTextSize: a size of 0 leaves the value text size unchanged.
     */
    public void setValueTextSize(int unit, float size) {
        if (size != 0) {
            mValueTextView.setTextSize(unit, size);
        }
    }

    public void setValueTextColor(@ColorRes int color) {
        if (color != -1) {
            mValueTextView.setTextColor(getContext().getResources().getColor(color));
        }
    }

    /**
     * Multiplies the dp count by the display density and rounds it: 12 at density 1.5 gives 18.
     */
    private int dpToPx(Context context, int pxVal) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) pxVal * density);
    }
}
