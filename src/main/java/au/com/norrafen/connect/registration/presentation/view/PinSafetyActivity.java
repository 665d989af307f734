/*
 * Shows a static PIN safety screen with a single continue button. Like CameraDeniedActivity, it
 * has no presenter of its own and injects through an UnauthenticatedComponent built with
 * AlertProviders bound to itself. Pressing continue starts UserOptionsActivity in a new, cleared
 * task.
 */
package au.com.norrafen.connect.registration.presentation.view;

import android.content.Intent;
import android.os.Bundle;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.AlertProviders;
import au.com.norrafen.connect.common.injection.component.UnauthenticatedComponent;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Tips for keeping the new PIN safe, shown once the device is registered. Continue leads to the logged-out home, where the user logs in.
 */
public class PinSafetyActivity extends BaseActivity<BasePresenter<BasePresenter.View2, BasePresenter.Router>> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_safety;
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
        findViewById(R.id.pin_safety_continue_button).setOnClickListener(v -> {
            // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are
            // set.
            Intent intent = new Intent(this, UserOptionsActivity.class);
            // The registration screens below are dropped, so Back cannot return into them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // No finish() call is needed here, because clearing the task also removes this
            // activity.
            startActivity(intent);
        });
    }
}
