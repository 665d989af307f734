/*
 * Drives the confirm-reset screen. A reset click is checked against the reset-user feature toggle,
 * PIN results from an IdentityPinView go to the router or the view, and onContinue logs out before
 * reporting deactivation. SessionManager and FeatureToggles arrive through the constructor rather
 * than through field injection. Every callback fetches the router or view afresh and does nothing
 * when it is null.
 */
package au.com.norrafen.connect.settings.presentation.softtoken;

import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.help.presentation.presenter.BasePresenter;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;

public class ConfirmResetPresenter extends BasePresenter<ConfirmResetPresenter.View2, ConfirmResetPresenter.Navigator>
    implements IdentityPinView.PinResultListener {

    private final SessionManager sessionManager;
    private final FeatureToggles featureToggles;

    ConfirmResetPresenter(SessionManager sessionManager, FeatureToggles featureToggles) {
        this.sessionManager = sessionManager;
        this.featureToggles = featureToggles;
    }

    public void onResetClicked() {
        Navigator navigator = getRouter();
        if (navigator != null) {
            // The toggle is read on every click, so a change in FeatureToggles takes effect on the
            // next press: enabled leads to showResetConfirmation, disabled to showNotAllowed.
            if (featureToggles.getResetUser().getEnabled()) {
                navigator.showResetConfirmation();
            } else {
                navigator.showNotAllowed();
            }
        }
    }

    @Override
    public void onOneTimePassword(String pin, OneTimePassword oneTimePassword) {
        // Only the PIN is passed on; the one-time password is dropped. The router and the view in
        // onRemainingAttemptsLeft are used only while attached.
        Navigator navigator = getRouter();
        if (navigator != null) {
            navigator.submitPin(pin);
        }
    }

    @Override
    public void onRemainingAttemptsLeft(Integer remainingAttemptsLeft) {
        View2 view = getView();
        if (view != null) {
            // The count is passed on unchanged, including a null Integer.
            view.showRetries(remainingAttemptsLeft);
        }
    }

    @Override
    public void onPinLocked() {
        View2 view = getView();
        if (view != null) {
            view.showPinError();
        }
    }

    public void onContinue() {
        // Logout happens before the router is checked, so the session ends even when no router is
        // attached and showDeactivated is skipped.
        sessionManager.logout();
        Navigator navigator = getRouter();
        if (navigator != null) {
            navigator.showDeactivated();
        }
    }

    public interface Navigator extends ConfiguredPresenter.Router {

        void submitPin(String pin);

        void showNotAllowed();

        void showDeactivated();

        void showResetConfirmation();
    }

    public interface View2 extends ConfiguredPresenter.View2 {

        void showRetries(Integer remainingAttemptsLeft);

        void showPinError();
    }

}
