package au.com.norrafen.connect.identity.presentation.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.PermissionChecker;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import support.log.Logger;

import java.util.concurrent.ExecutorService;

import static android.Manifest.permission.CAMERA;

/**
 * Asks for camera permission, opens the QR scanner, joins the returned segments and verifies the
 * code through the Soft Token SDK on the executor.
 */
public class QrScanPresenter extends BasePresenter<QrScanPresenter.QrScanView, QrScanPresenter.QrScanNavigator> {

    /** Executor used for running requests in the background */
    ExecutorService executor;

    /** Manages Soft Token SDK usage */
    SoftTokenInteractor softTokenInteractor;

    /** Checks if permissions have been granted */
    PermissionChecker permissionChecker;

    /** The scanned QR code, set when the QR scanner returns asynchronously */
    private String scannedQrCode;

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);

        // Permission is requested up front with request code 0, the only code
        // onRequestPermissionsResult handles.
        if (!permissionChecker.hasPermission(CAMERA)) {
            QrScanView view = getView();
            if (view != null) {
                view.requestPermission(CAMERA, 0);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Verifies the scanned QR code on the executor.
     */
    private void verifyQrCode() {
        // Verification and the view or router callbacks that follow run on the executor thread.
        // Both are null-checked because either may be absent by then.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Any error type other than NONE counts as an invalid code. scannedQrCode is read
                // when the task runs, so a newer scan can replace it first.
                if (softTokenInteractor.verifyQrToken(scannedQrCode, 82).getErrorType() != NabError.ErrorType.NONE) {
                    QrScanView view = getView();
                    if (view != null) {
                        view.showInvalidQr();
                    }
                } else {
                    // QR code is valid
                    QrScanNavigator navigator = getRouter();
                    if (navigator != null) {
                        navigator.navigateWithQr(scannedQrCode);
                    }
                }
            }
        });
    }

    /**
     * Called when a permission request was made and a result was received
     * @param requestCode the request code associated with this request
     * @param grantResults the results associated with this request; only the first one is checked.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        // Only request code 0 is handled. An empty grantResults array takes the same branch as a
        // denied result, and a granted result does nothing here.
        if (requestCode == 0) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                QrScanView view = getView();
                if (view != null) {
                    if (view.hasPermission(CAMERA)) {
                        view.startScanner();
                    } else {
                        view.showPermissionDenied();
                    }
                }
            }
        }
    }

    /**
     * Handle the result we got back from QR Scanner
     * @param requestCode the request code that was set when this Activity started
     * @param resultCode the Activity result code that was passed along with this result
     * @param data the Intent associated with this Activity being returned to
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 123 are read; any other request code is logged and shown
        // as an invalid QR code.
        if (requestCode == 123) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // Segments are joined in order: ["AB","CD"] becomes "ABCD". The StringBuilder size
                // is only an initial capacity.
                String[] stringSegments = data.getStringArrayExtra("SCAN_RESULT");

                final StringBuilder stringBuilder = new StringBuilder(stringSegments.length);
                for (String string: stringSegments) {
                    stringBuilder.append(string);
                }

                scannedQrCode = stringBuilder.toString();
                // An empty join, from no segments or all-empty ones, is rejected without calling
                // the SDK.
                if (scannedQrCode.isEmpty()) {
                    Logger.error("QR code was invalid, most likely a not a Figaro QR");
                    QrScanView view = getView();
                    if (view != null) {
                        view.showInvalidQr();
                    }
                } else {
                    Logger.debug("Scanned QR code = " + scannedQrCode);
                    verifyQrCode();
                }
            } else if (resultCode == -2) {
                // This result is only logged. Result 0 reopens the scanner through onScanClicked,
                // which checks the camera permission again.
                Logger.info("Scan cancelled");
            } else if (resultCode == android.app.Activity.RESULT_CANCELED) {
                Logger.info("Scan resumed");
                onScanClicked();
            } else {
                Logger.error("Some error occurred during scanning with error code: " + resultCode);
                QrScanView view = getView();
                if (view != null) {
                    view.showInvalidQr();
                }
            }
        } else {
            Logger.error("Some error occurred during scanning with error code: " + resultCode);
            QrScanView view = getView();
            if (view != null) {
                view.showInvalidQr();
            }
        }
    }

    /**
     * Opens the scanner if the camera permission has been granted
     */
    public void onScanClicked() {
        QrScanView view = getView();

        if (view != null) {
            // The permission is checked on every click, because the user can revoke it in system
            // settings between clicks.
            if (permissionChecker.hasPermission(CAMERA)) {
                view.openScanner();
            } else {
                view.showPermissionDenied();
            }
        }
    }

    /**
     * Camera permission result
     * @param button the dialog button that was clicked
     */
    public void onCameraPermissionResult(int button) {
        // The positive button opens the scanner without rechecking the permission. Any other
        // button sends the user to settings.
        if (button == DialogInterface.BUTTON_POSITIVE) {
            QrScanView view = getView();
            if (view != null) {
                view.openScanner();
            }
        } else {
            QrScanNavigator navigator = getRouter();

            if (navigator != null) {
                navigator.navigateToSettings();
            }
        }
    }

    public interface QrScanView extends BasePresenter.View2 {
        void openScanner();
        void requestPermission(String permission, int requestCode);
        boolean hasPermission(String permission);
        void showPermissionDenied();
        void showInvalidQr();
        void startScanner();
    }

    public interface QrScanNavigator extends BasePresenter.Router {
        void navigateWithQr(String qr);
        void navigateToSettings();
    }
}
