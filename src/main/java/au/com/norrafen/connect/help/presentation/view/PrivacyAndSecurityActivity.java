/*
 * Shows the privacy and security screen from its layout, with an up arrow in the action bar that
 * closes the activity. Dependencies come from an authenticated component built on the application
 * component.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.os.Bundle;
import android.view.MenuItem;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.component.AuthenticatedComponent;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

public class PrivacyAndSecurityActivity extends BaseHelpActivity<HelpPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_and_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() is used without a null check, so the theme or base class must
        // supply an action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void injectDependencies() {
        //initialize dagger component
        AuthenticatedComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .baseAuthenticatedModule(new PresentationProviders(this, this))
                .build()
                .inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // There is no break or return, so after finish() the item still reaches the superclass
            // handler, whose result is returned.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
