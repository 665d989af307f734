/*
 * Shows the app's version and the soft token serial. onCreate reads versionName from the package
 * manager and fills the version line, hiding that line if the package lookup fails.
 * injectDependencies builds AboutAppComponent with a PinEntryHolder and injects this activity.
 * showSoftTokenReset is the View2 callback that reads the token id from softTokenInteractor and
 * either shows it in the serial line or hides that line.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.settings.injection.AboutAppComponent;
import au.com.norrafen.connect.settings.module.PinEntryHolder;
import au.com.norrafen.connect.settings.presentation.softtoken.SoftTokenPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

/**
 * About the app: its version and the serial of the device's soft token.
 */
public class AboutAppActivity extends BaseHelpActivity<SoftTokenPresenter>
        implements SoftTokenPresenter.View2, SoftTokenPresenter.Router {

    /**
     * Set from outside this class; showSoftTokenReset dereferences it without a check, so it must
     * be non-null before that callback runs.
     */
    SoftTokenInteractor softTokenInteractor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() is used without a null check, so the theme or layout must supply
        // an action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            // Flag 0 asks for no extra package details; only versionName is used, and it is placed
            // into the about_app_version format string.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_app_version)).setText(getString(R.string.about_app_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package; if it fails, the line is hidden rather than
            // shown with an empty version.
            findViewById(R.id.about_app_version).setVisibility(android.view.View.GONE);
        }
    }

    @Override
    protected void injectDependencies() {
        // The activity is passed to PinEntryHolder twice, as View2 and as Router, since it
        // implements both.
        AboutAppComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .aboutAppModule(new PinEntryHolder(this, this))
                .build()
                .inject(this);
    }

    /**
     * Shows the serial of the soft token, or hides the line when the device has none.
     */
    @Override
    public void showSoftTokenReset() {
        TextView tokenSerial = findViewById(R.id.about_app_token_serial);
        String tokenId = softTokenInteractor.getTokenId();
        if (tokenId == null) {
            tokenSerial.setVisibility(android.view.View.GONE);
        } else {
            // A non-null id only sets the text and never changes visibility, so the line shows
            // only if it is already visible.
            tokenSerial.setText(getString(R.string.about_app_token_serial, tokenId));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
