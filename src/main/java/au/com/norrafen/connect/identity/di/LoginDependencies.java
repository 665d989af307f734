package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.identity.presentation.auth.QrScanPresenter;

/**
 * getPresenter() returns the QrScanNavigator and getState() returns the QrScanView. Null values
 * are rejected only by the factories.
 */
public class LoginDependencies {


    private final QrScanPresenter.QrScanNavigator presenter;
    private final QrScanPresenter.QrScanView state;

    public LoginDependencies(QrScanPresenter.QrScanNavigator presenter, QrScanPresenter.QrScanView state) {
        this.presenter = presenter;
        this.state = state;
    }

    public QrScanPresenter.QrScanNavigator getPresenter() {
        return presenter;
    }

    public QrScanPresenter.QrScanView getState() {
        return state;
    }

}
