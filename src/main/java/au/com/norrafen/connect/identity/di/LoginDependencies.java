package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter;

/**
 * Holds the caller's QrScanNavigator and QrScanView. Null values are rejected only by the
 * factories.
 */
public class LoginDependencies {


    private final QrScanPresenter.QrScanNavigator navigator;
    private final QrScanPresenter.QrScanView view;

    public LoginDependencies(QrScanPresenter.QrScanNavigator navigator, QrScanPresenter.QrScanView view) {
        this.navigator = navigator;
        this.view = view;
    }

    public QrScanPresenter.QrScanNavigator getNavigator() {
        return navigator;
    }

    public QrScanPresenter.QrScanView getView() {
        return view;
    }

}
