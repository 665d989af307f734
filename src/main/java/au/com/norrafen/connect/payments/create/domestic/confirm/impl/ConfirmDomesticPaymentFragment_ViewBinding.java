/*
 * Connects ConfirmDomesticPaymentFragment to its inflated layout. The constructor looks up every
 * required view under source by id, stores each one in a fragment field, routes taps on the submit
 * button to onCreatePaymentClicked through a debouncing listener, and reads one padding dimension.
 * unbind reverses this: it nulls every view field, detaches the button listener and marks the
 * binding as cleared. A second unbind throws IllegalStateException. A missing view id, or a view
 * of the wrong type, makes the constructor throw, with the quoted field or method description in
 * the message.
 */
package au.com.norrafen.connect.payments.create.domestic.confirm.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;
import au.com.norrafen.nabcommonui.view.widget.NabTwoColumnLabelValueRow;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class ConfirmDomesticPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here is how unbind detects that the bindings
   * were already cleared.
   */
  private ConfirmDomesticPaymentFragment target;

  /**
   * The button has no fragment field, so this reference is kept only so that unbind can remove its
   * click listener.
   */
  private View submitButton;

  /**
   * Must run on the UI thread; source is the root view that every id below is searched under.
   */
  @UiThread
  public ConfirmDomesticPaymentFragment_ViewBinding(final ConfirmDomesticPaymentFragment target,
      View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the view is absent or is
    // not a ScrollView.
    target.mRootScrollView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootScrollView'", ScrollView.class);
    target.mBusinessErrorsLayout = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_business_errors_layout, "field 'mBusinessErrorsLayout'", LinearLayout.class);
    target.mAmountLayoutView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_amount, "field 'mAmountLayoutView'", NabTwoColumnLabelValueRow.class);
    target.mFromAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_from_account_name, "field 'mFromAccountNameTextView'", NabTextView.class);
    target.mFromAccountDetailsTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_from_account_details, "field 'mFromAccountDetailsTextView'", NabTextView.class);
    target.mToAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_to_account_name, "field 'mToAccountNameTextView'", NabTextView.class);
    target.mToAccountShortNameTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_to_account_short_name, "field 'mToAccountShortNameTextView'", NabTextView.class);
    target.mToAccountDetailsTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_to_account_details, "field 'mToAccountDetailsTextView'", NabTextView.class);
    target.mWhenLayoutView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_when, "field 'mWhenLayoutView'", NabTwoColumnLabelValueRow.class);
    target.mPaymentTypeLayoutView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_type, "field 'mPaymentTypeLayoutView'", NabTwoColumnLabelValueRow.class);
    target.mPayeeDescriptionLayoutView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_payee_description, "field 'mPayeeDescriptionLayoutView'", NabTwoColumnLabelValueRow.class);
    target.mSelfDescriptionLayoutView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_self_description, "field 'mSelfDescriptionLayoutView'", NabTwoColumnLabelValueRow.class);
    target.mDetailedDescriptionLayoutView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_detailed_description, "field 'mDetailedDescriptionLayoutView'", NabTwoColumnLabelValueRow.class);
    // The two payment-method containers are bound as plain ViewGroup, and the two payment-method
    // labels below as TextView.
    target.mPaymentMethodOskoLayout = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_payment_method_osko, "field 'mPaymentMethodOskoLayout'", ViewGroup.class);
    target.mPaymentMethodLayout = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_payment_method_layout, "field 'mPaymentMethodLayout'", ViewGroup.class);
    target.mPaymentMethodTypeTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_payment_method_type, "field 'mPaymentMethodTypeTextView'", TextView.class);
    target.mPaymentMethodDisclaimerTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_confirm_payment_method_disclaimer, "field 'mPaymentMethodDisclaimerTextView'", TextView.class);
    // Looked up as a plain View because only its click is needed; the description names the
    // handler method for the error message.
    submitButton =
        Utils.findRequiredView(source, R.id.domestic_payment_confirm_submit_button, "method 'onCreatePaymentClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-arms itself on the main
    // thread, so a fast double tap calls onCreatePaymentClicked once.
    i.a(submitButton, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePaymentClicked();
      }
      });
    // Resources come from source's own context, so the dimension matches that view's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels, rounding so that any nonzero
    // size gives at least 1 pixel.
    target.mSmallPadding = res.getDimensionPixelSize(R.dimen.extra_small_layout_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDomesticPaymentFragment target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.mRootScrollView = null;
    target.mBusinessErrorsLayout = null;
    target.mAmountLayoutView = null;
    target.mFromAccountNameTextView = null;
    target.mFromAccountDetailsTextView = null;
    target.mToAccountNameTextView = null;
    target.mToAccountShortNameTextView = null;
    target.mToAccountDetailsTextView = null;
    target.mWhenLayoutView = null;
    target.mPaymentTypeLayoutView = null;
    target.mPayeeDescriptionLayoutView = null;
    target.mSelfDescriptionLayoutView = null;
    target.mDetailedDescriptionLayoutView = null;
    target.mPaymentMethodOskoLayout = null;
    target.mPaymentMethodLayout = null;
    target.mPaymentMethodTypeTextView = null;
    target.mPaymentMethodDisclaimerTextView = null;

    // The click listener is detached before the reference is dropped, so a tap after unbind no
    // longer reaches the fragment.
    i.a(submitButton, (View.OnClickListener)null);
    submitButton = null;
  }
}
