/*
 * Holds the navigator and view passed to its constructor and returns them unchanged; neither is
 * checked for null here, so the factories that read them are where a missing one is rejected.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.QrPresenter.QrNavigator;
import au.com.norrafen.connect.registration.presentation.presenter.QrPresenter.QrView;

/**
 * Supplies the navigator and view of the QR presenter.
 */
public class QrPresenterDeps {
    private final QrNavigator navigator;
    private final QrView view;


    public QrPresenterDeps(QrNavigator navigator, QrView view) {
        this.navigator = navigator;
        this.view = view;
    }


    public QrNavigator getNavigator() {
        return navigator;
    }


    public QrView getView() {
        return view;
    }
}
