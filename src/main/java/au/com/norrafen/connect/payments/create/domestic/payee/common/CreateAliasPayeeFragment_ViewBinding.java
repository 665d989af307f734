/*
 * ButterKnife view binding for CreateAliasPayeeFragment. The constructor finds each required view
 * under the source layout and stores it on the fragment. It wires the continue button to
 * onContinueClicked through a debounced listener and reads one margin from resources. unbind
 * clears the same fields and the click handler, and it may run only once per binding.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.i;

public class CreateAliasPayeeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private CreateAliasPayeeFragment target;

    /**
     * Kept so that unbind can remove the click handler after the fragment's field is cleared.
     */
    private View continueButtonView;

    @UiThread
    public CreateAliasPayeeFragment_ViewBinding(final CreateAliasPayeeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.txt_create_alias_payee_details_title, "field 'mTitleTextView'", NabTextView.class);
        target.mFormInputAlias = Utils.findRequiredViewAsType(source, R.id.create_payee_alias_input, "field 'mFormInputAlias'", FormInputEditText.class);
        // The description names both the field and the click method, so a missing button is
        // reported against both.
        View view = Utils.findRequiredView(source, R.id.create_payee_btn_continue, "field 'mContinueButton' and method 'onContinueClicked'");
        target.mContinueButton = Utils.castView(view, R.id.create_payee_btn_continue, "field 'mContinueButton'", Button.class);
        continueButtonView = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
        // a quick double tap calls onContinueClicked once.
        i.a(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClicked();
            }
        });
        target.mAliasDetailsLayout = Utils.findRequiredView(source, R.id.create_payee_alias_details_layout, "field 'mAliasDetailsLayout'");
        target.mAliasNotFoundLayout = Utils.findRequiredView(source, R.id.create_payee_alias_not_found_layout, "field 'mAliasNotFoundLayout'");
        target.mAliasIdTextView = Utils.findRequiredViewAsType(source, R.id.create_payee_alias_id, "field 'mAliasIdTextView'", NabTextView.class);
        target.mAliasShortNameTextView = Utils.findRequiredViewAsType(source, R.id.create_payee_alias_short_name, "field 'mAliasShortNameTextView'", NabTextView.class);
        target.mFormInputNickname = Utils.findRequiredViewAsType(source, R.id.create_payee_account_nick_name_input, "field 'mFormInputNickname'", FormInputEditText.class);
        target.mSavePayeeSwitchLayout = Utils.findRequiredView(source, R.id.create_payee_save_switch_layout, "field 'mSavePayeeSwitchLayout'");
        target.mNicknameLayout = Utils.findRequiredViewAsType(source, R.id.create_payee_nickname_layout, "field 'mNicknameLayout'", CardView.class);
        target.mSavePayeeSwitch = Utils.findRequiredViewAsType(source, R.id.create_payee_save_switch, "field 'mSavePayeeSwitch'", SwitchCompat.class);
        target.mBusinessErrorsLayout = Utils.findRequiredViewAsType(source, R.id.create_payee_business_errors_layout, "field 'mBusinessErrorsLayout'", LinearLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The margin is read once at bind time as a pixel size from the dimension resource.
        target.mErrorLayoutMargin = res.getDimensionPixelSize(R.dimen.standard_vertical_inset);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateAliasPayeeFragment target = this.target;
        // A second unbind throws instead of failing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind hits the check above.
        this.target = null;

        target.mTitleTextView = null;
        target.mFormInputAlias = null;
        target.mContinueButton = null;
        target.mAliasDetailsLayout = null;
        target.mAliasNotFoundLayout = null;
        target.mAliasIdTextView = null;
        target.mAliasShortNameTextView = null;
        target.mFormInputNickname = null;
        target.mSavePayeeSwitchLayout = null;
        target.mNicknameLayout = null;
        target.mSavePayeeSwitch = null;
        target.mBusinessErrorsLayout = null;

        // A null listener is passed for the continue button so that it no longer refers to the
        // fragment.
        i.a(continueButtonView, (View.OnClickListener) null);
        continueButtonView = null;
    }
}
