/*
 * Provides the QR scan view from a QrScanPresenterDeps through the Factory interface; get calls
 * provideView, which reads the view from the deps on each request.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.QrScanPresenter.QrScanView;

import dagger.internal.Factory;

public final class QrScanViewFactory implements Factory<QrScanView> {
    private final QrScanPresenterDeps deps;


    public QrScanViewFactory(QrScanPresenterDeps deps) {
        assert deps != null;
        this.deps = deps;
    }


    @Override public QrScanView get() {
        return provideView();
    }


    public QrScanView provideView() {
        QrScanView view = deps.getView();
        // A view left null in the deps is refused here with a NullPointerException rather than
        // handed on.
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return view;
    }


    public static Factory<QrScanView> create(QrScanPresenterDeps deps) {
        return new QrScanViewFactory(deps);
    }
}
