/*
 * Connects SelectPaymentTypeFragment to its inflated layout: the constructor looks up the two
 * payment buttons and the messages panel, writes them into the fragment's fields, attaches click
 * listeners that call the fragment's click methods, and reads the padding dimension. unbind
 * reverses this and may run only once per binding.
 */
package au.com.norrafen.connect.payments.create.selecttype.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class SelectPaymentTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SelectPaymentTypeFragment target;

  /**
   * Own copies of the button references, kept so unbind can still detach listeners after clearing
   * the fragment's fields.
   */
  private View linkedAccountTransferPaymentButton;

  private View domesticPaymentButton;

  @UiThread
  public SelectPaymentTypeFragment_ViewBinding(final SelectPaymentTypeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed id surfaces as an error at bind time.
    view = Utils.findRequiredView(source, R.id.create_payment_btn_create_linked_account_transfer_payment, "field 'btnCreateLinkedAccountTransferPayment' and method 'onCreateLinkedAccountTransferPaymentClicked'");
    target.btnCreateLinkedAccountTransferPayment = view;
    linkedAccountTransferPaymentButton = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls the handler once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateLinkedAccountTransferPaymentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_payment_btn_create_domestic_payment, "field 'btnCreateDomesticPayment' and method 'onCreateDomesticPaymentClicked'");
    target.btnCreateDomesticPayment = view;
    domesticPaymentButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreateDomesticPaymentClicked();
      }
    });
    target.mMessagesPanelView = Utils.findRequiredViewAsType(source, R.id.select_payment_inline_messages, "field 'mMessagesPanelView'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSmallPadding = res.getDimensionPixelSize(R.dimen.extra_small_layout_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPaymentTypeFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateLinkedAccountTransferPayment = null;
    target.btnCreateDomesticPayment = null;
    target.mMessagesPanelView = null;

    // Listeners are detached through the saved references, since the fragment's fields are already
    // null.
    i.a(linkedAccountTransferPaymentButton, (View.OnClickListener) null);
    linkedAccountTransferPaymentButton = null;
    i.a(domesticPaymentButton, (View.OnClickListener) null);
    domesticPaymentButton = null;
  }
}
