/*
 * Fills a TwoFaActivity's injected fields in two steps: the supertype injector first sets
 * everything declared on MvpActivity, then pinMangler is taken from its provider.
 */
package au.com.norrafen.connect.resetuser.twofa.impl;

import dagger.MembersInjector;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.connect.resetuser.twofa.di.TwoFaComponent;
import au.com.norrafen.securitysdk.PinMangler;

import javax.inject.Provider;

public final class TwoFaActivityMembersInjector implements MembersInjector<TwoFaActivity> {
    private final MembersInjector<MvpActivity<TwoFaContract.Presenter, TwoFaContract.State, TwoFaComponent>> presenterInjector;
    private final Provider<PinMangler> pinManglerProvider;

    public TwoFaActivityMembersInjector(MembersInjector<MvpActivity<TwoFaContract.Presenter, TwoFaContract.State, TwoFaComponent>> presenterInjector, Provider<PinMangler> pinManglerProvider) {
        // Assertions run only when the JVM has them enabled, so otherwise a null argument is
        // stored without complaint and fails later in injectMembers.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert pinManglerProvider != null;
        this.pinManglerProvider = pinManglerProvider;
    }

    @Override
    public void injectMembers(TwoFaActivity instance) {
        // A null instance is refused with a NullPointerException before either injector is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are injected before the subclass field, and pinMangler is fetched
            // from the provider on every call.
            this.presenterInjector.injectMembers(instance);
            instance.pinMangler = this.pinManglerProvider.get();
        }
    }

    public static MembersInjector<TwoFaActivity> create(MembersInjector<MvpActivity<TwoFaContract.Presenter, TwoFaContract.State, TwoFaComponent>> presenterInjector, Provider<PinMangler> pinManglerProvider) {
        return new TwoFaActivityMembersInjector(presenterInjector, pinManglerProvider);
    }
}
