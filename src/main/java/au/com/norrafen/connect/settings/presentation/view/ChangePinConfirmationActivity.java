/*
 * Second step of a PIN change, in which the user re-enters the new PIN. The entry goes to
 * ChangePinPresenter through the pin view's completion listener. The presenter replies with
 * showPinMismatch, which clears the entry and shows a snackbar, or with onPinChanged, which opens
 * ChangePinSuccessfulActivity. Lifecycle handling mirrors ChangePinActivity: the keyboard opens on
 * resume, hides on pause, and the pin view is reset before destroy. The component is built from
 * the application's appComponent, with a DeactivateInfoHolder given this activity twice.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.connect.registration.presentation.widget.AlwaysReadyBackspaceEditText;
import au.com.norrafen.connect.settings.injection.ChangePinConfirmationComponentImpl;
import au.com.norrafen.connect.settings.module.DeactivateInfoHolder;
import au.com.norrafen.connect.settings.presentation.softtoken.ChangePinPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;

public class ChangePinConfirmationActivity extends BaseHelpActivity<ChangePinPresenter>
        implements ChangePinPresenter.Navigator, ChangePinPresenter.View2 {

    @BindView(R.id.pin_view)
    IdentityPinView pinView;

    @BindView(R.id.pin_container)
    FrameLayout pinContainer;

    /**
     * Cached in onCreate so that resume and pause act on the same field.
     */
    private AlwaysReadyBackspaceEditText pinEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pin_confirmation;
    }

    @Override
    protected void injectDependencies() {
        //@formatter:off
        ChangePinConfirmationComponentImpl.builder()
                .appComponent(ConnectApplication.appComponent)
                .module(new DeactivateInfoHolder(this, this))
                .build()
                .inject(this);
        //@formatter:on
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Same listener setup as the first step, but with the confirmation accessibility string;
        // it relies on super.onCreate having bound pinView and injected the presenter.
        pinView.setCompletionListener(getPresenter(), R.string.new_pin_confirmation_accessibility);
        pinEditText = pinView.pinPlaceholderEditText;
        pinView.clearPin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyboard and accessibility focus return to the PIN area on every resume.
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
    protected void onStop() {

        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up finishes only this screen, and the item still reaches the superclass.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showPinMismatch() {
        // Posted to the UI thread because the presenter may call from another thread. The field is
        // cleared before the snackbar appears, so the user retypes from empty.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // clear the form
                pinView.clearPin();

                //@formatter:off
                //noinspection ConstantConditions
                setSnackbar(
                    new SnackbarHelper.SnackbarBuilder(
                            findViewById(R.id.change_pin_confirmation_root),
                            settings,
                            messageHelper)
                        .withMessageRes(R.string.REG012, new Object[0])
                        .withCallback(new Snackbar.Callback() {
                            // Runs for any dismissal event, whether timeout, swipe or replacement.
                            // Input focus and accessibility focus both go back to the PIN entry.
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
        });

    }

    /**
     * Opens the success screen without finishing this one or clearing the stack;
     * ChangePinSuccessfulActivity applies FLAG_ACTIVITY_CLEAR_TOP itself when Done is chosen.
     */
    @Override
    public void onPinChanged() {

        // @formatter:off
        // pin change was successful, show the confirmation page
        startActivity(new Intent(ChangePinConfirmationActivity.this,
                ChangePinSuccessfulActivity.class));
        // @formatter:on
    }
}
