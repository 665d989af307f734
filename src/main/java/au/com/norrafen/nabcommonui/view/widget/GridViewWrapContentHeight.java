/*
 * Measures a GridView against a very large AT_MOST height so that it takes the height of all its
 * rows, then stores that height in its own layout params.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class GridViewWrapContentHeight extends GridView {

    public GridViewWrapContentHeight(Context context) {
        super(context);
    }

    public GridViewWrapContentHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWrapContentHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GridViewWrapContentHeight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest AT_MOST height so every row is laid out, then wrap to the measured height
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 7 is 16777215, which fits in the size bits of a MeasureSpec; the
        // incoming height spec is ignored.
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writing the measured height into the params makes later layout passes treat that height
        // as fixed. The view must already have layout params when it is measured.
        params.height = getMeasuredHeight();
    }
}
