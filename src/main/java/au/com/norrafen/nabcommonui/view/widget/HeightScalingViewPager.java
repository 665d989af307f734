package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A subclass for androidx.ViewPager that sizes its height to its tallest page plus its decor views.
 */
@Deprecated
public class HeightScalingViewPager extends ViewPager {

    public HeightScalingViewPager(Context context) {
        super(context);
    }

    public HeightScalingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is the tallest page and decorHeight is the sum of all decor views.
        int height = 0;
        int decorHeight = 0;

        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (lp.isDecor) {

                // Decor views get the pager's width spec and an unspecified height
                int hSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.UNSPECIFIED);

                child.measure(widthMeasureSpec, hSpec);
                decorHeight += child.getMeasuredHeight();

            } else {

                // Pass unspecified measure spec to children, we accomodate any size
                int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

                // Each page gets the pager's width spec and no height limit, so it reports its
                // full height.
                child.measure(widthMeasureSpec, spec);
                int h = child.getMeasuredHeight();
                height = Math.max(height, h);
            }
        }

        // Ensure that we scale correctly based on children's height
        if (height > 0) {
            // For example, pages of 300 and 420 px plus a 48 px decor give EXACTLY 468. If no page
            // height is measured (0), the parent's spec is used unchanged.
            height += decorHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        // super measures the children again with the final spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
