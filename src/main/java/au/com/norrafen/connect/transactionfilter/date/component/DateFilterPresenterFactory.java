/*
 * Dagger factory that builds a date filter presenter by passing the view from its provider to
 * FilterDateModule.providePresenter.
 */
package au.com.norrafen.connect.transactionfilter.date.component;

import au.com.norrafen.connect.transactionfilter.date.DateFilterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateFilterPresenterFactory
        implements Factory<DateFilterContract.Presenter> {
    private final FilterDateModule module;

    private final Provider<DateFilterContract.View2> view;

    public DateFilterPresenterFactory(
            FilterDateModule module, Provider<DateFilterContract.View2> view) {
        // These checks run only when the JVM has assertions enabled; otherwise a null argument
        // surfaces later as a NullPointerException in get.
        assert module != null;
        this.module = module;
        assert view != null;
        this.view = view;
    }

    @Override
    public DateFilterContract.Presenter get() {
        // Nothing is cached: each call asks the view provider again and, with FilterDateModule,
        // makes a new FilterDatePresenter.
        DateFilterContract.Presenter presenter = module.providePresenter(view.get());
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<DateFilterContract.Presenter> create(
            FilterDateModule module, Provider<DateFilterContract.View2> view) {
        return new DateFilterPresenterFactory(module, view);
    }
}
