/*
 * Binds views from TransactionQrScanFragment's layout onto its fields and routes scan button
 * clicks to scanSelected, and unbind clears all of it. Construction and unbind pair one to one:
 * target is null after the first unbind, so a second call throws.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class TransactionQrScanFragment_ViewBinding implements Unbinder {
  private TransactionQrScanFragment target;

  /**
   * Kept so unbind can pass the same view back to i.a with a null listener after the fragment's
   * own field has been cleared.
   */
  private View scanButtonView;

  @UiThread
  public TransactionQrScanFragment_ViewBinding(final TransactionQrScanFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent from source, and the quoted text names
    // the field in that error.
    target.noPermissionsView = Utils.findRequiredViewAsType(source, R.id.no_permissions, "field 'noPermissionsView'", LinearLayout.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.permissions_view, "field 'scanView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_button, "field 'scanButton' and method 'scanSelected'");
    target.scanButton = Utils.castView(view, R.id.scan_button, "field 'scanButton'", Button.class);
    scanButtonView = view;
    // The DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // scanSelected once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scanSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionQrScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noPermissionsView = null;
    target.scanView = null;
    target.scanButton = null;

    i.a(scanButtonView, (View.OnClickListener) null);
    scanButtonView = null;
  }
}
