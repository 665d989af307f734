/*
 * Binds SkeletonActivity's required title TextView after the parent binding's constructor has run.
 * unbind clears title and then calls the parent's unbind; a second call throws
 * IllegalStateException before the parent is reached.
 */
package au.com.norrafen.connect.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class SkeletonActivity_ViewBinding extends au.com.norrafen.connect.common.presentation.view.BaseActivity_ViewBinding {
  private SkeletonActivity target;

  @UiThread
  public SkeletonActivity_ViewBinding(SkeletonActivity target, View source) {
    super(target, source);
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.skeleton_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SkeletonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    super.unbind();
  }
}
