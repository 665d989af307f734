/*
 * Adds a single package-visible TextView field to BaseActivity and no behaviour; nothing in this
 * class assigns the field.
 */
package au.com.norrafen.connect.common;

import android.annotation.SuppressLint;
import android.widget.TextView;

import au.com.norrafen.connect.common.presentation.base.PresenterCallbacks;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;

/**
 * A presentation BaseActivity whose layout carries a title view (R.id.skeleton_title), bound by
 * SkeletonActivity_ViewBinding. Subclasses supply the layout, the presenter and the injection.
 */
@SuppressLint("Registered")
public abstract class SkeletonActivity<T extends PresenterCallbacks> extends BaseActivity<T> {

    /**
     * Package-private, so code in the same package can assign it directly.
     */
    TextView title;
}
