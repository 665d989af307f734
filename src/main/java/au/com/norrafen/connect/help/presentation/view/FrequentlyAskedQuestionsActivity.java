/*
 * Shows the FAQ layout and, on each creation, keeps exactly one of two answers about a forgotten
 * PIN visible according to the reset-user toggle. The toggle is read once in onCreate, after
 * super.onCreate, so featureToggles must already be injected by then. A later change to the toggle
 * shows only when the activity is created again.
 */
package au.com.norrafen.connect.help.presentation.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.component.AuthenticatedComponent;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

/**
 * Frequently asked questions. The answer about a forgotten PIN follows the reset-user toggle.
 */
public class FrequentlyAskedQuestionsActivity extends BaseHelpActivity<HelpPresenter> {

    /**
     * Package-private with no initialiser, so it stays null until injection sets it, and onCreate
     * dereferences it without a check.
     */
    FeatureToggles featureToggles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frequently_asked_questions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boolean resetUser = featureToggles.getResetUser().getEnabled();
        // Example: an enabled toggle shows faq_reset_user_answer and hides faq_forgot_pin_answer,
        // and a disabled one does the reverse. GONE rather than INVISIBLE means the hidden answer
        // leaves no gap.
        findViewById(R.id.faq_reset_user_answer).setVisibility(resetUser ? View.VISIBLE : View.GONE);
        findViewById(R.id.faq_forgot_pin_answer).setVisibility(resetUser ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void injectDependencies() {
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
