/*
 * An app bar layout that tracks whether it is fully expanded by listening to its own offset
 * changes.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class NabAppBarLayout extends AppBarLayout{

    /**
     * True only when the last reported offset was zero; false before the first callback.
     */
    private boolean expanded;

    public NabAppBarLayout(Context context) {
        super(context);
        addOnOffsetChangedListener(offsetListener);
    }

    public NabAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(offsetListener);
    }

    /**
     * Field initializers run before each constructor body, so this listener is already set when
     * the constructors register it.
     */
    private OnOffsetChangedListener offsetListener = new OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            expanded = (verticalOffset == 0);
        }
    };
}
