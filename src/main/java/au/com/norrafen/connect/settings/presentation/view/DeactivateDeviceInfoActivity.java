/*
 * Information screen shown before the device is deactivated. Its button sends the choice to
 * ResetPresenter.onConfirm. When the presenter calls back showConfirm,
 * DeactivateDevicePinEntryActivity opens. A Cancel toolbar action, from menu_cancel, finishes the
 * screen.
 */
package au.com.norrafen.connect.settings.presentation.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.settings.injection.DaggerDeactivateDeviceInfoComponent;
import au.com.norrafen.connect.settings.module.SettingsPresenterHolder;
import au.com.norrafen.connect.settings.presentation.softtoken.ResetPresenter;
import au.com.norrafen.mobile.android.nabconnect.R;

import butterknife.OnClick;

public class DeactivateDeviceInfoActivity extends BaseHelpActivity<ResetPresenter>
        implements ConfiguredPresenter.View2, ResetPresenter.Navigator {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deactivate_device_info;
    }

    @Override
    protected void injectDependencies() {
        //@formatter:off
        DaggerDeactivateDeviceInfoComponent.builder()
                .appComponent(ConnectApplication.appComponent)
                .module(new SettingsPresenterHolder(this, this))
                .build()
                .inject(this);
        //@formatter:on
    }

    @OnClick(R.id.deactivate_device_info_button)
    protected void deactivateSelected() {
        // Confirm
        getPresenter().onConfirm();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Cancel closes only this screen, and super still sees the item.
        if (itemId == R.id.toolbar_cancel_action) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_cancel, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showConfirm() {
        // Started with no flags, so backing out of PIN entry returns to this screen.
        Intent intent = new Intent(this, DeactivateDevicePinEntryActivity.class);
        startActivity(intent);
    }
}
