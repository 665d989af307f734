/*
 * Dagger factory that supplies the date filter View2 by handing a FilterDateModel from its
 * provider to FilterDateModule.provideView, which returns the model itself.
 */
package au.com.norrafen.connect.transactionfilter.date.component;

import au.com.norrafen.connect.transactionfilter.date.DateFilterContract;
import au.com.norrafen.connect.transactionfilter.date.impl.FilterDateModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateFilterViewFactory
        implements Factory<DateFilterContract.View2> {
    private final FilterDateModule module;

    private final Provider<FilterDateModel> model;

    public DateFilterViewFactory(FilterDateModule module, Provider<FilterDateModel> model) {
        assert module != null;
        this.module = module;
        assert model != null;
        this.model = model;
    }

    @Override
    public DateFilterContract.View2 get() {
        // Each call asks the model provider again, so any caching is left to that provider.
        DateFilterContract.View2 view = module.provideView(model.get());
        // A null from the module fails here, at lookup, rather than later where the view is used.
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return view;
    }

    public static Factory<DateFilterContract.View2> create(
            FilterDateModule module, Provider<FilterDateModel> model) {
        return new DateFilterViewFactory(module, model);
    }
}
