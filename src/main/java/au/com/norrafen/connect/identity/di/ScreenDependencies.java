/*
 * Holds an OtpCountdownPresenter CountdownView in the field named presenter and a
 * CountdownNavigator in state, read by the two ScreenDependencies factories; nulls are kept as
 * given.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.OtpCountdownPresenter;

public class ScreenDependencies {

    private final OtpCountdownPresenter.CountdownView presenter;
    private final OtpCountdownPresenter.CountdownNavigator state;

    /**
     * View first, then navigator.
     */
    public ScreenDependencies(OtpCountdownPresenter.CountdownView presenter, OtpCountdownPresenter.CountdownNavigator state) {
        this.presenter = presenter;
        this.state = state;
    }

    public OtpCountdownPresenter.CountdownView getPresenter() {
        return presenter;
    }

    public OtpCountdownPresenter.CountdownNavigator getState() {
        return state;
    }
}
