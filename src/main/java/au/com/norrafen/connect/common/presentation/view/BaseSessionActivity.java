/*
 * BaseActivity variant for screens inside a tracked session. isSessionTracked returns true, so
 * BaseActivity.onCreate builds its security component with that flag. Touches and accessibility
 * events under the content view are reported to sessionManager as user activity. The logout menu
 * action goes to the presenter, and restartApp adds a delayed logout request.
 */
package au.com.norrafen.connect.common.presentation.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;

import au.com.norrafen.mobile.android.nabconnect.R;

public abstract class BaseSessionActivity<T extends ConfiguredPresenter> extends
        BaseActivity<T> implements ConfiguredPresenter.Router, ConfiguredPresenter.View2 {

    protected SessionManager sessionHelper;

    @Override
    protected boolean isSessionTracked() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Accessibility events sent from any view under the content root count as interaction, so
        // screen-reader navigation reports activity the same way touches do.
        findViewById(android.R.id.content).setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
                    AccessibilityEvent event) {
                onUserInteraction();
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });
    }

    @Override
    public void onUserInteraction() {
        // Ignored while finishing, or before onCreate has built sessionManager.
        if (!isFinishing() && sessionManager != null) {
            sessionManager.onUserActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_logout_action) {
            onLogoutClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onLogoutClicked() {
        // The presenter is used here without a null check, so screens built on this class need
        // one.
        getPresenter().goToUserOption();
    }

    @Override
    public void restartApp() {
        super.restartApp();
        // Runs 500 ms later on the main thread, after the splash screen has started and this task
        // has finished. It checks only sessionManager, not whether the activity is still alive.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sessionManager != null) {
                    sessionManager.onLogoutRequested();
                }
            }
        }, 500);
    }
}
