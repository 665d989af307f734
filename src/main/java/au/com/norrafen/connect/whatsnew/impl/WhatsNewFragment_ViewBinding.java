/*
 * Binds WhatsNewFragment's title, image, body and button fields from the inflated page view by id,
 * and nulls them again on unbind.
 */
package au.com.norrafen.connect.whatsnew.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WhatsNewFragment_ViewBinding implements Unbinder {
    private WhatsNewFragment target;

    @UiThread
    public WhatsNewFragment_ViewBinding(WhatsNewFragment target, View source) {
        this.target = target;

        // Each lookup also checks the view's type, so an id that points at the wrong widget class
        // fails at bind time.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
        target.mBodyTv = Utils.findRequiredViewAsType(source, R.id.body_tv, "field 'mBodyTv'", TextView.class);
        target.mActionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'mActionButton'", Button.class);
    }

    /**
     * Clearing target first makes a repeated unbind throw IllegalStateException instead of
     * silently nulling the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        WhatsNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mImageView = null;
        target.mBodyTv = null;
        target.mActionButton = null;
    }
}
