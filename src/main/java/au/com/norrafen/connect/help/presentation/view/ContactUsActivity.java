/*
 * Contact screen with two buttons, each of which opens the dialer on a number taken from a string
 * resource. injectDependencies builds AuthenticatedComponent with PresentationProviders, which
 * receives this activity as both of its arguments.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.content.Intent;
import android.net.Uri;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.component.AuthenticatedComponent;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Contact details of the bank; tapping a number opens the dialer with it.
 */
public class ContactUsActivity extends BaseHelpActivity<HelpPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() is used without a null check, so an action bar must be present.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each listener captures a resource id and turns it into a string only when clicked.
        findViewById(R.id.call_local).setOnClickListener(v -> dial(R.string.local_call_number));
        findViewById(R.id.call_international).setOnClickListener(v -> dial(R.string.international_call_number));
    }

    @Override
    protected void injectDependencies() {
        // This activity is passed to PresentationProviders twice, as view and as router.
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

    /**
     * ACTION_DIAL fills in the number without placing the call.
     */
    private void dial(int numberRes) {
        // The string becomes the whole Uri, so the resource must hold a complete dial Uri, scheme
        // included.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(getString(numberRes))));
    }
}
