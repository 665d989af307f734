/*
 * Hands the QR navigator held by a QrPresenterDeps to the dependency graph through the Factory
 * interface; get delegates to provideNavigator, which reads the navigator from the deps on every
 * call and rejects null.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.QrPresenter.QrNavigator;

import dagger.internal.Factory;

public final class QrNavigatorFactory implements Factory<QrNavigator> {
    private final QrPresenterDeps deps;


    public QrNavigatorFactory(QrPresenterDeps deps) {
        assert deps != null;
        this.deps = deps;
    }


    @Override public QrNavigator get() {
        return provideNavigator();
    }


    public QrNavigator provideNavigator() {
        QrNavigator navigator = deps.getNavigator();
        // A null navigator fails here with a NullPointerException, so a deps built without one
        // surfaces as soon as the navigator is requested.
        if (navigator == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return navigator;
    }


    public static Factory<QrNavigator> create(QrPresenterDeps deps) {
        return new QrNavigatorFactory(deps);
    }
}
