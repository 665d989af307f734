/*
 * Holds a LoginIdView in the field named presenter and a LoginIdNavigator in viewState, read by
 * the two ViewDependencies factories through getPresenter() and getViewState(); nulls are kept as
 * given.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.LoginIdPresenter;

public class ViewDependencies {

    private final LoginIdPresenter.LoginIdView presenter;
    private final LoginIdPresenter.LoginIdNavigator viewState;

    public ViewDependencies(LoginIdPresenter.LoginIdView presenter, LoginIdPresenter.LoginIdNavigator viewState) {
        this.presenter = presenter;
        this.viewState = viewState;
    }

    public LoginIdPresenter.LoginIdView getPresenter() {
        return presenter;
    }
    public LoginIdPresenter.LoginIdNavigator getViewState() {
        return viewState;
    }
}
