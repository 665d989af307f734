/*
 * Search bar that reuses NabSearchViewBehaviour and supplies view_nab_search_view as its layout.
 * Each constructor only passes its arguments up to the parent.
 */
package au.com.norrafen.nabcommonui.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;

import au.com.norrafen.nabcommonui.AppResources.Layout;

/**
 * Regular search bar for input fields.
 */
public class NabSearchView extends NabSearchViewBehaviour {

    public NabSearchView(Context context) {
        super(context);
    }

    public NabSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NabSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This resource id is the only difference from the parent class shown here.
     */
    @Override
    @LayoutRes
    protected int getLayoutResource() {
        return Layout.view_nab_search_view;
    }

}
