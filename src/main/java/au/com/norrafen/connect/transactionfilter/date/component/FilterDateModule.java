package au.com.norrafen.connect.transactionfilter.date.component;

import au.com.norrafen.connect.transactionfilter.date.DateFilterContract;
import au.com.norrafen.connect.transactionfilter.date.impl.FilterDateModel;
import au.com.norrafen.connect.transactionfilter.date.impl.FilterDatePresenter;

/**
 * Provides the presenter and the view for the {@link au.com.norrafen.connect.transactionfilter.date.impl.FilterDateIntervalFragment}
 */
public class FilterDateModule {

    /**
     * Each call creates a new presenter bound to the given view.
     */
    public DateFilterContract.Presenter providePresenter(DateFilterContract.View2 view) {
        return new FilterDatePresenter(view);
    }

    // The model is exposed through its contract interface.
    DateFilterContract.View2 provideView(FilterDateModel model) {
        // Package-private; only DateFilterViewFactory in this package calls it.
        return model;
    }
}
