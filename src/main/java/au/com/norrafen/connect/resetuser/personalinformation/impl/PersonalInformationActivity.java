/*
 * Hosts the personal-details step of the user reset. It reads a date of birth and an email
 * address, hands them to the presenter, and shows whatever the presenter asks for: field errors,
 * the loading indicator, the failure alert or the success dialog. The auth token arrives as a
 * parcelable intent extra. Each of its fields is unmangled with pinMangler and pushed into the
 * model through the model updater. Presenter callbacks can arrive on the model's executor thread,
 * so each view method that touches widgets posts its work with runOnUiThread. The flow ends in
 * finishReset, which returns RESULT_OK to the caller.
 */
package au.com.norrafen.connect.resetuser.personalinformation.impl;

import android.content.Context;
import android.content.DialogInterface;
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
import au.com.norrafen.connect.resetuser.AuthTokenParcelable;
import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;
import au.com.norrafen.connect.resetuser.personalinformation.di.PersonalInformationComponent;
import au.com.norrafen.connect.resetuser.personalinformation.di.PersonalInformationInjector;
import au.com.norrafen.connect.resetuser.personalinformation.di.PersonalInformationModule;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.FormInputEditText;
import au.com.norrafen.securitysdk.PinMangler;

import kotlin.Unit;

import com.appdynamics.eumagent.runtime.i;

/**
 * Acts as both the view and the navigator for the presenter, so presenter calls such as
 * showResetSuccess and finishReset land in this class.
 */
public class PersonalInformationActivity extends MvpActivity<PersonalInformationContract.PersonalInformationPresenter, PersonalInformationContract.PersonalInformationModel, PersonalInformationInjector> implements PersonalInformationContract.PersonalInformationNavigator, PersonalInformationContract.PersonalInformationView {

    /**
     * Package-private so PersonalInformationActivityMembersInjector can assign it directly. It
     * must be set before deliverAuthToken runs, because every token field passes through it.
     */
    PinMangler pinMangler;


    /**
     * Bound in bindViews; submitDetails reads its text, and the date-of-birth error methods mark
     * it.
     */
    private FormInputEditText dateOfBirthInput;


    /**
     * Bound in bindViews; it supplies the email text and receives the email error.
     */
    private FormInputEditText emailAddressInput;

