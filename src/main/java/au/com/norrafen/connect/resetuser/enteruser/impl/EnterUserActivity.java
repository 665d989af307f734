/*
 * Hosts the screen where a user id is typed to start an OTP challenge, building a Dagger component
 * and presenter and wiring the input and two buttons to that presenter. The tooltip button asks
 * the presenter to show an information dialog. The next button hands the typed text to the
 * presenter, which checks it and starts the model's request. Model callbacks for success and error
 * fire on the executor thread, so every public view method moves its work onto the UI thread
 * before touching dialogs or the input. Once a challenge is ready, it launches TwoFaActivity with
 * request code 0 and passes an OK result from there back to its own caller.
 */
package au.com.norrafen.connect.resetuser.enteruser.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.ui.DialogSpec;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract;
import au.com.norrafen.connect.resetuser.enteruser.injection.DaggerEnterUserComponent;
import au.com.norrafen.connect.resetuser.enteruser.injection.EnterUserGraph;
import au.com.norrafen.connect.resetuser.enteruser.injection.EnterUserModule;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaActivity;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;

import com.appdynamics.eumagent.runtime.i;

/**
 * Implements both the view and the interactor contracts, so the same activity receives display
 * callbacks and the submitRequest navigation call.
 */
public class EnterUserActivity extends MvpActivity
        implements EnterUserContract.EnterUserInteractor, EnterUserContract.EnterUserView {

    /**
     * Set in bindViews and later read when submitting, when showing the REG017 error and when
     * relaunching two-factor, so those paths depend on bindViews having run first.
     */
    private FormInputEditText userIdInput;

    @Override
    protected void injectComponent(@NonNull Object component) {
        // The component must be the EnterUserGraph returned by createComponent; any other object
        // fails the cast.
        attachPresenter((EnterUserGraph) component);
    }

    @Override
    protected @NonNull MvpContracts.Presenter createPresenter(@NonNull Object component) {
        return createPresenter((EnterUserGraph) component);
    }

    @Override
    protected @NonNull Object createComponent() {
        return buildModel();
    }

    /**
     * Combines the application-wide appComponent with a fresh EnterUserModule, so
     * ConnectApplication.appComponent must already be set when this activity builds its component.
     */
    protected @NonNull EnterUserGraph buildModel() {
        return DaggerEnterUserComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .enterUserModule(new EnterUserModule())
                .build();
    }

    protected @NonNull EnterUserContract.EnterUserPresenter createPresenter(@NonNull EnterUserGraph component) {
        // The presenter comes from the graph rather than being constructed here, so its model and
        // dependencies are whatever the module provides.
        return component.presenter();
    }

    protected void attachPresenter(@NonNull EnterUserGraph component) {
        component.inject(this);
    }

    @Override
    protected void bindViews() {
        // The base class binds its own views before this screen's views are looked up.
        super.bindViews();
        userIdInput = findViewById(R.id.user_id_form_input);
        i.a(findViewById(R.id.gel_tooltip_view_layout), view -> onTooltipClick(view));
        i.a(findViewById(R.id.next_enter_id_button), view -> onNextClick(view));
    }

    /**
     * The view argument is ignored; only the tap matters.
     */
    private void onTooltipClick(View v) {
        requestTooltip();
    }

    private void onNextClick(View v) {
        submitUserId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_user_enter_user;
    }

    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Both flags are applied only when an action bar exists; without one the screen simply
            // has no up affordance.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the code both startTwoFa and navigateToTwoFaWithUserId use, so only
        // TwoFaActivity results are handled; any other request code or any other result code
        // leaves this screen open unchanged.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case RESULT_OK:
                        // The OK result is forwarded to whoever started this activity before it
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    // restart the two-factor step with only the entered user id
                    case 5:
                        navigateToTwoFaWithUserId();
                        break;
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Despite the name, this shows the CT0147/CT0148 information dialog rather than a progress
        // indicator; it is reached from the tooltip button through presenter.submit.
        runOnUiThread(() -> buildInfoDialog());
    }

    private void buildInfoDialog() {
        new DialogSpec.DialogSpecBuilder()
                .withTitle(getString(R.string.CT0147_title))
                .addParagraph(getString(R.string.CT0147), getString(R.string.CT0147_accessibility))
                .addParagraph(getString(R.string.CT0148), getString(R.string.CT0148))
                .withPrimaryButton(getString(R.string.button_ok_got_it))
                .showIn(this);
    }

    private void showLoadingIndicator() {
        super.showLoadingRes(R.string.loading);
    }

    @Override
    public void showBusy() {
        // Shows the progress indicator while the model is BUSY.
        runOnUiThread(() -> showLoadingIndicator());
    }

    private void hideLoadingIndicator() {
        super.dismissLoading();
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(() -> hideLoadingIndicator());
    }

    @Override
    public void showSuccess() {
        // Shows the REG022 alert; the presenter calls this from onHelp when the model ends in the
        // error state.
        runOnUiThread(() -> buildErrorDialog());
    }

    private void buildErrorDialog() {
        CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(this);
        showAlert(builder.setIcon(R.drawable.img_alert)
                .setTitle(R.string.REG022_title)
                .setContent(R.string.REG022)
                .setContentDescription(getString(R.string.REG022_accessibility))
                .setPositiveButton(R.string.button_ok_got_it)
                .setCancelable(true)
                .create());
    }

    @Override
    public void showFailure() {
        // Used when the typed text is empty or blank; it marks the input with REG017 and announces
        // the same message for accessibility.
        runOnUiThread(() -> showInvalidUserIdError());
    }

    private void showInvalidUserIdError() {
        userIdInput.showError(getString(R.string.REG017));
        dialogHelper.announceRes(userIdInput.getEditTextView(), R.string.REG017, userIdInput.getEditTextView());
    }

    @Override
    public void submitRequest(String destination, String userId, String txnId, long expiresAt) {
        // Called with the model's destination, user id, transaction id and expiry once a challenge
        // succeeds, and this can be on the executor thread.
        runOnUiThread(() -> startTwoFa(destination, userId, txnId, expiresAt));
    }

    private void startTwoFa(String destination, String userId, String txnId, long expiresAt) {
        startActivityForResult(TwoFaActivity.createIntent(this, destination, userId, txnId, expiresAt), 0);
    }

    private void navigateToTwoFaWithUserId() {
        // Uses the input's current text, not the username stored in the model.
        startActivityForResult(TwoFaActivity.createResendIntent(this, userIdInput.getText().toString()), 0);
    }

    private void requestTooltip() {
        EnterUserContract.EnterUserPresenter presenter = (EnterUserContract.EnterUserPresenter) getPresenter();

        // The presenter can be null when none is attached, in which case the tap is ignored.
        if (presenter != null) {
            presenter.submit();
        }
    }

    private void submitUserId() {
        EnterUserContract.EnterUserPresenter presenter = (EnterUserContract.EnterUserPresenter) getPresenter();

        if (presenter != null) {
            // setError does the checking: it stores a non-blank id and starts the request, or
            // reports a failure back to this view.
            presenter.setError(userIdInput.getText().toString());
        }
    }
}
