/*
 * Hosts the first reset-user screen, acting as both view and navigator for its presenter. The next
 * button leads, through the presenter, to EnterUserActivity started for a result, and only an OK
 * result makes the presenter confirm the reset. While the model works, its callbacks show and then
 * dismiss a loading indicator. When the model finishes, openIntroduction starts the introduction
 * screen in a cleared task.
 */
package au.com.norrafen.connect.resetuser.intro.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.connect.resetuser.enteruser.impl.EnterUserActivity;
import au.com.norrafen.connect.resetuser.intro.ResetUserContract;
import au.com.norrafen.connect.resetuser.intro.di.DaggerResetUserComponent;
import au.com.norrafen.connect.resetuser.intro.di.ResetUserComponent;
import au.com.norrafen.connect.resetuser.intro.di.ResetUserModule;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.appdynamics.eumagent.runtime.i;

public class ResetUserActivity extends MvpActivity implements ResetUserContract.ResetUserNavigator, ResetUserContract.ResetUserView {

    @Override
    protected void injectComponent(@NonNull Object obj) {
        // The cast expects the object that createComponent returns; any other type throws
        // ClassCastException.
        inject((ResetUserComponent) obj);
    }

    @Override
    @NonNull
    protected MvpContracts.Presenter createPresenter(@NonNull Object obj) {
        return providePresenter((ResetUserComponent) obj);
    }

    @Override
    @NonNull
    protected Object createComponent() {
        return buildComponent();
    }

    @NonNull
    protected ResetUserComponent buildComponent() {
        return DaggerResetUserComponent.builder()
                .setAppComponent(ConnectApplication.appComponent)
                .setModule(new ResetUserModule())
                .build();
    }

    @NonNull
    protected ResetUserContract.ResetUserPresenter providePresenter(@NonNull ResetUserComponent component) {
        return component.getPresenter();
    }

    protected void inject(@NonNull ResetUserComponent component) {
        component.inject(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The lambda paired with the next button ends in notifyNextClicked.
        i.a(findViewById(R.id.reset_user_next_id_button), view -> onNextButtonClicked(view));
    }

    private void onNextButtonClicked(View view) {
        notifyNextClicked();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_user_intro;
    }

    @Override
    protected void onPostSetContent(@Nullable Bundle savedInstanceState) {
        super.onPostSetContent(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is null when the theme has no action bar, so the up arrow is enabled
        // only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches openEnterUser, so only a successful return from EnterUserActivity
        // starts the reset; a cancelled result does nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ((ResetUserContract.ResetUserPresenter) getPresenter()).confirmReset();
        }
    }

    @Override
    public void openEnterUser() {
        startActivityForResult(new Intent(this, EnterUserActivity.class), 0);
    }

    @Override
    public void openIntroduction() {
        Intent intent = new Intent(this, IntroductionActivity.class);
        // CLEAR_TASK with NEW_TASK removes this activity and the rest of its task, so back cannot
        // return to the reset screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The finish callback arrives from the model's executor thread, so both loading calls post
        // their work to the UI thread.
        runOnUiThread(() -> showLoadingOnUi());
    }

    private void showLoadingOnUi() {
        super.showLoadingRes(R.string.loading);
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(() -> dismissLoadingOnUi());
    }

    private void dismissLoadingOnUi() {
        // Must call super: calling dismissLoading() here would re-enter the override above and
        // post itself again without end.
        super.dismissLoading();
    }

    private void notifyNextClicked() {
        ResetUserContract.ResetUserPresenter presenter = (ResetUserContract.ResetUserPresenter) getPresenter();
        if (presenter != null) {
            presenter.submitReset();
        }
    }

}
