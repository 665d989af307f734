/*
 * Shows a locked-device screen with two phone numbers the user can call, plus a dismiss action
 * that restarts at the introduction screen. Layout and injection come through the BaseActivity
 * hooks getLayoutId and injectDependencies. onCreate uses the bound number views right after
 * super.onCreate, so binding has to happen there. Tapping a call row opens the dialer with a
 * number taken from string resources.
 */
package au.com.norrafen.connect.identity.presentation.view;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.injection.component.UnauthenticatedComponent;
import au.com.norrafen.connect.common.injection.AlertProviders;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.registration.presentation.view.IntroductionActivity;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.BindView;
import butterknife.OnClick;

public class DeviceLockedActivity extends BaseActivity<BasePresenter<BasePresenter.View2, BasePresenter.Router>> {

    @BindView(R.id.local_number) TextView localNumber;
    @BindView(R.id.international_number) TextView internationalNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps any paint flags already on the TextView and only
        // adds the underline.
        localNumber.setPaintFlags(localNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        internationalNumber.setPaintFlags(internationalNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_locked;
    }

    @Override
    protected void injectDependencies() {
        // Builds a fresh UnauthenticatedComponent from the app-wide component on each call;
        // AlertProviders receives this activity in both of its constructor slots.
        UnauthenticatedComponent.builder()
                .connectApplicationComponent(ConnectApplication.appComponent)
                .baseUnauthenticatedModule(new AlertProviders(this, this))
                .build()
                .inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The dismiss item starts the introduction flow but still falls through to the superclass,
        // whose result is returned unchanged.
        switch (item.getItemId()) {
            case R.id.toolbar_dismiss_action:
                applyTaskDescription();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_dismiss, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick(R.id.call_local) public void onCallLocalClick() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
        // Uri.parse does not validate, so the resource text reaches the dialer as is.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.local_call_number)));
        startActivity(intent);
    }

    @OnClick(R.id.call_international) public void onCallInternationalClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.international_call_number)));
        startActivity(intent);
    }
    public void applyTaskDescription() {
            Intent intent = new Intent(DeviceLockedActivity.this, IntroductionActivity.class);
            // CLEAR_TASK with NEW_TASK empties the current task, so the introduction screen
            // becomes its only activity and Back cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
    }
}
