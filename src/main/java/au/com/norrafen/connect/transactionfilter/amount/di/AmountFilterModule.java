/*
 * Supplies the amount filter bindings. The FilterAmountModel instance is itself the view, and each
 * providePresenter call wraps the given view in a new FilterAmountPresenter.
 */
package au.com.norrafen.connect.transactionfilter.amount.di;

import au.com.norrafen.connect.transactionfilter.amount.AmountFilter;
import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountModel;
import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountPresenter;

public class AmountFilterModule {

    public AmountFilter.AmountFilterPresenter providePresenter(AmountFilter.AmountFilterView view) {
        return new FilterAmountPresenter(view);
    }

    AmountFilter.AmountFilterView provideView(FilterAmountModel queuedTransactionsModel) {
        return queuedTransactionsModel;
    }
}
