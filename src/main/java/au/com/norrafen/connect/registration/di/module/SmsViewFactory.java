/*
 * Provides the SMS code view from an SmsPresenterDeps as a Factory; get delegates to provideView,
 * which fetches the view from the deps each time.
 */
package au.com.norrafen.connect.registration.di.module;

import au.com.norrafen.connect.registration.presentation.presenter.SmsCodePresenter.SmsView;

import dagger.internal.Factory;

public final class SmsViewFactory implements Factory<SmsView> {
    private final SmsPresenterDeps deps;


    public SmsViewFactory(SmsPresenterDeps deps) {
        assert deps != null;
        this.deps = deps;
    }


    @Override public SmsView get() {
        return provideView();
    }


    public SmsView provideView() {
        SmsView view = deps.getView();
        // Throwing here turns a deps built with a null view into an error at injection.
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return view;
    }


    public static Factory<SmsView> create(SmsPresenterDeps deps) {
        return new SmsViewFactory(deps);
    }
}
