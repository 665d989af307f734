/*
 * Collects the user's current PIN in an IdentityPinView and passes each entry to a
 * ConfirmResetPresenter, which Dagger builds with this activity as both its Navigator and its
 * View2. The presenter answers through the callbacks below. submitPin opens ChangePinActivity
 * carrying the PIN; the others show a retry count, a lockout dialog, the forgot-PIN screen, the
 * user options screen or the reset-user flow. The keyboard is shown on every resume and hidden on
 * every pause. The PIN field is cleared before most moves away, so it is empty on return.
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
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.help.presentation.view.ForgotPinActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.connect.registration.presentation.widget.AlwaysReadyBackspaceEditText;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.connect.settings.injection.DaggerEnterCurrentPinComponent;
import au.com.norrafen.connect.settings.module.EnterCurrentPinModule;
import au.com.norrafen.connect.settings.presentation.softtoken.ConfirmResetPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

public class EnterCurrentPinActivity extends BaseHelpActivity<ConfirmResetPresenter> implements ConfirmResetPresenter.Navigator, ConfirmResetPresenter.View2 {
    @BindView(R.id.pin_container)
    FrameLayout pinContainer;
    @BindView(R.id.pin_view)
    IdentityPinView pinView;
    @BindView(R.id.forgot_pin_link)
    TextView forgotPinLink;

    private AlwaysReadyBackspaceEditText pinEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The presenter is registered as the PIN listener, so entered digits go to it; the string
        // resource gives the field its accessibility text.
        pinView.setPinListener(getPresenter(), R.string.existing_pin_entry_accessibility);
        // Kept so the keyboard can be shown and hidden on that text field in onResume, onPause and
        // the lockout path.
        pinEditText = pinView.pinPlaceholderEditText;
        pinView.clearPin();
        pinView.requestFocus();
        // The forgot-PIN link is made visible only when no session is active; otherwise its
        // visibility is left as the layout sets it.
        if (!getPresenter().isSessionActive()) {
            forgotPinLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void injectDependencies() {
        // The module receives this activity twice, as the Navigator and as the View2 that the
        // presenter calls back.
        DaggerEnterCurrentPinComponent.builder()
                .initialize(ConnectApplication.appComponent)
                .enterCurrentPinModule(new EnterCurrentPinModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_current_pin;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from ChangePinActivity brings the keyboard back;
        // accessibility focus then moves to the PIN container.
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
        // The PIN view is reset before super.onDestroy, while the field still holds it; the
        // binding's unbind sets pinView to null.
        pinView.reset();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, but the item still goes to super and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.forgot_pin_link)
    public void onForgotPinClicked() {
        getPresenter().onResetClicked();
    }

    @Override
    public void submitPin(String pin) {
        // Cleared first so the field is empty if the user comes back from ChangePinActivity.
        pinView.clearPin();

        final Intent intent = new Intent(this, ChangePinActivity.class);
        // The entered PIN reaches ChangePinActivity under the "old_pin_data" extra.
        intent.putExtra("old_pin_data", pin);
        startActivity(intent);
    }

    @Override
    public void showNotAllowed() {
        pinView.clearPin();
        hideKeyboard(pinEditText);

        final Intent intent = new Intent(this, ForgotPinActivity.class);
        startActivity(intent);
    }

    @Override
    public void showDeactivated() {
        // Posted with runOnUiThread, so the call may come from any thread; showResetConfirmation
        // and showPinError do the same.
        runOnUiThread(this::navigateToUserOptions);
    }

    private void navigateToUserOptions() {
        final Intent intent = new Intent(this, UserOptionsActivity.class);
        // NEW_TASK together with CLEAR_TASK replaces the whole task with UserOptionsActivity, so
        // back cannot lead to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showResetConfirmation() {
        runOnUiThread(this::navigateToResetUser);
    }

    private void navigateToResetUser() {
        final Intent intent = new Intent(this, ResetUserActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRetries(final Integer retries) {
        pinView.clearPin();

        // retries both picks the plural form and fills the format argument; for example, 2 selects
        // the plural entry for 2 and shows "2". A null Integer would throw on unboxing.
        setSnackbar(new SnackbarHelper.SnackbarBuilder(findViewById(R.id.enter_current_pin_root), settings, messageHelper)
                .withMessage(getResources().getQuantityString(R.plurals.LOG002, retries, retries))
                .withCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        // Once the snackbar is dismissed, input focus and accessibility focus
                        // return to the PIN entry so the user can try again.
                        pinView.requestFocus();
                        AccessibilityUtils.focusView(pinContainer);
                    }

                }).build());
    }

    @Override
    public void showPinError() {
        runOnUiThread(this::showLockoutDialog);
    }

    private void showLockoutDialog() {
        hideKeyboard(pinEditText);
        // Any retry snackbar is dismissed so it does not stay on screen with the lockout dialog.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        showDialog(new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.LOG015_title)
                .setContent(R.string.LOG015)
                .setContentDescription(getString(R.string.LOG015))
                .setPositiveButton(R.string.button_ok_got_it)
                .setPositiveListener((dialog, which) -> this.onLockoutDialogOk(dialog, which), true)
                .create());
    }

    private void onLockoutDialogOk(DialogInterface dialog, int id) {
        // The dialog arguments are unused; confirming hands control back to the presenter.
        getPresenter().onContinue();
    }
}
