/*
 * Holds the FilterSet the filter screen displays and passes its executor service and error
 * publisher on to BaseModel. getFilter() returns null until setFilter() has been called.
 */
package au.com.norrafen.connect.transactionfilter.filters.impl;

import java.util.concurrent.ExecutorService;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.transactionfilter.filters.TransactionFiltersContract;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;

/**
 * The model for the transaction filters screen.
 */
public class FilterModel extends BaseModel implements TransactionFiltersContract.FilterModelHolder
{

  /**
   * Kept by reference, so changes made to the object returned by getFilter(), such as the
   * presenter's reset, act on the set that was stored.
   */
  private FilterSet filterModel;

  public FilterModel(final ExecutorService executorService,
                     final ErrorEventPublisher notifier)
  {
    super(executorService, notifier);
  }

    @Override
    public FilterSet getFilter()
    {

        return filterModel;
    }

    @Override
    public void setFilter(final FilterSet filterSet)
    {
        this.filterModel = filterSet;
    }
}
