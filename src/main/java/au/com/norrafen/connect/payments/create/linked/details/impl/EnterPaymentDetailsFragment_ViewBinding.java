/*
 * Binds an EnterPaymentDetailsFragment to its inflated layout. The constructor looks up each
 * required view in source by resource id, checks its type, stores it in the fragment's fields, and
 * attaches click handlers to five views that forward to the fragment's methods. It also reads one
 * dimension resource into the fragment. unbind reverses this: it nulls the fragment's view fields
 * and passes a null listener for each clickable view. It must run after the constructor and at
 * most once per binding.
 */
package au.com.norrafen.connect.payments.create.linked.details.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.MessagePanelView;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class EnterPaymentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as released, so
   * a second unbind throws.
   */
  private EnterPaymentDetailsFragment target;

  /**
   * These five fields keep the clickable views so unbind can still reach them after the fragment's
   * own references are nulled. selectToAccountButton and submitPaymentButton have no matching
   * fragment field at all.
   */
  private View fromAccountContainerView;

  private View toAccountContainerView;

  private View payWhenContainerView;

  private View selectToAccountButton;

  private View submitPaymentButton;

  @UiThread
  public EnterPaymentDetailsFragment_ViewBinding(final EnterPaymentDetailsFragment target,
      View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from source, and the quoted string names
    // the field or method in that error. A layout missing any of these views therefore fails here,
    // at bind time, rather than on first use.
    target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scroll_view, "field 'mContentScrollView'", ScrollView.class);
    View view;
    // Views that both fill a field and take clicks are looked up once as a plain View. They are
    // then cast to ViewGroup for the fragment field, while the uncast View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.create_linked_account_transfer_payment_details_container_from_account, "field 'mFromAccountContainer' and method 'onReselectFromAccountClicked'");
    target.mFromAccountContainer = Utils.castView(view, R.id.create_linked_account_transfer_payment_details_container_from_account, "field 'mFromAccountContainer'", ViewGroup.class);
    fromAccountContainerView = view;
    // The debouncing listener ignores repeat taps until it re-enables itself on a later
    // main-thread post, so a quick double tap calls the handler once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReselectFromAccountClicked();
      }
    });
    target.mFromAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_from_account_name, "field 'mFromAccountNameTextView'", NabTextView.class);
    target.mFromAccountBsbTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_from_bsb, "field 'mFromAccountBsbTextView'", NabTextView.class);
    target.mFromAccountBsbLabelTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_from_bsb_label, "field 'mFromAccountBsbLabelTextView'", NabTextView.class);
    target.mFromAccountIdTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_from_account_id, "field 'mFromAccountIdTextView'", NabTextView.class);
    target.mFromAccountIdLabelTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_from_account_id_label, "field 'mFromAccountIdLabelTextView'", NabTextView.class);
    // The balance layout is stored as a plain View, with no type check, unlike its neighbours.
    target.mFromAvailableBalanceLayout = Utils.findRequiredView(source, R.id.layout_from_available_balance, "field 'mFromAvailableBalanceLayout'");
    target.mFromAvailableBalanceTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_from_available_balance, "field 'mFromAvailableBalanceTextView'", NabTextView.class);
    view = Utils.findRequiredView(source, R.id.create_linked_account_transfer_payment_details_container_to_account, "field 'mToAccountContainer' and method 'onReselectToAccountClicked'");
    target.mToAccountContainer = Utils.castView(view, R.id.create_linked_account_transfer_payment_details_container_to_account, "field 'mToAccountContainer'", ViewGroup.class);
    toAccountContainerView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReselectToAccountClicked();
      }
    });
    target.mToAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_to_account_name, "field 'mToAccountNameTextView'", NabTextView.class);
    target.mToAccountBsbTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_to_bsb, "field 'mToAccountBsbTextView'", NabTextView.class);
    target.mToAccountBsbLabelTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_to_bsb_label, "field 'mToAccountBsbLabelTextView'", NabTextView.class);
    target.mToAccountAccountIdTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_to_account_id, "field 'mToAccountAccountIdTextView'", NabTextView.class);
    target.mToAccountAccountIdLabelTextView = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_to_account_id_label, "field 'mToAccountAccountIdLabelTextView'", NabTextView.class);
    // Both the not-selected and the selected destination containers are bound, so each can be
    // reached from the fragment.
    target.mContainerToAccountNotSelected = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_container_to_account_not_selected, "field 'mContainerToAccountNotSelected'", ViewGroup.class);
    target.mContainerToAccountSelected = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_container_to_account_selected, "field 'mContainerToAccountSelected'", ViewGroup.class);
    // The amount and description inputs must be FormInputEditText in the layout, or the typed
    // lookup throws.
    target.mAmountInputField = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_form_input_amount, "field 'mAmountInputField'", FormInputEditText.class);
    target.mDescriptionInputField = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_form_input_description, "field 'mDescriptionInputField'", FormInputEditText.class);
    view = Utils.findRequiredView(source, R.id.create_linked_account_transfer_payment_details_btn_pay_when, "field 'mContainerPayWhen' and method 'onSelectPayWhenClicked'");
    target.mContainerPayWhen = Utils.castView(view, R.id.create_linked_account_transfer_payment_details_btn_pay_when, "field 'mContainerPayWhen'", ViewGroup.class);
    payWhenContainerView = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectPayWhenClicked();
      }
    });
    target.mTxtPayWhen = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_txt_pay_when, "field 'mTxtPayWhen'", TextView.class);
    target.mCashAdvanceWarning = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_cash_advance_warning, "field 'mCashAdvanceWarning'", MessagePanelView.class);
    target.mContainerErrors = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_container_errors, "field 'mContainerErrors'", LinearLayout.class);
    target.mContainerAlerts = Utils.findRequiredViewAsType(source, R.id.create_linked_account_transfer_payment_details_container_alerts, "field 'mContainerAlerts'", LinearLayout.class);
    // These two buttons take only clicks, so no fragment field is set; the View is kept solely so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.create_linked_account_transfer_payment_details_btn_select_to_account, "method 'onSelectToAccountClicked'");
    selectToAccountButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectToAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_linked_account_transfer_payment_details_btn_submit_payment, "method 'onSubmitPaymentClicked'");
    submitPaymentButton = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitPaymentClicked();
      }
    });
    // Converts the extra_small_layout_padding dimension to whole pixels for the current display
    // density, using source's context. Being an int rather than a view, it is left untouched by
    // unbind.
    target.mErrorAndAlertBottomMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.extra_small_layout_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // call sees null and throws instead of clearing twice.
    EnterPaymentDetailsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every view field the constructor set, so the fragment holds no view references after
    // unbind.
    target.mContentScrollView = null;
    target.mFromAccountContainer = null;
    target.mFromAccountNameTextView = null;
    target.mFromAccountBsbTextView = null;
    target.mFromAccountBsbLabelTextView = null;
    target.mFromAccountIdTextView = null;
    target.mFromAccountIdLabelTextView = null;
    target.mFromAvailableBalanceLayout = null;
    target.mFromAvailableBalanceTextView = null;
    target.mToAccountContainer = null;
    target.mToAccountNameTextView = null;
    target.mToAccountBsbTextView = null;
    target.mToAccountBsbLabelTextView = null;
    target.mToAccountAccountIdTextView = null;
    target.mToAccountAccountIdLabelTextView = null;
    target.mContainerToAccountNotSelected = null;
    target.mContainerToAccountSelected = null;
    target.mAmountInputField = null;
    target.mDescriptionInputField = null;
    target.mContainerPayWhen = null;
    target.mTxtPayWhen = null;
    target.mCashAdvanceWarning = null;
    target.mContainerErrors = null;
    target.mContainerAlerts = null;

    // Each retained clickable view is passed with a null listener and then dropped. The retained
    // fields are used because the fragment's fields were nulled above, and the two buttons never
    // had fragment fields.
    i.a(fromAccountContainerView, (View.OnClickListener) null);
    fromAccountContainerView = null;
    i.a(toAccountContainerView, (View.OnClickListener) null);
    toAccountContainerView = null;
    i.a(payWhenContainerView, (View.OnClickListener) null);
    payWhenContainerView = null;
    i.a(selectToAccountButton, (View.OnClickListener) null);
    selectToAccountButton = null;
    i.a(submitPaymentButton, (View.OnClickListener) null);
    submitPaymentButton = null;
  }
}
