/*
 * Holds the SMS PIN view and navigator passed in at construction and returns them unchanged; the
 * constructor takes the view first, the reverse of the QR deps classes, and accepts nulls without
 * checks.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.SmsPinPresenter.SmsPinNavigator;
import au.com.norrafen.connect.registration.presentation.presenter.SmsPinPresenter.SmsPinView;

/**
 * Supplies the view and navigator of the SMS PIN presenter.
 */
public class SmsPinPresenterDeps  {

    private final SmsPinView view;
    private final SmsPinNavigator navigator;


    public SmsPinPresenterDeps(SmsPinView view, SmsPinNavigator navigator) {
        this.view = view;
        this.navigator = navigator;

    }


    public SmsPinView getView() {
        return view;
    }


    public SmsPinNavigator getNavigator() {
        return navigator;
    }

}
