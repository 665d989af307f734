/*
 * Hosts two tabs, QR scan and manual entry, that swap fragments in one content container, and
 * sends either result on to OtpPinEntryActivity. Every swap replaces the fragment under one tag,
 * so a lookup by that tag finds whichever tab's fragment is showing. Activity results and
 * permission results arrive here and are forwarded only while the QR fragment is showing. The
 * navigator methods start the PIN step or open this app's settings page, and they leave this
 * activity on the back stack.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.AlertProviders;
import au.com.norrafen.connect.common.injection.component.UnauthenticatedComponent;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter;
import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.util.ArrayList;

/**
 * Transaction signing: the user scans the payment's QR code or types its three values. Either
 * way the PIN is asked for next, in OtpPinEntryActivity with the "transaction" destination.
 */
public class TransactionSigningActivity extends BaseActivity<BasePresenter<BasePresenter.View2, BasePresenter.Router>>
        implements QrScanPresenter.QrScanNavigator, TscValuesPresenter.TscValuesNavigator {

    /**
     * One tag for both fragments; because showContent replaces rather than adds, at most one
     * fragment holds it.
     */
    private static final String FRAGMENT_TAG = "transaction_signing_content";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_signing;
    }

    @Override
    protected void injectDependencies() {
        UnauthenticatedComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .baseUnauthenticatedModule(new AlertProviders(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Listeners are set on every creation, recreation included, since the views are new each
        // time.
        findViewById(R.id.transaction_qr_tab).setOnClickListener(v -> showQrScan());
        findViewById(R.id.transaction_manual_tab).setOnClickListener(v -> showManualEntry());
        // On recreation the fragment manager restores the fragment that was showing; calling
        // showQrScan then would discard it and reset to the QR tab.
        if (savedInstanceState == null) {
            showQrScan();
        }
    }

    private void showQrScan() {
        selectTab(true);
        // A new fragment is made on every tap, even when that tab is already showing, so its state
        // starts over.
        showContent(new TransactionQrScanFragment());
    }

    private void showManualEntry() {
        selectTab(false);
        showContent(new TransactionManualEntryFragment());
    }

    private void selectTab(boolean qr) {
        findViewById(R.id.transaction_qr_tab).setSelected(qr);
        findViewById(R.id.transaction_manual_tab).setSelected(!qr);
    }

    private void showContent(Fragment fragment) {
        // commit runs later, not at once, so a findFragmentByTag right after it can still return
        // the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.transaction_signing_content, fragment, FRAGMENT_TAG)
                .commit();
    }

    /**
     * The scanner is started from this activity with request code 123, so its result is handed on
     * to the QR fragment here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: with the manual tab showing, the fragment found is a
        // TransactionManualEntryFragment and the result goes no further. A requestCode other than
        // 123 is not forwarded either.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (requestCode == 123 && fragment instanceof TransactionQrScanFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // There is no request-code filter here: every permission result reaches the QR fragment
        // when it is the one showing.
        if (fragment instanceof TransactionQrScanFragment) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void navigateWithQr(String qr) {
        // Both paths send destination "transaction" and differ only in the extra: qr_data holds
        // the scanned string and tsc_values the typed list.
        Intent intent = new Intent(this, OtpPinEntryActivity.class);
        intent.putExtra("otp_destination", "transaction");
        intent.putExtra("qr_data", qr);
        startActivity(intent);
    }

    @Override
    public void submitValues(ArrayList<String> values) {
        Intent intent = new Intent(this, OtpPinEntryActivity.class);
        intent.putExtra("otp_destination", "transaction");
        intent.putStringArrayListExtra("tsc_values", values);
        startActivity(intent);
    }

    /**
     * Opens this app's page in the system settings, where the camera permission can be granted.
     */
    @Override
    public void navigateToSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The return value is always super's, so Up is not reported as consumed here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
