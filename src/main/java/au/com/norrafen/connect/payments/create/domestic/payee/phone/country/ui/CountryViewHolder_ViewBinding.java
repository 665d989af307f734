/*
 * Connects a CountryViewHolder to its row view. The constructor looks up the required country_info
 * text view, failing if it is absent or of another type, and resolves the red colour. unbind
 * clears the view reference once and throws if it is called again.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CountryViewHolder_ViewBinding implements Unbinder {
  private CountryViewHolder target;

  @UiThread
  public CountryViewHolder_ViewBinding(CountryViewHolder target, View source) {
    this.target = target;

    target.mCountryInfoTv = Utils.findRequiredViewAsType(source, R.id.country_info, "field 'mCountryInfoTv'", NabTextView.class);
    target.mRedColor = ContextCompat.getColor(source.getContext(), R.color.red);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryInfoTv = null;
  }
}
