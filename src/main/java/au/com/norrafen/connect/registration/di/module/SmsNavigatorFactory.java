/*
 * Provides the SMS code navigator stored in an SmsPresenterDeps; get delegates to
 * provideNavigator, which re-reads the deps on every call, so each request returns that same
 * instance.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.SmsCodePresenter.SmsNavigator;

import dagger.internal.Factory;

public final class SmsNavigatorFactory implements Factory<SmsNavigator> {
    private final SmsPresenterDeps deps;


    public SmsNavigatorFactory(SmsPresenterDeps deps) {
        assert deps != null;
        this.deps = deps;
    }


    @Override public SmsNavigator get() {
        return provideNavigator();
    }


    public SmsNavigator provideNavigator() {
        SmsNavigator navigator = deps.getNavigator();
        // Throws instead of returning null, so a deps built without a navigator fails at the point
        // of injection.
        if (navigator == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return navigator;
    }


    public static Factory<SmsNavigator> create(SmsPresenterDeps deps) {
        return new SmsNavigatorFactory(deps);
    }
}