    /**
     * Builds the launch intent. The token must be in the mangled parcelable form, because
     * deliverAuthToken unmangles each field it reads.
     */
    public static Intent newIntent(@NonNull Context context, @NonNull AuthTokenParcelable token) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        // This key must match the one read in deliverAuthToken; otherwise the token is never found
        // and the model receives no auth token.
        intent.putExtra("key_auth_token", token);
        return intent;
    }

    /**
     * Hands deliverAuthToken to the base class as the updater, which is how the token from the
     * launching intent reaches the model.
     */
    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<PersonalInformationContract.PersonalInformationModel> createModelUpdater() {
        return this::deliverAuthToken;
    }

    private void deliverAuthToken(PersonalInformationContract.PersonalInformationModel model) {
        Intent intent = getIntent();
        AuthTokenParcelable token = intent.getParcelableExtra("key_auth_token");
        // With no extra the model keeps no token, and startReset in the model then reports a load
        // error instead of calling the service.
        if (token != null) {
            // The access token, token type, expiry and bearer token are unmangled unconditionally.
            // The refresh token, id token and idle timeout stay null when absent. Expiry and idle
            // timeout must unmangle to decimal digits or Long.parseLong throws
            // NumberFormatException; for example, an expiry that unmangles to "3600" becomes
            // 3600L.
            AuthToken authToken = new AuthToken(
                    pinMangler.unMangle(token.getAccessToken()),
                    pinMangler.unMangle(token.getTokenType()),
                    Long.parseLong(pinMangler.unMangle(token.getExpiresIn())),
                    token.getRefreshToken() != null ? pinMangler.unMangle(token.getRefreshToken()) : null,
                    token.getIdToken() != null ? pinMangler.unMangle(token.getIdToken()) : null,
                    token.getIdleTimeout() != null ? Long.valueOf(Long.parseLong(pinMangler.unMangle(token.getIdleTimeout()))) : null,
                    pinMangler.unMangle(token.getBearerToken()));

            model.setAuthToken(authToken);
        }
    }

    @NonNull
    @Override
    protected PersonalInformationInjector createComponent() {

        // Builds a fresh component on top of the application's shared app component each time the
        // base class asks for one.
        return PersonalInformationComponent.builder().appComponent(ConnectApplication.appComponent)
                .module(new PersonalInformationModule())
                .build();
    }

    @NonNull
    @Override
    protected PersonalInformationContract.PersonalInformationPresenter createPresenter(@NonNull PersonalInformationInjector component) {
        return component.getPresenter();
    }

    @Override
    protected void injectComponent(@NonNull PersonalInformationInjector component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_user_personal_information;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // onNextClicked is the handler given with the Next button; it does nothing but forward to
        // submitDetails.
        View nextButton = findViewById(R.id.reset_user_personal_information_button_next);
        i.a(nextButton, this::onNextClicked);

        // Both inputs are looked up here, so submitDetails and the error methods depend on
        // bindViews having already run.
        dateOfBirthInput = findViewById(R.id.reset_user_personal_information_form_input_edit_text_date_of_birth);
        emailAddressInput = findViewById(R.id.reset_user_personal_information_form_input_edit_text_email_address);
    }

    private void onNextClicked(View v) {
        submitDetails();
    }

    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);
        // getSupportActionBar returns null when the theme supplies no action bar; in that case the
        // up arrow is simply not enabled.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    private void showLoadingDialog() {
        super.showLoadingRes(R.string.loading);
    }


    /**
     * The presenter calls this from showLoading and onSubmitStarted. onSubmitStarted is reached
     * from the model's worker thread after a successful challenge, hence the runOnUiThread.
     */
    @Override
    public void onTitleSelected() {
        PersonalInformationActivity.this.runOnUiThread(() -> showLoadingDialog());
    }

    private void dismissLoadingOnUi() {
        super.dismissLoading();

    }

    /**
     * Overridden so the presenter can call it from any thread. dismissLoadingOnUi calls super
     * directly; calling this override there would post to the UI thread again and again.
     */
    @Override
    public void dismissLoading() {
        PersonalInformationActivity.this.runOnUiThread(() -> dismissLoadingOnUi());
    }

    /**
     * Called right after dismissLoading when the challenge or the answer submission fails; it
     * shows the failure alert on the UI thread.
     */
    @Override
    public void hideProgress() {
        PersonalInformationActivity.this.runOnUiThread(() -> buildAlertDialog());
    }

    /**
     * Pressing OK goes through the presenter's onContinueClicked to finishReset, so a failed reset
     * still closes the screen with RESULT_OK.
     */
    private void buildAlertDialog() {
        showAlert(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.REG022_title)
                .setContent(R.string.REG022)
                .setContentDescription(getString(R.string.REG022_accessibility))
                .setPositiveButton(R.string.button_ok_got_it)
                .setPositiveListener(this::onAlertOkClicked, true)
                .create());
    }



    /**
     * Both arguments are unused; i is the button index passed by DialogInterface.
     */
    private void onAlertOkClicked(DialogInterface dialogInterface, int i) {
        getPresenter().onContinueClicked();
    }

    /**
     * Reached when the date of birth fails the shape check in saveDetails; it marks the date field
     * with REG020 on the UI thread.
     */
    @Override
    public void showSuccess() {
        PersonalInformationActivity.this.runOnUiThread(() -> showDateOfBirthMissingOnUi());
    }

    /**
     * Puts the error text on the field and announces REG020_accessibility through the edit text
     * for screen-reader users.
     */
    private void showDateOfBirthMissingOnUi() {
        dateOfBirthInput.showErrorRes(R.string.REG020);
        accessibilityHelper.announceRes(dateOfBirthInput.getEditTextView(), R.string.REG020_accessibility, dateOfBirthInput.getEditTextView());
    }

    /**
     * Reached when the date of birth has the right shape but fails the date check; it shows REG024
     * on the date field.
     */
    @Override
    public void showError4() {
        PersonalInformationActivity.this.runOnUiThread(() -> showDateOfBirthInvalidOnUi());
    }

    private void showDateOfBirthInvalidOnUi() {
        dateOfBirthInput.showErrorRes(R.string.REG024);
        accessibilityHelper.announceRes(dateOfBirthInput.getEditTextView(), R.string.REG024, dateOfBirthInput.getEditTextView());
    }

    /**
     * Reached when the email fails isValidEmail; it shows REG021 on the email field. It can fire
     * in the same saveDetails call as a date error, so both fields can show errors at once.
     */
    @Override
    public void showTitleSelector() {
        PersonalInformationActivity.this.runOnUiThread(() -> showEmailAddressInvalidOnUi());
    }

    private void showEmailAddressInvalidOnUi() {
        emailAddressInput.showErrorRes(R.string.REG021);
        accessibilityHelper.announceRes(emailAddressInput.getEditTextView(), R.string.REG021, emailAddressInput.getEditTextView());
    }

    /**
     * Called by the presenter once the answers are accepted and loading has been dismissed.
     */
    @Override
    public void showResetSuccess() {
        PersonalInformationActivity.this.runOnUiThread(() -> showSuccessOnUi());
    }

    /**
     * Both the show listener and the dismiss listener call the presenter's onCancelClicked, which
     * ends in finishReset. The listener methods return null for their Kotlin Unit result.
     */
    private void showSuccessOnUi() {
            new DialogSpec.DialogSpecBuilder()
                    .withIcon(R.drawable.ic_success_outline)
                    .withTitle(getString(R.string.CT0158_title))
                    .addParagraph(getString(R.string.CT0158),getString(R.string.CT0158))
                    .withPrimaryButton(getString(R.string.CT0159))
                    .withOnShowListener(this::onSuccessDialogConfirmed)
                    .withDismissListener(this::onSuccessDialogCancelled)
                    .showIn(this);

    }

    private Unit onSuccessDialogConfirmed() {
        getPresenter().onCancelClicked();
        return null;
    }

    private Unit onSuccessDialogCancelled() {
        getPresenter().onCancelClicked();
        return null;
    }


    /**
     * Reports RESULT_OK whichever dialog led here, then closes the screen.
     */
    @Override
    public void finishReset() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sends the raw text of both fields and leaves all validation to saveDetails. Nothing is sent
     * while the presenter is still null.
     */
    private void submitDetails() {
        PersonalInformationContract.PersonalInformationPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.saveDetails(dateOfBirthInput.getText().toString(), emailAddressInput.getText().toString());
        }
    }
}
