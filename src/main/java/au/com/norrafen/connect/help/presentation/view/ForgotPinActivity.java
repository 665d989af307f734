/*
 * Shows the static activity_forgot_pin layout with an Up arrow in the action bar, and pressing Up
 * closes the screen. Its dependencies come from an AuthenticatedComponent built on the shared
 * application component.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.os.Bundle;
import android.view.MenuItem;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.component.AuthenticatedComponent;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Explains how to recover a forgotten PIN when the reset-user flow is switched off.
 */
public class ForgotPinActivity extends BaseHelpActivity<HelpPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_pin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls dereference getSupportActionBar without a check, so they rely on
        // super.onCreate having set up an action bar; with none it returns null and these lines
        // throw.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void injectDependencies() {
        // PresentationProviders is given this activity twice, and inject(this) hands the activity
        // to the freshly built component.
        AuthenticatedComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .baseAuthenticatedModule(new PresentationProviders(this, this))
                .build()
                .inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
