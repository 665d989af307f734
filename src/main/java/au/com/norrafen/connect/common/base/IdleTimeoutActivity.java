/*
 * Activity base that turns on the session security checks, reports each user touch to the security
 * manager to reset idle tracking, and asks for logout shortly after a restart.
 */
package au.com.norrafen.connect.common.base;

import android.os.Handler;

import au.com.norrafen.connect.common.base.MvpContracts.Model2;
import au.com.norrafen.connect.common.base.MvpContracts.Presenter;

public abstract class IdleTimeoutActivity<PresenterT extends Presenter, ModelT extends Model2, ComponentT>
        extends MvpActivity<PresenterT, ModelT, ComponentT> {

    @Override
    public void onUserInteraction() {
        // Skipped while finishing, or when the manager has not yet been built in onCreate.
        if (!isFinishing() && securityManager != null) {
            securityManager.onUserActivity();
        }
    }

    @Override
    protected boolean isSecurityEnabled() {
        return true;
    }

    @Override
    public void restartApp() {
        super.restartApp();

        // The logout request is posted on the main looper to run 500 ms after super.restartApp()
        // has returned.
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (securityManager != null) {
                    securityManager.onLogoutRequested();
                }
            }
        }, 500);
    }
}
