/*
 * Supplies the filter screen's presenter and binds the concrete model to its contract type.
 */
package au.com.norrafen.connect.transactionfilter.filters.di;

import au.com.norrafen.connect.transactionfilter.filters.TransactionFiltersContract;
import au.com.norrafen.connect.transactionfilter.filters.impl.FilterModel;
import au.com.norrafen.connect.transactionfilter.filters.impl.FilterPresenterImpl;

/**
 * Mapping of the module for the filter screen,
 * that provides basic injection.
 */
public class TransactionFiltersModule
{
  /**
   * Creates a new FilterPresenterImpl per call, bound to whichever model it is given.
   */
  public TransactionFiltersContract.FilterPresenter providePresenter(
      final TransactionFiltersContract.FilterModelHolder model)
  {
    return new FilterPresenterImpl(model);
  }

  /**
   * Returns the same object, only retyped; it is package-private, so only this package's factories
   * call it.
   */
  TransactionFiltersContract.FilterModelHolder bindModel(FilterModel model)
  {
    return model;
  }
}
