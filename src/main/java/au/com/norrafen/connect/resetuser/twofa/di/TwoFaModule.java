/*
 * Picks the concrete types for this screen: the Presenter is a TwoFaResetPresenter around the
 * given State, and the State is the TwoFaPresenter passed in.
 */
package au.com.norrafen.connect.resetuser.twofa.di;

import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaPresenter;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaResetPresenter;

public class TwoFaModule {

    /**
     * Runs on every getPresenter(), so each call yields a separate TwoFaResetPresenter.
     */
    public TwoFaContract.Presenter providePresenter(TwoFaContract.State state) {
        return new TwoFaResetPresenter(state);
    }

    /**
     * Returns the same object, so State and TwoFaPresenter share state.
     */
    TwoFaContract.State provideState(TwoFaPresenter implState) {
        return implState;
    }
}
