/*
 * Collects the new PIN as the first step of a PIN change. The IdentityPinView hands the finished
 * entry to NewPinPresenter through its completion listener. The presenter then answers through
 * this activity in one of two roles. As View2 it clears the field or shows a snackbar for a
 * rejected PIN. As Navigator it calls onPinsValid, which passes both PINs to
 * ChangePinConfirmationActivity. Views come from ChangePinActivity_ViewBinding, and the presenter
 * is injected by ChangePinComponent, with this activity passed twice to PinChangeHolder.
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
import au.com.norrafen.connect.settings.injection.ChangePinComponent;
import au.com.norrafen.connect.settings.module.PinChangeHolder;
import au.com.norrafen.connect.settings.presentation.softtoken.NewPinPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;

public class ChangePinActivity extends BaseHelpActivity<NewPinPresenter>
        implements NewPinPresenter.Navigator, NewPinPresenter.View2 {

    @BindView(R.id.pin_view)
    IdentityPinView pinView;

    @BindView(R.id.pin_container)
    FrameLayout pinContainer;

    /**
     * Placeholder edit text taken from pinView in onCreate and cached, so that onResume and
     * onPause show and hide the keyboard on the same field.
     */
    private AlwaysReadyBackspaceEditText pinEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pin;
    }

    @Override
    protected void injectDependencies() {
        //@formatter:off
        ChangePinComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .module(new PinChangeHolder(this, this))
                .build()
                .inject(this);
        //@formatter:on
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The presenter receives the completed PIN, and the string resource is used for
        // accessibility. This needs super.onCreate to have bound pinView and injected the
        // presenter first; moved above it, these calls would hit null fields.
        pinView.setCompletionListener(getPresenter(), R.string.new_pin_entry_accessibility);
        pinEditText = pinView.pinPlaceholderEditText;
        // Starts every creation from an empty entry.
        pinView.clearPin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the keyboard opens on the cached field and accessibility focus moves to
        // the PIN container.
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
        // reset runs before super.onDestroy while pinView is still set, because the binding's
        // unbind sets this field to null.
        pinView.reset();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up navigation only finishes this screen; the item is still passed to the superclass,
        // whose result is returned.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showError() {
        // Presenter callbacks may arrive off the main thread, so the view change is posted with
        // runOnUiThread, which runs it at once when already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pinView.clearPin();
            }
        });
    }

    @Override
    public void showSimplePinError() {
        // Unlike showError, the typed digits are left in place; only a snackbar with REG010 and
        // its separate accessibility text is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //noinspection ConstantConditions
                setSnackbar(new SnackbarHelper.SnackbarBuilder(findViewById(R.id.change_pin_root), settings, messageHelper)
                        .withMessageRes(R.string.REG010, new Object[0])
                        .withContentDescriptionRes(R.string.REG010_accessibility)
                        .build());
            }
        });

    }

    /**
     * Shows SET001 with no separate content description and leaves the entry as typed.
     */
    @Override
    public void showSamePinError() {
        //noinspection ConstantConditions
        setSnackbar(new SnackbarHelper.SnackbarBuilder(findViewById(R.id.change_pin_root), settings, messageHelper)
                .withMessageRes(R.string.SET001, new Object[0])
                .build());
    }

    @Override
    public void onPinsValid(String newPin, String oldPin) {

        // Clears the entry before leaving, so returning to this screen starts empty.
        pinView.clearPin();
        Intent intent = new Intent(ChangePinActivity.this, ChangePinConfirmationActivity.class);
        // Both PINs travel as String extras under these exact keys, which any reader of this
        // intent must use.
        intent.putExtra("new_pin_data", newPin);
        intent.putExtra("old_pin_data", oldPin);
        startActivity(intent);
    }
}
