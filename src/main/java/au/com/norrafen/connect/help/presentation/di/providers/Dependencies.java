/*
 * Keeps the view and router given to the constructor and returns them unchanged from provideView
 * and provideRouter, which RouterProviderFactory and ScreenProviderFactory call. Null is accepted
 * here but rejected by those factories.
 */
package au.com.norrafen.connect.help.presentation.di.providers;

import au.com.norrafen.connect.common.presentation.base.BasePresenter;

/**
 * Module of the help list fragments: holds the fragment as view and router, as passed in.
 */
public class Dependencies {

    private final BasePresenter.View2 view;
    private final BasePresenter.Router router;

    public Dependencies(BasePresenter.View2 view, BasePresenter.Router router) {
        this.view = view;
        this.router = router;
    }

    public BasePresenter.View2 provideView() {
        return view;
    }

    public BasePresenter.Router provideRouter() {
        return router;
    }
}
