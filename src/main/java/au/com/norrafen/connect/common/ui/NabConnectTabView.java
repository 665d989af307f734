/*
 * A tab made of a label with an icon above it and a red, rounded, white-bordered badge, inflated
 * into this ConstraintLayout and bound by ButterKnife. Label text, icon and badge visibility can
 * come from layout attributes at construction or from the setters later. When the font scale is
 * large, setting the badge text also moves a guideline after layout so that the wider badge fits.
 */
package au.com.norrafen.connect.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;

import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NabConnectTabView extends androidx.constraintlayout.widget.ConstraintLayout {

    @BindView(R.id.tab_text)
    TextView mTabText;
    @BindView(R.id.tab_badge)
    TextView mTabBadge;
    @BindView(R.id.right_guideline)
    Guideline mRightGuideline;

    public NabConnectTabView(Context context) {
        super(context);
        init(context, null);
    }

    public NabConnectTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NabConnectTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is attached to this view, so the binding finds its children here.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tab_view, this, true);
        ButterKnife.bind(this, view);

        if(attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, au.com.norrafen.connect.R.styleable.NabConnectTabView, 0, 0);

            // Each attribute is applied only when present, so absent ones keep the layout's
            // defaults; index 2 is the text, 0 the icon and 1 the badge visibility.
            if(a.hasValue(2)) {
                setText(a.getString(2));
            }

            if(a.hasValue(0)) {
                setIconDrawable(a.getDrawable(0));
            }

            if(a.hasValue(1)) {
                mTabBadge.setVisibility(a.getBoolean(1, false) ? VISIBLE : GONE);
            }

            // Returns the TypedArray to its pool once all attributes are read.
            a.recycle();
        }

        styleBadge();
    }

    /**
     * Switches the label between the semibold and regular fonts loaded from resources.
     */
    public void setBoldText(boolean bold) {
        Typeface typeface;
        if (bold) {
            typeface = ResourcesCompat.getFont(getContext(), R.font.sourcesanspro_semibold);
        } else {
            typeface = ResourcesCompat.getFont(getContext(), R.font.sourcesanspro_regular);
        }
        mTabText.setTypeface(typeface);
    }

    public void setText(@StringRes int res) {
        setText(getContext().getString(res));
    }

    public void setText(String text) {
        mTabText.setText(text);
    }

    public void setIconDrawable(@DrawableRes int res) {
        // The icon goes in the top compound slot at its intrinsic size, so it sits above the
        // label.
        mTabText.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), res, null), null, null);
    }

    public void setBadgeVisibility(boolean visible) {
        mTabBadge.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBadgeText(String text) {
        mTabBadge.setText(text);

        if ( ViewUtils.isLargeFontScale(getContext())) {
            // Posting defers the calculation until the badge has been laid out with its new text.
            mTabBadge.post(new Runnable() {
                @Override
                public void run() {
                    final int tabWidth = getWidth();
                    // Badge width as a fraction of the tab width.
                    final float badgeWidth = ((float) mTabBadge.getWidth()) / tabWidth;
                    final LayoutParams layoutParams = (LayoutParams) mRightGuideline.getLayoutParams();
                    // Example: a 40 px badge in a 200 px tab gives 0.2, and 0.2 * 0.8 + 0.6 =
                    // 0.76. A 120 px badge gives 1.08, which is clamped to 1 so the guideline
                    // stays inside the tab.
                    final float calculatedGuide = badgeWidth * .8F + .6F;
                    layoutParams.guidePercent = (calculatedGuide > 1F) ? 1F : calculatedGuide;
                    mRightGuideline.setLayoutParams(layoutParams);
                }
            });
        }
    }

    public CharSequence getBadgeText() {
        return mTabBadge.getText();
    }

    public void setIconDrawable(Drawable drawable) {
        mTabText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public CharSequence getText() {
        return mTabText.getText();
    }

    /**
     * Builds the badge background in code: a connect_red fill, tab_badge_radius corners and a
     * white tab_badge_border stroke.
     */
    private void styleBadge() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ResourcesCompat.getColor(getResources(), R.color.connect_red, null));
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.tab_badge_radius));
        gradientDrawable.setStroke((int) getResources().getDimension(R.dimen.tab_badge_border), ResourcesCompat.getColor(getResources(), R.color.white, null));
        mTabBadge.setBackground(gradientDrawable);
    }
}
