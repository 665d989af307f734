/*
 * Supplies the activation view held by a TokenPresenterDeps through the Factory interface; get
 * calls provideView, which reads the view from the deps on each request.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenter.ActivationView;

import dagger.internal.Factory;

public final class TokenViewFactory implements Factory<ActivationView> {
    private final TokenPresenterDeps deps;


    public TokenViewFactory(TokenPresenterDeps deps) {
        // Active only with assertions enabled.
        assert deps != null;
        this.deps = deps;
    }


    @Override public ActivationView get() {
        return provideView();
    }


    public ActivationView provideView() {
        ActivationView view = deps.getView();
        // A null view becomes a NullPointerException rather than a null dependency.
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return view;
    }


    public static Factory<ActivationView> create(TokenPresenterDeps deps) {
        return new TokenViewFactory(deps);
    }
}
