/*
 * Entry screen of registration. It shows either the introduction content or a system-unavailable
 * banner, and starts the camera and QR flow through QrPresenter. Button taps go to the presenter,
 * which asks this activity to request permissions or check for a rationale. The presenter then
 * calls back navigateToNextStep, showPermissionDenied, openCamera, navigateToSettings or
 * showQrData to move on. Permission results come back through onRequestPermissionsResult and are
 * handed straight to the presenter. setTokenEnabled and showTokenError run their work through
 * runOnUiThread, so they can be called from any thread.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.connect.common.util.SnackbarHelper;
import au.com.norrafen.connect.registration.injection.DaggerIntroductionComponent;
import au.com.norrafen.connect.registration.di.module.QrPresenterDeps;
import au.com.norrafen.connect.registration.presentation.presenter.QrPresenter;
import au.com.norrafen.connect.resetuser.intro.impl.ResetUserActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.OnClick;

public class IntroductionActivity extends BaseActivity<QrPresenter> implements QrPresenter.QrNavigator, QrPresenter.QrView {

    @BindView(R.id.introduction_button)
    Button introductionButton;

    @BindView(R.id.reset_user_button)
    Button resetUserButton;

    @BindView(R.id.introduction_root_scrollview)
    View introductionRootScrollview;

    @BindView(R.id.system_unavailable_root)
    View systemUnavailableRoot;

    @BindView(R.id.system_unavailable_message)
    TextView systemUnavailableMessage;

    @BindView(R.id.system_unavailable_url)
    TextView systemUnavailableUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void injectDependencies() {
        DaggerIntroductionComponent.builder().initialize(ConnectApplication.appComponent).qrPresenterDeps(new QrPresenterDeps(this, this)).build().inject(this);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Announces the screen title to accessibility services on every resume, with no delay.
        messageHelper.announceResAfter(findViewById(R.id.introduction_root), R.string.registration_introduction_title_accessibility, 0);
    }

    @Override
    public void setTokenEnabled(final boolean enabled) {
        // runOnUiThread runs the code at once when already on the main thread and posts it
        // otherwise; the parameter is final so the Runnable can read it.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                introductionButton.setEnabled(enabled);
            }
        });
    }

    @Override
    public void showBanner(String message, String bannerLinkText, String bannerLinkUrl, boolean forceAppUpdate) {
        // The banner replaces the whole introduction scroll view; showNoBanner swaps them back.
        introductionRootScrollview.setVisibility(View.GONE);
        systemUnavailableRoot.setVisibility(View.VISIBLE);
        systemUnavailableMessage.setText(message);
        // Picks one of four cases by which of link text and URL are empty. With text only it shows
        // plain text; with a URL only it shows a link whose label is the URL; with both it shows a
        // link labelled with the text; with neither it hides the view. For example, text "Status"
        // with an empty URL shows "Status" with no link.
        if(!TextUtils.isEmpty(bannerLinkText)&&TextUtils.isEmpty(bannerLinkUrl)) {
            systemUnavailableUrl.setVisibility(View.VISIBLE);
            systemUnavailableUrl.setText(bannerLinkText);
        } else if(TextUtils.isEmpty(bannerLinkText)&&!TextUtils.isEmpty(bannerLinkUrl)) {
            systemUnavailableUrl.setVisibility(View.VISIBLE);
            systemUnavailableUrl.setText(Html.fromHtml("<a href=\"" + bannerLinkUrl + "\">" + bannerLinkUrl + "</a>"));
        } else if(!TextUtils.isEmpty(bannerLinkText)&&!TextUtils.isEmpty(bannerLinkUrl)) {
            systemUnavailableUrl.setVisibility(View.VISIBLE);
            systemUnavailableUrl.setText(Html.fromHtml("<a href=\"" + bannerLinkUrl + "\">" + bannerLinkText + "</a>"));
        } else {
            systemUnavailableUrl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoBanner() {
        introductionRootScrollview.setVisibility(View.VISIBLE);
        systemUnavailableRoot.setVisibility(View.GONE);
    }

    @Override
    public void setResetUserEnabled(boolean enabled) {
        // Hidden entirely, not just disabled, when the presenter turns reset off.
        resetUserButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.introduction_button)
    void onConfirmationClicked() {
        // The presenter decides whether to ask for the camera permission or to go on to scanning.
        getPresenter().continueWithCamera();
    }

    @OnClick(R.id.reset_user_button)
    void onResetUserClicked() {
        getPresenter().openAppSettings();
    }

    @Override
    public void showTokenError() {

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setSnackbar(new SnackbarHelper.SnackbarBuilder(findViewById(R.id.introduction_root), settings, messageHelper).withMessageRes(R.string.invalid_qr_data_error, new Object[0]).build());
            }
        });
    }

    @Override
    public void requestAppPermissions(String[] permissions, int requestCode) {
        // The answer comes back asynchronously through onRequestPermissionsResult below.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only the request code and grant results are forwarded; the presenter does not get the
        // permission names.
        getPresenter().onCameraPermissionResult(requestCode, grantResults);
    }

    @Override
    public void openCamera() {
        // This callback only shows the camera rationale dialog; the scanner screen itself is
        // opened by navigateToNextStep.
        applyTaskDescription();
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    // Explains why the camera is needed and offers to ask for the permission again.
    private void applyTaskDescription() {

        // The dialog cannot be cancelled and has no negative button, so its only way out is the
        // retry button.
        CustomAlertDialogBuilder alertDialogBuilder = new CustomAlertDialogBuilder(this)
                .setIcon(R.drawable.img_alert)
                .setTitle(R.string.permissions_denied_title)
                .setContent(R.string.permissions_camera_rationale)
                .setCancelable(false)
                .setPositiveButton(R.string.permissions_retry)
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry asks again for CAMERA with request code 0; the result goes through
                        // onRequestPermissionsResult to the presenter.
                        requestAppPermissions(new String[]{Manifest.permission.CAMERA}, 0);
                    }
                },true);

        AlertDialog dialog = alertDialogBuilder.create();

        showDialog(dialog);
    }

    @Override
    public void navigateToNextStep() {
        startActivity(new Intent(IntroductionActivity.this, QrScannerActivity.class));
    }

    @Override
    public void showPermissionDenied() {
        startActivity(new Intent(IntroductionActivity.this, CameraDeniedActivity.class));
    }

    @Override
    public void navigateToSettings() {
        // The presenter's "settings" navigation opens the reset-user flow, not the system app
        // settings.
        startActivity(new Intent(IntroductionActivity.this, ResetUserActivity.class));
    }

    @Override
    public void showQrData(String qrData) {
        Intent intent= new Intent(this, ActivationCodeActivity.class);
        // Passes the scanned QR string on under the "qr_data" key, the same key
        // PinConfirmationActivity forwards when it returns to the code screen.
        intent.putExtra("qr_data", qrData);
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_introduction;
    }
}
