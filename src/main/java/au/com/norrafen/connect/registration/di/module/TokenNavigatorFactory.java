/*
 * Hands the activation navigator held by a TokenPresenterDeps to the dependency graph; get
 * delegates to provideNavigator, which reads it from the deps on every call, and create builds a
 * new factory around a given deps.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenter.ActivationNavigator;

import dagger.internal.Factory;

public final class TokenNavigatorFactory implements Factory<ActivationNavigator> {
    private final TokenPresenterDeps deps;


    public TokenNavigatorFactory(TokenPresenterDeps deps) {
        // Only checked when assertions are enabled.
        assert deps != null;
        this.deps = deps;
    }


    @Override public ActivationNavigator get() {
        return provideNavigator();
    }


    public ActivationNavigator provideNavigator() {
        ActivationNavigator navigator = deps.getNavigator();
        // Null is rejected because the navigator is not marked nullable.
        if (navigator == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return navigator;
    }


    public static Factory<ActivationNavigator> create(TokenPresenterDeps deps) {
        return new TokenNavigatorFactory(deps);
    }
}
