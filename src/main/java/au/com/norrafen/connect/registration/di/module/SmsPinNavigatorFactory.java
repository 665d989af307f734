/*
 * Exposes the SMS PIN navigator from an SmsPinPresenterDeps through the Factory interface; the
 * static create wraps a deps in a new factory, and get routes to provideNavigator, which reads the
 * deps on each call.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.SmsPinPresenter.SmsPinNavigator;

import dagger.internal.Factory;

public final class SmsPinNavigatorFactory implements Factory<SmsPinNavigator> {
    private final SmsPinPresenterDeps deps;


    public SmsPinNavigatorFactory(SmsPinPresenterDeps deps) {
        // Checked only when assertions are enabled at runtime.
        assert deps != null;
        this.deps = deps;
    }


    @Override public SmsPinNavigator get() {
        return provideNavigator();
    }


    public SmsPinNavigator provideNavigator() {
        SmsPinNavigator navigator = deps.getNavigator();
        // A null navigator becomes a NullPointerException here.
        if (navigator == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return navigator;
    }


    public static Factory<SmsPinNavigator> create(SmsPinPresenterDeps deps) {
        return new SmsPinNavigatorFactory(deps);
    }
}
