/*
 * Carries the SMS code view and navigator given at construction, view first, and returns the same
 * references from its getters; neither is checked for null, which is left to the view and
 * navigator factories.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.SmsCodePresenter.SmsNavigator;
import au.com.norrafen.connect.registration.presentation.presenter.SmsCodePresenter.SmsView;

/**
 * Supplies the view and navigator of the SMS code presenter.
 */
public class SmsPresenterDeps {
    private final SmsView view;
    private final SmsNavigator navigator;


    public SmsPresenterDeps(SmsView view, SmsNavigator navigator) {
        this.view = view;
        this.navigator = navigator;
    }


    public SmsView getView() {
        return view;
    }


    public SmsNavigator getNavigator() {
        return navigator;
    }
}
