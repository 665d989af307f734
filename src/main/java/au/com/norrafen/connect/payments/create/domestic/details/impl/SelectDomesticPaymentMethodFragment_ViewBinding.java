/*
 * Binds the fast and overnight rows and the cancel button of the payment method sheet to a
 * SelectDomesticPaymentMethodFragment, pairing each with a DebouncingOnClickListener through i.a,
 * and loads the tick drawable. unbind reverses this once, nulling the two row fields and the kept
 * views, and a second call throws IllegalStateException.
 */
package au.com.norrafen.connect.payments.create.domestic.details.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class SelectDomesticPaymentMethodFragment_ViewBinding implements Unbinder {
  private SelectDomesticPaymentMethodFragment target;

  /**
   * Kept only so unbind can pass each clickable view to i.a with a null listener.
   */
  private View viewFastPayment;

  private View viewOvernightPayment;

  private View viewCancel;

  @UiThread
  public SelectDomesticPaymentMethodFragment_ViewBinding(final SelectDomesticPaymentMethodFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_domestic_payment_method_fast_payment, "field 'mFastPaymentMethodView' and method 'onFastPaymentMethodSelected'");
    target.mFastPaymentMethodView = Utils.castView(view, R.id.select_domestic_payment_method_fast_payment, "field 'mFastPaymentMethodView'", TextView.class);
    viewFastPayment = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFastPaymentMethodSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_domestic_payment_method_overnight_payment, "field 'mOvernightPaymentMethodView' and method 'onOvernightPaymentMethodSelected'");
    target.mOvernightPaymentMethodView = Utils.castView(view, R.id.select_domestic_payment_method_overnight_payment, "field 'mOvernightPaymentMethodView'", TextView.class);
    viewOvernightPayment = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOvernightPaymentMethodSelected();
      }
    });
    // Cancel has a handler but no field on the fragment, so viewCancel is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelSelected'");
    viewCancel = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelSelected();
      }
    });

    Context context = source.getContext();
    // Fills the fragment's tick drawable through the source view's context; unbind leaves this
    // field set.
    target.mTickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_table_tick);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDomesticPaymentMethodFragment target = this.target;
    // The first unbind nulls target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFastPaymentMethodView = null;
    target.mOvernightPaymentMethodView = null;

    i.a(viewFastPayment, (View.OnClickListener) null);
    viewFastPayment = null;
    i.a(viewOvernightPayment, (View.OnClickListener) null);
    viewOvernightPayment = null;
    i.a(viewCancel, (View.OnClickListener) null);
    viewCancel = null;
  }
}
