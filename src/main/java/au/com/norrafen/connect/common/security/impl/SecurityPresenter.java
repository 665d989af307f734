/*
 * Bridges a security screen to SecurityManager. Binding a view registers a bus subscriber and runs
 * the banner, resume and, for authenticated screens, timeout checks. Unbinding unregisters it and
 * resets the model to IDLE. Bus events and user actions go to the model, and each state the model
 * reports comes back through onSecurityStateChanged, where dispatchState turns it into a view
 * call.
 */
package au.com.norrafen.connect.common.security.impl;

import static au.com.norrafen.connect.common.security.SecurityContract.SecurityState.TIMEOUT_WARNING;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.security.SecurityContract;
import au.com.norrafen.connect.common.security.SecurityContract.SecurityEventView;
import au.com.norrafen.connect.common.security.SecurityContract.SecurityState;
import au.com.norrafen.connect.common.security.SecurityContract.SecurityStateListener;
import au.com.norrafen.connect.common.util.TitleAndMessage;
import au.com.norrafen.connect.error.SSLError;
import au.com.norrafen.connect.error.SessionError;
import au.com.norrafen.connect.error.SessionTimeoutError;
import au.com.norrafen.mobile.android.nabconnect.R;

import com.squareup.otto.Subscribe;

public class SecurityPresenter extends BasePresenter<SecurityEventView, SecurityContract.SecurityView, SecurityContract.Navigator>
        implements SecurityStateListener, SecurityContract.SecurityPresenterContract {

    /**
     * One instance per presenter, so register and unregister always act on the same object on the
     * bus.
     */
    private final BusSubscriber subscriber = new BusSubscriber();
    private final boolean authenticated;
    private final com.squareup.otto.Bus bus;
    /**
     * Cleared on each bind; once true, later TIMEOUT_WARNING states show no prompt until the view
     * is bound again.
     */
    private boolean timeoutAcknowledged;

    public SecurityPresenter(@NonNull SecurityContract.SecurityView model, com.squareup.otto.Bus bus, boolean isAuthenticated) {
        super(model);
        this.authenticated = isAuthenticated;
        this.bus = bus;
        timber.log.Timber.d("isAuthenticated: %s", authenticated);
    }

    @Override
    public void setView(@Nullable SecurityEventView view) {
        super.setView(view);
        if (view != null) {
            // Events are received only while a view is set. Otto's unregister throws on an object
            // it does not hold, so a null view should only follow a non-null one.
            bus.register(subscriber);
        } else {
            bus.unregister(subscriber);
            // Unbinding drops any warning or error state, so a rebound view starts from IDLE.
            getModel().resetToIdle();
        }
    }

    @Override
    protected void onBindView(@NonNull SecurityEventView view) {

        timeoutAcknowledged = false;

        // The banner check runs first and may set APP_RESTART, then the resume path runs. The
        // timeout check runs last and only for authenticated screens, and may end in USER_LOGOUT.
        getModel().checkSystemBanner();
        getModel().navigateToHome();
        if (authenticated) {
            getModel().checkSessionTimeout();
        }
    }

    @Override
    public void onUserActivity() {
        getModel().refreshSession();
    }

    @Override
    public void onTimeoutAcknowledged() {
        // The flag is set even when no warning is showing, so an early acknowledgement also hides
        // any warning that arrives before the next bind.
        timeoutAcknowledged = true;
        if (getModel().getState() == TIMEOUT_WARNING) {
            SecurityEventView view = getView();
            if (view != null) {
                view.hideTimeoutPrompt();
            }
            getModel().resetToIdle();
        }
    }

    @Override
    public void onBannerCheckSuppressed() {
        getModel().suppressBannerCheck();
    }

    @Override
    public void onErrorMessage(String message) {
        getModel().showErrorMessage(message);
    }

    @Override
    public void onSessionResumed() {
        // The reset must come first: refreshSession ignores activity while the state is
        // TIMEOUT_WARNING, so reversing these calls would leave the session unrefreshed.
        getModel().resetToIdle();
        getModel().refreshSession();
    }

    @Override
    public void onRestartRequested() {
        SecurityEventView view = getView();
        if (view != null) {
            view.restartApp();
        }
    }

    @Override
    public void onLogoutRequested() {
        getModel().clearSession();
    }

    @Override
    public void onSecurityStateChanged(@NonNull SecurityState state) {
        dispatchState(getView(), state);
    }

    /**
     * Every case checks the view first, so states reported while no view is bound are dropped, not
     * queued.
     */
    void dispatchState(@Nullable SecurityEventView view, @NonNull SecurityState state) {
        switch (state) {
            case APP_RESTART:
                if (view != null) {
                    view.restartApp();
                }
                break;

            case TIMEOUT_WARNING:
                if (view != null && !timeoutAcknowledged) {
                    view.showTimeoutPrompt();
                }
                break;

            case SSL_ERROR:
                if (view != null) {
                    view.showSslErrorDialog();
                }
                break;

            case SESSION_ERROR:
                if (view != null) {
                    // Any session error shows the same fixed title and message, whatever the error
                    // held.
                    view.showErrorScreen(new TitleAndMessage(R.string.LOG011_title, R.string.LOG011));
                }
                break;

            case USER_LOGOUT:
                if (view != null) {
                    view.showDefaultError();
                }
                break;

            case IDLE:
            default:
                break;
        }
    }

    /**
     * Empty marker posted on the bus to signal a client-side timeout warning; only its type
     * matters.
     */
    public static class ClientTimeoutWarningEvent {

    }

    /**
     * Each handler passes a bus event to the model, which turns it into a state change or a
     * session action. These run only while the subscriber is registered, that is, while a view is
     * bound.
     */
    public class BusSubscriber {
        @Subscribe
        public void onClientLoggedOut(SessionTimeoutError error) {
            timber.log.Timber.d("onClientLoggedOut");
            getModel().showLoggedOut();
        }

        @Subscribe
        public void onClientTimeoutWarning(ClientTimeoutWarningEvent event) {
            timber.log.Timber.d("onClientTimeoutWarning");
            getModel().showTimeoutWarning();
        }

        @Subscribe
        public void onSslError(SSLError error) {
            timber.log.Timber.d("onSslError");
            getModel().showSslError();
        }

        @Subscribe
        public void onSessionError(SessionError error) {
            timber.log.Timber.d("onSessionError");
            getModel().showSessionError(error);
        }
    }
}
