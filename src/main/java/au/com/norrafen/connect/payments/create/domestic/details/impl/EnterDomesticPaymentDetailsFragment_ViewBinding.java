/*
 * Binds the views of the domestic payment details layout to fields of an
 * EnterDomesticPaymentDetailsFragment and routes taps to its handler methods. The constructor
 * looks up each view by id inside source, casts it to the field's type, and for the clickable ones
 * keeps the view in a private field and passes it to i.a together with a DebouncingOnClickListener
 * that calls the fragment. It also reads two padding dimensions as pixels. unbind can succeed
 * once: it nulls the fragment's view fields, passes each kept view to i.a with a null listener and
 * drops its own references, and a second call throws.
 */
package au.com.norrafen.connect.payments.create.domestic.details.impl;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class EnterDomesticPaymentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private EnterDomesticPaymentDetailsFragment target;

  /**
   * This and the five view fields below are kept only so unbind can pass each clickable view to
   * i.a with a null listener.
   */
  private View viewFromAccountContainer;

  private View viewPayWhen;

  private View viewNext;

  private View viewToAccountContainer;

  private View viewFeesInfo;

  private View viewSelectToAccount;

  @UiThread
  public EnterDomesticPaymentDetailsFragment_ViewBinding(final EnterDomesticPaymentDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, using this description in the
    // message, so every id in this constructor must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.domestic_payment_details_container_from_account, "field 'mFromAccountContainer' and method 'onReselectFromAccountClicked'");
    // castView checks the found view is a ViewGroup; the same view object is then stored both on
    // the fragment and in viewFromAccountContainer.
    target.mFromAccountContainer = Utils.castView(view, R.id.domestic_payment_details_container_from_account, "field 'mFromAccountContainer'", ViewGroup.class);
    viewFromAccountContainer = view;
    // The DebouncingOnClickListener suppresses a repeat tap that arrives before it has re-enabled
    // itself, so a quick double tap calls onReselectFromAccountClicked once.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReselectFromAccountClicked();
      }
    });
    target.mFromAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_txt_from_account_name, "field 'mFromAccountNameTextView'", TextView.class);
    target.mFromAccountIdTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_txt_from_account_id, "field 'mFromAccountIdTextView'", TextView.class);
    // Looked up without a type argument, so any kind of View is accepted at this id.
    target.mFromAvailableBalanceLayout = Utils.findRequiredView(source, R.id.domestic_payment_details_layout_from_available_balance, "field 'mFromAvailableBalanceLayout'");
    target.mFromAvailableBalanceTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_txt_from_available_balance, "field 'mFromAvailableBalanceTextView'", TextView.class);
    // Same look-up, cast and listener sequence as the from-account container, here calling
    // onReselectToAccountClicked.
    view = Utils.findRequiredView(source, R.id.domestic_payment_details_container_to_account, "field 'mToAccountContainer' and method 'onReselectToAccountClicked'");
    target.mToAccountContainer = Utils.castView(view, R.id.domestic_payment_details_container_to_account, "field 'mToAccountContainer'", ViewGroup.class);
    viewToAccountContainer = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReselectToAccountClicked();
      }
    });
    target.mToAccountNameTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_txt_to_account_name, "field 'mToAccountNameTextView'", TextView.class);
    target.mToAccountIdTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_txt_to_account_id, "field 'mToAccountIdTextView'", TextView.class);
    target.mToAccountDetailsTextView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_txt_to_account_details, "field 'mToAccountDetailsTextView'", TextView.class);
    // Both the not-selected and selected to-account containers are bound; this class never changes
    // their visibility.
    target.mContainerToAccountNotSelected = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_container_to_account_not_selected, "field 'mContainerToAccountNotSelected'", ViewGroup.class);
    target.mContainerToAccountSelected = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_container_to_account_selected, "field 'mContainerToAccountSelected'", ViewGroup.class);
    // The three description inputs and the amount input are cast to FormInputEditText, so the
    // layout must use that widget or a subclass at these ids or the cast throws.
    target.mPayeeDescriptionInputField = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_form_input_payee_description, "field 'mPayeeDescriptionInputField'", FormInputEditText.class);
    target.mSelfDescriptionInputField = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_form_input_self_description, "field 'mSelfDescriptionInputField'", FormInputEditText.class);
    target.mDetailedDescriptionInputField = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_form_input_detailed_description, "field 'mDetailedDescriptionInputField'", FormInputEditText.class);
    target.mDetailedDescriptionWarning = Utils.findRequiredViewAsType(source, R.id.domestic_payment_detailed_description_warning, "field 'mDetailedDescriptionWarning'", ViewGroup.class);
    target.mAmountInputField = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_form_input_amount, "field 'mAmountInputField'", FormInputEditText.class);
    // Although the id is a button id, the view is cast to ViewGroup, so the pay-when control must
    // be a container in the layout.
    view = Utils.findRequiredView(source, R.id.domestic_payment_details_btn_pay_when, "field 'mContainerPayWhen' and method 'onSelectPayWhenClicked'");
    target.mContainerPayWhen = Utils.castView(view, R.id.domestic_payment_details_btn_pay_when, "field 'mContainerPayWhen'", ViewGroup.class);
    viewPayWhen = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectPayWhenClicked();
      }
    });
    target.mTxtPayWhen = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_txt_pay_when, "field 'mTxtPayWhen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.domestic_payment_details_btn_next, "field 'mNextButton' and method 'onCreatePaymentClicked'");
    target.mNextButton = Utils.castView(view, R.id.domestic_payment_details_btn_next, "field 'mNextButton'", Button.class);
    viewNext = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike every other handler here, onCreatePaymentClicked receives the tapped view itself.
        target.onCreatePaymentClicked(v);
      }
    });
    target.mBusinessErrorsLayout = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_business_errors_layout, "field 'mBusinessErrorsLayout'", LinearLayout.class);
    target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.content_scroll_view, "field 'mContentScrollView'", ScrollView.class);
    target.mPaymentMethodSelectorLayout = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_payment_method_selector, "field 'mPaymentMethodSelectorLayout'", ViewGroup.class);
    target.mPaymentMethodSelectorValue = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_payment_method_value, "field 'mPaymentMethodSelectorValue'", TextView.class);
    target.mPaymentMethodSelectorChevron = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_payment_method_checvron, "field 'mPaymentMethodSelectorChevron'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.domestic_payment_details_payment_method_fees_info, "field 'mPaymentMethodFeesInfo' and method 'onViewPaymentMethodFeesClicked'");
    target.mPaymentMethodFeesInfo = Utils.castView(view, R.id.domestic_payment_details_payment_method_fees_info, "field 'mPaymentMethodFeesInfo'", NabTextView.class);
    viewFeesInfo = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPaymentMethodFeesClicked();
      }
    });
    target.mDetailedDescriptionDisclaimerView = Utils.findRequiredViewAsType(source, R.id.domestic_payment_details_detailed_description_disclaimer, "field 'mDetailedDescriptionDisclaimerView'", TextView.class);
    // This view has a click handler but no field on the fragment, so viewSelectToAccount is the
    // only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.domestic_payment_details_btn_select_to_account, "method 'onSelectToAccountClicked'");
    viewSelectToAccount = view;
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectToAccountClicked();
      }
    });
    // Dimensions are resolved through the source view's context; getDimensionPixelSize converts
    // them to whole pixels for the screen density, e.g. 4dp at a density of 2.75 gives 11.
    Resources res = source.getContext().getResources();
    target.mSmallPadding = res.getDimensionPixelSize(R.dimen.extra_small_layout_padding);
    target.mMediumPadding = res.getDimensionPixelSize(R.dimen.medium_layout_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets the fragment's fields be cleared after this.target has been nulled.
    EnterDomesticPaymentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment no longer holds any bound view after this block; mSmallPadding and
    // mMediumPadding are plain pixel values and are left as they are.
    target.mFromAccountContainer = null;
    target.mFromAccountNameTextView = null;
    target.mFromAccountIdTextView = null;
    target.mFromAvailableBalanceLayout = null;
    target.mFromAvailableBalanceTextView = null;
    target.mToAccountContainer = null;
    target.mToAccountNameTextView = null;
    target.mToAccountIdTextView = null;
    target.mToAccountDetailsTextView = null;
    target.mContainerToAccountNotSelected = null;
    target.mContainerToAccountSelected = null;
    target.mPayeeDescriptionInputField = null;
    target.mSelfDescriptionInputField = null;
    target.mDetailedDescriptionInputField = null;
    target.mDetailedDescriptionWarning = null;
    target.mAmountInputField = null;
    target.mContainerPayWhen = null;
    target.mTxtPayWhen = null;
    target.mNextButton = null;
    target.mBusinessErrorsLayout = null;
    target.mContentScrollView = null;
    target.mPaymentMethodSelectorLayout = null;
    target.mPaymentMethodSelectorValue = null;
    target.mPaymentMethodSelectorChevron = null;
    target.mPaymentMethodFeesInfo = null;
    target.mDetailedDescriptionDisclaimerView = null;

    // Each kept view is passed to i.a with a null listener before its reference is dropped,
    // undoing the pairing made in the constructor.
    i.a(viewFromAccountContainer, (View.OnClickListener) null);
    viewFromAccountContainer = null;
    i.a(viewToAccountContainer, (View.OnClickListener) null);
    viewToAccountContainer = null;
    i.a(viewPayWhen, (View.OnClickListener) null);
    viewPayWhen = null;
    i.a(viewNext, (View.OnClickListener) null);
    viewNext = null;
    i.a(viewFeesInfo, (View.OnClickListener) null);
    viewFeesInfo = null;
    i.a(viewSelectToAccount, (View.OnClickListener) null);
    viewSelectToAccount = null;
  }
}
