/*
 * Supplies the SMS PIN view held by an SmsPinPresenterDeps; get calls provideView, which reads the
 * view from the deps on each request and returns it unchanged.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.SmsPinPresenter.SmsPinView;

import dagger.internal.Factory;

public final class SmsPinViewFactory implements Factory<SmsPinView> {
    private final SmsPinPresenterDeps deps;


    public SmsPinViewFactory(SmsPinPresenterDeps deps) {
        assert deps != null;
        this.deps = deps;
    }


    @Override public SmsPinView get() {
        return provideView();
    }


    public SmsPinView provideView() {
        SmsPinView view = deps.getView();
        // A null view is refused with a NullPointerException, so this factory never hands out a
        // missing view.
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return view;
    }


    public static Factory<SmsPinView> create(SmsPinPresenterDeps deps) {
        return new SmsPinViewFactory(deps);
    }
}
