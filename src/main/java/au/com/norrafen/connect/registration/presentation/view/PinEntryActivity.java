/*
 * Hosts the PIN entry step of registration as both the view and the navigator of SmsPinPresenter.
 * The PinView passes a completed PIN to the presenter, because the presenter is its completion
 * listener. The presenter answers through showPinTooSimple and clearPinError, or calls
 * navigateToActivation with the QR data, SMS data and PIN, which go as extras to
 * PinConfirmationActivity. The Up button asks the presenter to cancel instead of finishing
 * directly; the screen closes only when navigateBack is called.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.registration.di.module.SmsPinPresenterDeps;
import au.com.norrafen.connect.registration.injection.DaggerPinEntryComponent;
import au.com.norrafen.connect.registration.presentation.presenter.SmsPinPresenter;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * The user chooses the PIN of the new soft token. A PIN that is too simple is refused; any other
 * goes on, still mangled, to PinConfirmationActivity to be entered again.
 */
public class PinEntryActivity extends BaseActivity<SmsPinPresenter>
        implements SmsPinPresenter.SmsPinView, SmsPinPresenter.SmsPinNavigator {

    /**
     * Looked up in onCreate after super.onCreate; null before that.
     */
    PinView pinView;
    TextView pinError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_entry;
    }

    @Override
    protected void injectDependencies() {
        DaggerPinEntryComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .module(new SmsPinPresenterDeps(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pinView = findViewById(R.id.pin_view);
        pinError = findViewById(R.id.pin_error);
        // The presenter itself receives the completed PIN; the string resource is handed to the
        // PinView for accessibility.
        pinView.setCompletionListener(getPresenter(), R.string.pin_entry_accessibility);
        // Every creation of the activity, including a recreation, starts from an empty PIN.
        pinView.clearPin();
    }

    @Override
    public void showPinTooSimple() {
        // Wrapped in runOnUiThread so that callers on any thread can use it; on the UI thread it
        // runs at once.
        runOnUiThread(() -> {
            pinError.setText(R.string.pin_too_simple);
            pinError.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Empties the refused PIN so that another can be typed; the error stays until then.
     */
    @Override
    public void clearPinError() {
        runOnUiThread(() -> pinView.clearPin());
    }

    @Override
    public void navigateToActivation(String qrData, String smsData, String pin) {
        // The keys qr_data, sms_data and pin_data carry the values to the confirmation screen;
        // qr_data is the same key QrScannerActivity uses for ActivationCodeActivity.
        Intent intent = new Intent(this, PinConfirmationActivity.class);
        intent.putExtra("qr_data", qrData);
        intent.putExtra("sms_data", smsData);
        intent.putExtra("pin_data", pin);
        // This screen is not finished, so it stays on the back stack under the confirmation
        // screen.
        startActivity(intent);
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only notifies the presenter; returning true stops the default Up handling.
            getPresenter().onCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
