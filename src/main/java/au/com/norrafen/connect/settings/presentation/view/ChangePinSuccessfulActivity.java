/*
 * Final screen of a PIN change. Back, the Done button and the Done toolbar action all go through
 * navigateAfterDone. That method picks the next screen from whether the presenter reports an
 * active session and clears the screens above it. Session tracking by the base activity is
 * switched on only while that session is active.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.PresentationProviders;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.help.presentation.presenter.HelpPresenter;
import au.com.norrafen.connect.identity.presentation.view.UserOptionsActivity;
import au.com.norrafen.connect.payments.presentation.view.PaymentsRegisterActivity;
import au.com.norrafen.connect.settings.injection.ChangePinSuccessfulComponentImpl;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.OnClick;

public class ChangePinSuccessfulActivity
        extends BaseSessionActivity<HelpPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pin_successful;
    }

    @Override
    protected void injectDependencies() {
        //@formatter:off
        ChangePinSuccessfulComponentImpl.builder()
                .appComponent(ConnectApplication.appComponent)
                .module(new PresentationProviders(this, this))
                .build()
                .inject(this);
        //@formatter:on
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the PIN confirmation screen; it takes the same route as Done.
        navigateAfterDone();
        // don't call super
    }

    @OnClick(R.id.change_pin_successful_button)
    public void onDoneClick() {
        navigateAfterDone();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Done action navigates, and the item is still passed to super for its result.
        if (itemId == R.id.toolbar_done_action) {
            navigateAfterDone();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the toolbar Done action handled in onOptionsItemSelected.
        this.getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void navigateAfterDone() {

        // With no active session the user goes to UserOptionsActivity, otherwise to
        // PaymentsRegisterActivity. FLAG_ACTIVITY_CLEAR_TOP finishes every activity above the
        // target when the target is already in the task.
        if (!getPresenter().isSessionActive()) {
            Intent intent = new Intent(this, UserOptionsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PaymentsRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected boolean isSessionTracked() {
        BasePresenter<ConfiguredPresenter.View2, ConfiguredPresenter.Router> presenter = getPresenter();
        // A null presenter counts as untracked instead of throwing.
        return presenter != null && presenter.isSessionActive();
    }
}
