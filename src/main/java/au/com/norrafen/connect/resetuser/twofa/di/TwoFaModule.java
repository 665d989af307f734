package au.com.norrafen.connect.resetuser.twofa.di;

import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.connect.resetuser.twofa.impl.Presenter2Impl;
import au.com.norrafen.connect.resetuser.twofa.impl.TwoFaResetPresenter;

public class TwoFaModule {

    /**
     * Returns a new presenter on every call.
     */
    public TwoFaContract.Presenter providePresenter(TwoFaContract.State state) {
        return new TwoFaResetPresenter(state);
    }

    /**
     * Returns the same object, so State and Presenter2Impl share state.
     */
    TwoFaContract.State provideState(Presenter2Impl implState) {
        return implState;
    }
}
