/*
 * Binds the payee fragment's fields to views in an inflated layout. Each field is found by id and
 * cast to its widget type. The continue button gets a debounced click listener that calls
 * onContinueClicked, and mErrorLayoutMargin is read from a dimension resource. unbind reverses
 * this: it nulls every view field and clears the button's listener. Setting target to null makes
 * the binding usable for a single unbind only.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class DomesticPaymentCreatePayeeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that marks the binding as cleared.
   */
  private DomesticPaymentCreatePayeeFragment target;

  /**
   * Kept so unbind can clear the click listener after the fragment's own button field has been
   * nulled.
   */
  private View continueButtonView;

  @UiThread
  public DomesticPaymentCreatePayeeFragment_ViewBinding(final DomesticPaymentCreatePayeeFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or, for the typed ones, if
    // the view has the wrong type.
    target.mContentView = Utils.findRequiredView(source, R.id.create_domestic_payee_content_scroll_view, "field 'mContentView'");
    target.mFormInputAccountName = Utils.findRequiredViewAsType(source, R.id.create_payee_account_name_input, "field 'mFormInputAccountName'", FormInputEditText.class);
    target.mFormInputAccountBsb = Utils.findRequiredViewAsType(source, R.id.create_payee_account_bsb_input, "field 'mFormInputAccountBsb'", FormInputEditText.class);
    target.mFormInputAccountNumber = Utils.findRequiredViewAsType(source, R.id.create_payee_account_number_input, "field 'mFormInputAccountNumber'", FormInputEditText.class);
    target.mFormInputNickname = Utils.findRequiredViewAsType(source, R.id.create_payee_account_nick_name_input, "field 'mFormInputNickname'", FormInputEditText.class);
    target.mSavePayeeSwitchLayout = Utils.findRequiredView(source, R.id.create_payee_save_switch_layout, "field 'mSavePayeeSwitchLayout'");
    target.mNicknameLayout = Utils.findRequiredViewAsType(source, R.id.create_payee_nickname_layout, "field 'mNicknameLayout'", CardView.class);
    target.mSavePayeeSwitch = Utils.findRequiredViewAsType(source, R.id.create_payee_save_switch, "field 'mSavePayeeSwitch'", SwitchCompat.class);
    target.mBusinessErrorsLayout = Utils.findRequiredViewAsType(source, R.id.create_payee_business_errors_layout, "field 'mBusinessErrorsLayout'", LinearLayout.class);
    // The button is found once as a plain View, then cast for the field and also kept in
    // continueButtonView.
    view = Utils.findRequiredView(source, R.id.create_payee_btn_continue, "field 'mContinueButton' and method 'onContinueClicked'");
    target.mContinueButton = Utils.castView(view, R.id.create_payee_btn_continue, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    // A repeated tap that arrives before the debouncing listener re-enables itself is dropped, so
    // onContinueClicked does not run twice for one quick double tap.
    i.a(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar_searching, "field 'mProgressBar'");
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'mBankName'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();

    // getDimensionPixelSize converts the dimension to whole pixels.
    target.mErrorLayoutMargin = res.getDimensionPixelSize(R.dimen.standard_vertical_inset);
  }

  @Override
  @CallSuper
  public void unbind() {
    DomesticPaymentCreatePayeeFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mFormInputAccountName = null;
    target.mFormInputAccountBsb = null;
    target.mFormInputAccountNumber = null;
    target.mFormInputNickname = null;
    target.mSavePayeeSwitchLayout = null;
    target.mNicknameLayout = null;
    target.mSavePayeeSwitch = null;
    target.mBusinessErrorsLayout = null;
    target.mContinueButton = null;
    target.mProgressBar = null;
    target.mBankName = null;

    // continueButtonView is passed to i.a with a null listener, the same call that attached the
    // click handler, and then the reference is dropped.
    i.a(continueButtonView, (View.OnClickListener) null);
    continueButtonView = null;
  }
}
