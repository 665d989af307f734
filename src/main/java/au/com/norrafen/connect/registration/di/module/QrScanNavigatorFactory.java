/*
 * Exposes the QR scan navigator from a QrScanPresenterDeps as a Factory; get defers to
 * provideNavigator, which fetches the navigator from the deps each time rather than caching it,
 * and turns a null into a NullPointerException.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.QrScanPresenter.QrScanNavigator;

import dagger.internal.Factory;

public final class QrScanNavigatorFactory implements Factory<QrScanNavigator> {
    private final QrScanPresenterDeps deps;


    public QrScanNavigatorFactory(QrScanPresenterDeps deps) {
        // The assert only runs when assertions are enabled; otherwise a null deps shows up on the
        // first get.
        assert deps != null;
        this.deps = deps;
    }


    @Override public QrScanNavigator get() {
        return provideNavigator();
    }


    public QrScanNavigator provideNavigator() {
        QrScanNavigator navigator = deps.getNavigator();
        if (navigator == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return navigator;
    }


    public static Factory<QrScanNavigator> create(QrScanPresenterDeps deps) {
        return new QrScanNavigatorFactory(deps);
    }
}
