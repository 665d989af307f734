/*
 * Drives the QR step of registration as the view and navigator of QrScanPresenter, which makes the
 * decisions. The scan button calls resumeScan, and the presenter then uses isPermissionGranted,
 * requestPermission, startScanning or the navigate methods. Two activity results come back here:
 * SCAN_REQUEST from the capture activity, and SETTINGS_REQUEST from the app settings page. For the
 * settings page, a result code is derived by rechecking the camera permission. Permission results
 * are forwarded with their request code, and a scanned code goes to ActivationCodeActivity under
 * the qr_data extra.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import au.com.belvivik.figaro.capture.CaptureActivity;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.registration.di.module.QrScanPresenterDeps;
import au.com.norrafen.connect.registration.injection.DaggerQrScannerComponent;
import au.com.norrafen.connect.registration.presentation.presenter.QrScanPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Scans the registration QR code. A code that the soft token accepts (type 484) goes on to the
 * activation code screen.
 */
public class QrScannerActivity extends BaseActivity<QrScanPresenter>
        implements QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator {

    /**
     * These request codes tell the two startActivityForResult calls apart; onActivityResult treats
     * any code other than SETTINGS_REQUEST as a scan result.
     */
    private static final int SCAN_REQUEST = 123;
    private static final int SETTINGS_REQUEST = 124;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_scanner;
    }

    @Override
    protected void injectDependencies() {
        DaggerQrScannerComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .module(new QrScanPresenterDeps(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The button only notifies the presenter; scanning starts when the presenter calls
        // startScanning or showScanner.
        findViewById(R.id.scan_button).setOnClickListener(v -> getPresenter().resumeScan());
    }

    @Override
    public void requestPermission(String permission, int requestCode) {
        // The request code is chosen by the caller and comes back unchanged in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results are passed on. An empty grantResults array,
        // which the platform sends when a request is interrupted, reaches the presenter unchanged.
        getPresenter().onCameraPermissionResult(requestCode, grantResults);
    }

    @Override
    public boolean isPermissionGranted(String permission) {
        // Read fresh on each call, because the user can revoke the permission in settings at any
        // time.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void startScanning() {
        // Same effect as showScanner, so the presenter may call either one.
        showScanner();
    }

    /**
     * The scanner hands back the QR segments under SCAN_RESULT for request code 123.
     */
    @Override
    public void showScanner() {
        // The target is named by class, so the action string does not choose the activity; the
        // extras are left for CaptureActivity to read.
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.setAction("au.com.belvivik.figaro.SCAN");
        intent.putExtra("SCAN MODE", "QR_CODE_MODE");
        intent.putExtra("SCAN_SCREEN_CUSTOMIZATION", true);
        intent.putExtra("SCAN_SCREEN_INSTRUCTION", getString(R.string.qr_scanner_legend));
        startActivityForResult(intent, SCAN_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings code is tested first; every other code, including unexpected ones, goes to
        // onScanResult together with that code.
        if (requestCode == SETTINGS_REQUEST) {
            // The result code from the settings page is ignored and the permission is read
            // instead: granted becomes RESULT_OK, and anything else becomes RESULT_CANCELED.
            getPresenter().onSettingsResult(isPermissionGranted(Manifest.permission.CAMERA) ? RESULT_OK : RESULT_CANCELED);
        } else {
            getPresenter().onScanResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showInvalidQrError() {
        // The dialog is built and shown inside runOnUiThread. The positive button has no listener,
        // so it only dismisses the dialog and leaves the scanner open.
        runOnUiThread(() -> showDialog(new AlertDialog.Builder(this)
                .setTitle(R.string.REG001_title)
                .setMessage(R.string.REG001)
                .setPositiveButton(R.string.REG001_pos_button, null)
                .create()));
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void navigateToSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        // Started for a result, so returning from settings leads through onActivityResult to the
        // permission recheck.
        startActivityForResult(intent, SETTINGS_REQUEST);
    }

    @Override
    public void navigateToPermissionDenied() {
        // Finishing removes the scanner from the back stack, so closing the denied screen goes to
        // the screen that was before the scanner.
        startActivity(new Intent(this, CameraDeniedActivity.class));
        finish();
    }

    @Override
    public void navigateToActivation(String qrData) {
        // Unlike the denied path, the scanner stays on the back stack, so Back from the activation
        // screen returns here.
        Intent intent = new Intent(this, ActivationCodeActivity.class);
        intent.putExtra("qr_data", qrData);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only notifies the presenter; the screen closes only if the presenter calls
            // navigateBack.
            getPresenter().onCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
