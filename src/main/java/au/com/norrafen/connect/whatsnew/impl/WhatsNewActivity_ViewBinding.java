/*
 * Binds WhatsNewActivity's three view fields from its layout by id, after the base binding has
 * done its own work, and clears them again on unbind.
 */
package au.com.norrafen.connect.whatsnew.impl;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import au.com.norrafen.connect.common.BaseActivity_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class WhatsNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WhatsNewActivity target;

    @UiThread
    public WhatsNewActivity_ViewBinding(WhatsNewActivity target, View source) {
        super(target, source);

        this.target = target;

        // These are required lookups, so a layout without one of these ids fails here rather than
        // leaving a field null.
        target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", com.viewpagerindicator.a_2.class);
    }

    /**
     * A second unbind throws, because target is cleared before the fields are nulled; super.unbind
     * then releases the base class's bindings.
     */
    @Override
    public void unbind() {
        WhatsNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLayout = null;
        target.mViewPager = null;
        target.mPageIndicator = null;

        super.unbind();
    }
}
