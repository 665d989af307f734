/*
 * Holds the OtpVerificationView and OtpVerificationNavigator that PinDependenciesPrimaryFactory
 * and PinDependenciesSecondaryFactory read; nulls are stored as given and rejected only when those
 * factories' get() runs.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenter;

public class PinDependencies {

    private final OtpVerificationPresenter.OtpVerificationView view;
    private final OtpVerificationPresenter.OtpVerificationNavigator navigator;

    /**
     * Takes the view first, then the navigator.
     */
    public PinDependencies(OtpVerificationPresenter.OtpVerificationView view, OtpVerificationPresenter.OtpVerificationNavigator navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    public OtpVerificationPresenter.OtpVerificationView getView() {
        return view;
    }

    public OtpVerificationPresenter.OtpVerificationNavigator getNavigator() {
        return navigator;
    }
}
