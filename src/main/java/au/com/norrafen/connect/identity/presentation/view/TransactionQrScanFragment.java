/*
 * Hosts the QR scan step. It shows a scan button, handles the camera permission, opens a capture
 * activity and passes results back to QrScanPresenter. The presenter drives the flow and calls
 * back through the QrScanView methods here. Permission results and activity results go straight to
 * it along with their request codes. The invalid-QR and camera-rationale dialogs are built here;
 * their button choices either go back to the presenter or trigger a new permission request. On
 * refusal, the scan panel is swapped for the no-permission panel.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.DialogUtils;
import au.com.norrafen.connect.identity.di.TransactionQrScanComponent;
import au.com.norrafen.connect.identity.di.LoginDependencies;
import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.belvivik.figaro.capture.CaptureActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class TransactionQrScanFragment extends BaseFragment<QrScanPresenter>
        implements QrScanPresenter.QrScanView {

    @BindView(R.id.no_permissions) LinearLayout noPermissionsView;
    @BindView(R.id.permissions_view) LinearLayout scanView;
    @BindView(R.id.scan_button) Button scanButton;

    /**
     * Dismissed in onDestroy through DialogUtils, whose return value is stored back into this
     * field.
     */
    private AlertDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transaction_qr_scan;
    }

    @Override
    protected void initPresenter() {
        TransactionQrScanComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .loginDependencies(new LoginDependencies((QrScanPresenter.QrScanNavigator) getActivity(), this))
                .build()
                .injectTransactionQrScanFragment(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permissions array is not passed on, so the presenter sees only the request code and
        // the grant results.
        getPresenter().onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then the presenter receives the same three
        // values.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alertDialog = DialogUtils.dismissDialog(alertDialog);
    }

    @OnClick(R.id.scan_button)
    protected void scanSelected() {
        getPresenter().onScanClicked();
    }

    @Override
    public void showInvalidQr() {
        // Run on the UI thread, so the presenter may call this from another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new CustomAlertDialogBuilder(getActivity())
                        .setIcon(R.drawable.img_alert)
                        .setTitle(R.string.REG001_title)
                        .setContent(R.string.REG001)
                        .setCancelable(false)
                        .setPositiveButton(R.string.REG001_pos_button)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both buttons call the same presenter method, and the button
                                // constant in which tells them apart.
                                getPresenter().onCameraPermissionResult(which);
                            }
                        }, true)
                        .setNegativeButton(R.string.REG001_neg_button)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().onCameraPermissionResult(which);
                            }
                        }, true)
                        .create();

                showDialog(dialog);
            }
        });
    }

    @Override
    public void openScanner() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.setAction("au.com.belvivik.figaro.SCAN");
        intent.putExtra("SCAN MODE", "QR_CODE_MODE");
        intent.putExtra("SCAN_SCREEN_CUSTOMIZATION", true);
        intent.putExtra("SCAN_SCREEN_INSTRUCTION", getString(R.string.transaction_qr_scan_legend));
        // Started from the activity with request code 123, so Android delivers the result to the
        // activity's onActivityResult. This fragment's override sees it only if the activity
        // forwards it.
        getActivity().startActivityForResult(intent, 123);
    }

    @Override
    public void requestPermission(String permission, int requestCode) {
        // Requested through the activity, so the result goes to the activity's
        // onRequestPermissionsResult rather than straight to this fragment's override.
        ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
    }

    @Override
    public void startScanner() {
        // Shows the camera rationale dialog rather than the capture activity; openScanner is what
        // opens the scanner.
        showCameraRationale();
    }

    @Override
    public boolean hasPermission(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
    }

    @Override
    public void showPermissionDenied() {
        // Swaps the panels: the no-permission panel is shown and the scan panel is removed from
        // the layout.
        noPermissionsView.setVisibility(View.VISIBLE);
        scanView.setVisibility(View.GONE);
    }

    private void showCameraRationale() {
        AlertDialog dialog = new CustomAlertDialogBuilder(getContext())
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.permissions_denied_title)
                .setContent(R.string.permissions_camera_rationale)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_retry)
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying asks again for the camera permission with request code 0.
                        requestPermission("android.permission.CAMERA", 0);
                    }
                }, true)
                .setNegativeButton(R.string.permissions_cancel)
                .setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling goes straight to the no-permission panel.
                        showPermissionDenied();
                    }
                }, true)
                .create();

        showDialog(dialog);
    }
}
