/*
 * Supplies the QR view held by a QrPresenterDeps; get and provideView return the deps' view each
 * time, and create is the static entry that wraps a deps in a new factory.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.QrPresenter.QrView;

import dagger.internal.Factory;

public final class QrViewFactory implements Factory<QrView> {
    private final QrPresenterDeps deps;


    public QrViewFactory(QrPresenterDeps deps) {
        assert deps != null;
        this.deps = deps;
    }


    @Override public QrView get() {
        return provideView();
    }


    public QrView provideView() {
        QrView view = deps.getView();
        // Null is rejected because the provided view is not marked nullable.
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return view;
    }


    public static Factory<QrView> create(QrPresenterDeps deps) {
        return new QrViewFactory(deps);
    }
}
