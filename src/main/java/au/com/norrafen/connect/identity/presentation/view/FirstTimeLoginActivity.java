/*
 * Collects a login ID and hands it to LoginIdPresenter, acting as both the presenter's view and
 * its navigator. The submit button passes the input text to onLoginIdEntered. The presenter drives
 * the rest through the methods here: capping input length, showing an error snackbar, or calling
 * navigateWithLoginId to open the PIN screen with the ID. On each resume the field is focused and
 * the keyboard shown, and on pause the keyboard is hidden. Dependencies come from a
 * FirstTimeLoginComponent built on the app-wide component.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.identity.di.FirstTimeLoginComponent;
import au.com.norrafen.connect.identity.di.ViewDependencies;
import au.com.norrafen.connect.identity.loginpin.impl.LoginPinActivity;
import au.com.norrafen.connect.identity.presentation.auth.LoginIdPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibleEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Activity where the user enters their user ID to log in.
 */

public class FirstTimeLoginActivity extends BaseActivity<LoginIdPresenter> implements LoginIdPresenter.LoginIdNavigator, LoginIdPresenter.LoginIdView {

    @BindView(R.id.user_id_txt) NabAccessibleEditText userIdInput;
    @BindView(R.id.user_id_txt_wrapper) TextInputLayout userIdWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the Up arrow, whose android.R.id.home press finishes this activity in
        // onOptionsItemSelected; getSupportActionBar must be non-null at this point.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_time_login;
    }

    @Override
    protected void injectDependencies() {
        FirstTimeLoginComponent.builder()
                .applicationComponent(ConnectApplication.appComponent)
                .module(new ViewDependencies(this, this))
                .build()
                .injectFirstTimeLoginActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested before showKeyboard so the keyboard opens for this field each time
        // the screen comes back.
        userIdInput.requestFocus();
        AccessibilityUtils.focusView(userIdInput);
        showKeyboard(userIdInput);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(userIdInput);
    }

    @OnClick(R.id.submit_user_id_button) public void onLoginClick() {
         // Forwards the text exactly as typed, spaces included; any checking of it happens in the
         // presenter.
         getPresenter().onLoginIdEntered(userIdInput.getText().toString());
    }

    @Override
    public void setMaxLength(int maxLength) {
        // Replaces all existing input filters with a single LengthFilter, so any filter set by the
        // layout is dropped; with maxLength 8, typing stops after the eighth character.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        userIdInput.setFilters(filterArray);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here, and super is still called after finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateWithLoginId(String loginId) {
        startActivity(LoginPinActivity.createIntent(FirstTimeLoginActivity.this, loginId));
    }

    @Override
    public void showEmptyError() {
        // The snackbar is anchored to the screen root; whatever dismissed it, the ID field gets
        // focus back so the user can retype.
        SnackbarHelper.SnackbarBuilder builder =
                new SnackbarHelper.SnackbarBuilder(findViewById(R.id.first_time_login_root), settings, messageHelper)
                .withMessageRes(R.string.LOG001)
                .withCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        userIdInput.requestFocus();
                        AccessibilityUtils.focusView(userIdInput);
                    }
                });

        setSnackbar(builder.build());
    }

    @Override
    public void showLengthError() {
        // Built the same way as the empty-ID snackbar, with the same message resource and the same
        // refocus on dismiss.
        SnackbarHelper.SnackbarBuilder builder =
                new SnackbarHelper.SnackbarBuilder(findViewById(R.id.first_time_login_root), settings, messageHelper)
                        .withMessageRes(R.string.LOG001)
                        .withCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                userIdInput.requestFocus();
                                AccessibilityUtils.focusView(userIdInput);
                            }
                        });

        setSnackbar(builder.build());
    }
}
