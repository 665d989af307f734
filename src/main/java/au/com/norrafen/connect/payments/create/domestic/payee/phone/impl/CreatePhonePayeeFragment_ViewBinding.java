/*
 * Binds the phone payee fragment's extra views on top of the alias fragment's bindings. The
 * constructor lets the base class bind its fields first, then finds the required country card and
 * country code text view and routes debounced taps on the card to onCountryCodeSelectClicked.
 * unbind reverses this: it clears both fields and the card's click listener before the base class
 * unbinds its own fields.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.impl;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragment_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class CreatePhonePayeeFragment_ViewBinding extends CreateAliasPayeeFragment_ViewBinding {
  private CreatePhonePayeeFragment target;

  private View countrySelectView;

  @UiThread
  public CreatePhonePayeeFragment_ViewBinding(final CreatePhonePayeeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.create_payee_country_code_select, "field 'mCardViewCountrySelect' and method 'onCountryCodeSelectClicked'");
    target.mCardViewCountrySelect = Utils.castView(view, R.id.create_payee_country_code_select, "field 'mCardViewCountrySelect'", CardView.class);
    // The card view is kept in its own field so unbind can still detach the click listener after
    // the fragment's field is cleared.
    countrySelectView = view;
    i.a(view, new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onCountryCodeSelectClicked();
      }
    });
    target.mCountryCodeTextView = Utils.findRequiredViewAsType(source, R.id.create_payee_country_code, "field 'mCountryCodeTextView'", NabTextView.class);
  }

  @Override
  public void unbind() {
    CreatePhonePayeeFragment target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardViewCountrySelect = null;
    target.mCountryCodeTextView = null;

    i.a(countrySelectView, (View.OnClickListener) null);
    countrySelectView = null;

    super.unbind();
  }
}
