/*
 * Asks for the current PIN before the device is deactivated and routes each outcome of that check.
 * The pin view passes entered digits to DeactivatePresenter through setPinListener. The presenter
 * answers through View2 and Navigator callbacks: showRetries for a wrong PIN with attempts left,
 * showPinError and showLocked for dialogs, and showDeactivated, showFailure, showResetUnavailable
 * and showResetConfirmation to leave for another screen. All callbacks except showRetries post
 * their work with runOnUiThread. The forgot-PIN link is made visible only without an active
 * session, and session tracking by the base class follows the same state.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.registration.presentation.widget.AlwaysReadyBackspaceEditText;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.connect.settings.injection.DaggerDeactivateDevicePinEntryComponent;
import au.com.norrafen.connect.settings.module.DevicePinHolder;
import au.com.norrafen.connect.settings.presentation.softtoken.DeactivatePresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

public class DeactivateDevicePinEntryActivity extends BaseSessionActivity<DeactivatePresenter>
        implements DeactivatePresenter.Navigator, DeactivatePresenter.View2 {

    @BindView(R.id.pin_view)
    IdentityPinView pinView;

    @BindView(R.id.pin_container)
    FrameLayout pinContainer;

    /**
     * Made visible in onCreate only when the presenter reports no active session.
     */
    @BindView(R.id.forgot_pin_link)
    TextView forgotPinLink;

    /**
     * Cached from pinView so the keyboard shown on resume is hidden from the same field on pause
     * and before dialogs.
     */
    private AlwaysReadyBackspaceEditText pinEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deactivate_device_pin_entry;
    }

    @Override
    protected void injectDependencies() {
        //@formatter:off
        DaggerDeactivateDevicePinEntryComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .module(new DevicePinHolder(this, this))
                .build()
                .inject(this);
        //@formatter:on
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Uses setPinListener, unlike the PIN change screens, together with the login PIN
        // accessibility string. Both pinView and the presenter must already be set by
        // super.onCreate.
        pinView.setPinListener(getPresenter(), R.string.login_pin_entry_accessibility);
        pinEditText = pinView.pinPlaceholderEditText;
        pinView.clearPin();
        // Focuses the pin view at creation; onResume then opens the keyboard on it.
        pinView.requestFocus();
        if (!getPresenter().isSessionActive()) {
            forgotPinLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after a dialog or a returned-from screen.
        showKeyboard(pinEditText);
        AccessibilityUtils.focusView(pinContainer);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(pinEditText);
    }

    @Override
    public void onDestroy() {
        // Reset before super.onDestroy while pinView is still set; the binding's unbind nulls it.
        pinView.reset();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up only finishes this screen; the item is still passed to super.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.forgot_pin_link)
    public void onForgotPinClicked() {
        // Nothing is opened here; the next step depends on which callback the presenter makes.
        getPresenter().onResetClicked();
    }

    @Override
    protected boolean isSessionTracked() {
        // A null presenter is treated as untracked rather than throwing.
        BasePresenter<DeactivatePresenter.View2, DeactivatePresenter.Navigator> presenter = getPresenter();
        return presenter != null && presenter.isSessionActive();
    }

    @Override
    public void showRetries(final Integer remainingAttempts) {

        // Clears the wrong entry before the message so the user retypes from empty.
        pinView.clearPin();

        //@formatter:off
        //noinspection ConstantConditions
        setSnackbar(
            new SnackbarHelper.SnackbarBuilder(
                    findViewById(R.id.deactivate_device_pin_entry_root),
                    settings,
                    messageHelper)
                 .withMessage(getResources().getQuantityString(R.plurals.LOG002, remainingAttempts, remainingAttempts))
                 .withCallback(new Snackbar.Callback() {
                     // On any dismissal, input focus and accessibility focus go back to the PIN
                     // entry.
                     @Override
                     public void onDismissed(Snackbar transientBottomBar, int event) {
                         // give focus to the pin entry
                         pinView.requestFocus();
                         AccessibilityUtils.focusView(pinContainer);
                     }
                 })
                 .build());
        //@formatter:on
    }

    @Override
    public void showPinError() {
        // Its dialog's OK button leads to the presenter's onContinue.
        runOnUiThread(() -> showLockedDialog());
    }

    private void showLockedDialog() {
        resetPinInput();
        // Same icon, title and LOG015 text as the reset dialog; only the button label and the
        // action differ.
        CustomAlertDialogBuilder dialogBuilder = new CustomAlertDialogBuilder(this).setIcon(
                                R.drawable.img_alert)
                                    .setTitle(R.string.LOG015_title)
                                    .setContent(R.string.LOG015)
                                    .setContentDescription(getString(R.string.LOG015))
                                    .setPositiveButton(R.string.button_ok_got_it)
                                    .setPositiveListener(
                                            (dialog, which) -> onLockedDialogOk(dialog, which),
                                            true);

        showDialog(dialogBuilder.create());
    }

    private void onLockedDialogOk(DialogInterface dialog, int which) {
        // The dialog and button index are ignored, and the presenter chooses the next step.
        getPresenter().onContinue();
    }

    @Override
    public void showLocked() {
        // Same wording as the locked dialog, but the button resets the user through onReset.
        runOnUiThread(() -> showResetDialog());
    }

    private void showResetDialog() {
        resetPinInput();
        CustomAlertDialogBuilder dialogBuilder = new CustomAlertDialogBuilder(this).setIcon(
                                R.drawable.img_alert)
                                    .setTitle(R.string.LOG015_title)
                                    .setContent(R.string.LOG015)
                                    .setContentDescription(getString(R.string.LOG015))
                                    .setPositiveButton(R.string.button_reset_user)
                                    .setPositiveListener(
                                            (dialog, which) -> onResetDialogConfirmed(dialog, which),
                                            true);

        showDialog(dialogBuilder.create());
    }

    private void onResetDialogConfirmed(DialogInterface dialog, int which) {
        getPresenter().onReset();
    }

    /**
     * Shared by both dialogs. It hides the keyboard and dismisses a snackbar still on screen, such
     * as a showRetries message, before the dialog opens; snackbar is null when none was set.
     */
    private void resetPinInput() {
        hideKeyboard(pinEditText);
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    private void navigateToForgotPin() {
        Intent intent = new Intent(this, ForgotPinActivity.class);
        startActivity(intent);
    }

    @Override
    public void showResetUnavailable() {
        // When reset isn't available, the user is sent to ForgotPinActivity instead, on top of
        // this screen.
        runOnUiThread(() -> navigateToForgotPin());
    }

    private void navigateToResetUser() {
        Intent intent = new Intent(this, ResetUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void showResetConfirmation() {
        // Opens ResetUserActivity on top of this screen without clearing the stack.
        runOnUiThread(() -> navigateToResetUser());
    }

    @Override
    public void showDeactivated() {
        runOnUiThread(() -> navigateToIntroduction());
    }

    private void navigateToIntroduction() {
        Intent intent = new Intent(this, IntroductionActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task, so IntroductionActivity becomes its
        // only activity and Back cannot return to this flow after deactivation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showFailure() {
        runOnUiThread(() -> navigateToUserOptions());
    }

    private void navigateToUserOptions() {
        Intent intent = new Intent(this, UserOptionsActivity.class);
        // A failure also rebuilds the task, with UserOptionsActivity as its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
