/*
 * Butter Knife binding for the domestic fragment. After the base binding runs, it binds the
 * btn_search_action view into mAddButton. unbind clears that field before handing over to the base
 * unbind.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.impl;

import android.view.View;

import androidx.annotation.UiThread;

import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.SelectToPaymentAccountFragment_ViewBinding;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.internal.Utils;

public class SelectDomesticToPaymentAccountFragment_ViewBinding
  extends SelectToPaymentAccountFragment_ViewBinding
{
  private SelectDomesticToPaymentAccountFragment fragment;

  @UiThread
  public SelectDomesticToPaymentAccountFragment_ViewBinding(SelectDomesticToPaymentAccountFragment fragment, View source)
  {
    super(fragment, source);

    this.fragment = fragment;
    // findRequiredView throws if the layout has no view with this id, and names mAddButton in the
    // message.
    fragment.mAddButton = Utils.findRequiredView(source, R.id.btn_search_action, "field 'mAddButton'");
  }

  @Override
  public void unbind()
  {
    SelectDomesticToPaymentAccountFragment fragment = this.fragment;
    // Nulling this.fragment makes a second unbind call throw instead of clearing the fields twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mAddButton = null;

    super.unbind();
  }
}
