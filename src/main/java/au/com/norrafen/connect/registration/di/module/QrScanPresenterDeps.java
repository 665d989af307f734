/*
 * Keeps the QR scan navigator and view exactly as given to the constructor; both getters return
 * the same references on every call, and nulls are stored as given until a factory requests them.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.QrScanPresenter.QrScanNavigator;
import au.com.norrafen.connect.registration.presentation.presenter.QrScanPresenter.QrScanView;

/**
 * Supplies the navigator and view of the QR scan presenter.
 */
public class QrScanPresenterDeps  {
    private final QrScanNavigator navigator;
    private final QrScanView view;


    public QrScanPresenterDeps(QrScanNavigator navigator, QrScanView view) {
        this.navigator = navigator;
        this.view = view;
    }


    public QrScanNavigator getNavigator() {
        return navigator;
    }


    public QrScanView getView() {
        return view;
    }

}
