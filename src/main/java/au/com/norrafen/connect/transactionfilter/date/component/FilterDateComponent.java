/*
 * Component contract for the date filter screen: it fills a FilterDateIntervalFragment's injected
 * members and supplies its presenter.
 */
package au.com.norrafen.connect.transactionfilter.date.component;

import au.com.norrafen.connect.transactionfilter.date.DateFilterContract;
import au.com.norrafen.connect.transactionfilter.date.impl.FilterDateIntervalFragment;

public interface FilterDateComponent {
    void inject(FilterDateIntervalFragment filterDateIntervalFragment);

    DateFilterContract.Presenter presenter();
}
