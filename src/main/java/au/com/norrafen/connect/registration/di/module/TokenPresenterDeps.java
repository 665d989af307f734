/*
 * Keeps the activation view and navigator exactly as passed to the constructor, view first, and
 * returns the same references each call; nulls are stored as given and only rejected later by
 * TokenViewFactory or TokenNavigatorFactory.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenter.ActivationNavigator;
import au.com.norrafen.connect.registration.presentation.presenter.ActivationPresenter.ActivationView;

/**
 * Supplies the view and navigator of the activation presenter.
 */
public class TokenPresenterDeps  {
    private final ActivationView view;
    private final ActivationNavigator navigator;


    public TokenPresenterDeps(ActivationView view, ActivationNavigator navigator) {
        this.view = view;
        this.navigator = navigator;
    }


    public ActivationView getView() {
        return view;
    }


    public ActivationNavigator getNavigator() {
        return navigator;
    }
}
