/*
 * Runs the soft-token deactivation screen. A completed PIN entry from the IdentityPinView triggers
 * deactivateToken. That method logs out on the calling thread, then on the executor deactivates
 * the registration, clears the identity store and routes to showDeactivated. Other callbacks show
 * retry counts or a lock or PIN error, or route to reset confirmation, reset unavailability or
 * failure. FeatureToggles comes from the constructor; the other collaborators are set by member
 * injection.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;

import java.util.concurrent.ExecutorService;

public class DeactivatePresenter extends BasePresenter<DeactivatePresenter.View2, DeactivatePresenter.Navigator>
        implements IdentityPinView.PinResultListener {

    /**
     * Set by member injection after construction, as are the three fields below; all four are null
     * inside the constructor.
     */
    SoftTokenRegistrationInteractor softTokenRegistrationInteractor;

    IdentityStore identityStore;

    ExecutorService executor;

    SessionManager sessionManager;

    private final FeatureToggles featureToggles;

    DeactivatePresenter(FeatureToggles featureToggles) {
        this.featureToggles = featureToggles;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onResetClicked() {
        Navigator navigator = getRouter();
        if (navigator != null) {
            // An enabled reset-user toggle leads to showResetConfirmation and a disabled one to
            // showResetUnavailable; onReset, by contrast, always routes to the confirmation.
            if (featureToggles.getResetUser().getEnabled()) {
                navigator.showResetConfirmation();
            }
            else {
                navigator.showResetUnavailable();
            }

        }
    }

    private void deactivateToken() {
        // Logout runs synchronously before the background task is queued, so the session has
        // already ended while deactivation is still pending.
        sessionManager.logout();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                softTokenRegistrationInteractor.deactivate();
                // Clearing follows deactivate in the same task, and the router is read afterwards
                // on the executor thread, so showDeactivated is called from that thread.
                identityStore.clear();
                final Navigator navigator = getRouter();
                if (navigator != null) {
                    navigator.showDeactivated();
                }
            }
        });
    }

    @Override
    public void onOneTimePassword(String pin, OneTimePassword oneTimePassword) {
        // Neither the PIN nor the one-time password is used; any completed entry starts
        // deactivation.
        deactivateToken();
    }

    @Override
    public void onRemainingAttemptsLeft(Integer remainingAttemptsLeft) {
        View2 view = getView();
        if (view != null) {
            view.showRetries(remainingAttemptsLeft);
        }
    }

    @Override
    public void onPinLocked() {
        View2 view = getView();
        if (view != null) {

            // isSessionActive comes from the base presenter: with an active session the lock is
            // shown as a PIN error, otherwise as the locked state.
            if (isSessionActive()) {
                view.showPinError();
            } else {
                view.showLocked();
            }
        }
    }

    public void onContinue() {
        sessionManager.logout();
        Navigator navigator = getRouter();
        if (navigator != null) {
            navigator.showFailure();
        }
    }

    public void onReset() {
        Navigator navigator = getRouter();
        if (navigator != null) {
            navigator.showResetConfirmation();
        }
    }

    public interface View2 extends ConfiguredPresenter.View2 {

        void showRetries(Integer remainingAttemptsLeft);

        void showLocked();

        void showPinError();
    }

    public interface Navigator extends ConfiguredPresenter.Router {

        void showResetUnavailable();

        void showResetConfirmation();

        void showDeactivated();

        void showFailure();
    }

}
