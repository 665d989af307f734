package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.OtpVerificationPresenter;

/**
 * Holds the caller's OtpVerificationView and OtpVerificationNavigator. Null is accepted here, but
 * both factories throw on it in get().
 */
public class PinDependencies {

    private final OtpVerificationPresenter.OtpVerificationView presenter;
    private final OtpVerificationPresenter.OtpVerificationNavigator state;

    public PinDependencies(OtpVerificationPresenter.OtpVerificationView presenter, OtpVerificationPresenter.OtpVerificationNavigator state) {
        this.presenter = presenter;
        this.state = state;
    }

    public OtpVerificationPresenter.OtpVerificationView getPresenter() {
        return presenter;
    }

    public OtpVerificationPresenter.OtpVerificationNavigator getState() {
        return state;
    }
}
