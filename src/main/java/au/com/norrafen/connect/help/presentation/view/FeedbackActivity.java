/*
 * Collects feedback through a send button that hands an ACTION_SENDTO intent to an app chooser.
 * The mailto Uri comes from FeedbackPresenter.getFeedbackUri, so injectDependencies must have
 * supplied the presenter before the button is pressed.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.content.Intent;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.component.AuthenticatedComponent;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.help.presentation.presenter.FeedbackPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Asks for feedback and hands it to an email app.
 */
public class FeedbackActivity extends BaseHelpActivity<FeedbackPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // getSupportActionBar() is used unchecked, so an action bar must be present.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The presenter is used only when the button is clicked, after onCreate has finished.
        findViewById(R.id.feedback_send_button).setOnClickListener(v -> sendFeedback());
    }

    @Override
    protected void injectDependencies() {
        // This activity is passed to PresentationProviders as both view and router.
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

    private void sendFeedback() {
        // ACTION_SENDTO with a mailto Uri limits the choice to apps that handle that scheme; the
        // subject travels in the Uri's query.
        Intent intent = new Intent(Intent.ACTION_SENDTO, getPresenter().getFeedbackUri());
        // createChooser shows the feedback_option title and asks the user to pick an app every
        // time.
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_option)));
    }
}
