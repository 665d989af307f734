/*
 * Shows a screen with two buttons: one opens the system details page for this app's package, and
 * the other closes the screen. The activity has no presenter logic of its own. injectDependencies
 * builds an UnauthenticatedComponent from the shared app component and AlertProviders bound to
 * this activity. QrScannerActivity starts this screen and finishes itself when the camera
 * permission is refused.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.os.Bundle;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.AlertProviders;
import au.com.norrafen.connect.common.injection.component.UnauthenticatedComponent;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Explains that registration needs the camera, with a link to this app's system settings.
 */
public class CameraDeniedActivity extends BaseActivity<BasePresenter<BasePresenter.View2, BasePresenter.Router>> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_denied;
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
        // Started without a result, so returning from the settings page lands back here and
        // nothing rechecks the permission.
        findViewById(R.id.camera_settings_button).setOnClickListener(v -> startActivity(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null))));
        // QrScannerActivity has already finished itself, so closing returns to the screen that was
        // before the scanner.
        findViewById(R.id.camera_denied_close).setOnClickListener(v -> finish());
    }
}
