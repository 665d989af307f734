package au.com.norrafen.connect.transactionfilter.filters.di;

import au.com.norrafen.connect.transactionfilter.filters.TransactionFiltersContract;
import au.com.norrafen.connect.transactionfilter.filters.impl.TransactionFiltersFragment;

/**
 * Mapping of the component for the transaction filter screen,
 * that provides the basic injection requirements for the fragment.
 */
public interface TransactionFiltersComponent
{
    /**
     * Every call returns a newly built presenter and model rather than a shared one.
     */
    TransactionFiltersContract.FilterPresenter getPresenter();
    void inject(TransactionFiltersFragment fragment);
}
