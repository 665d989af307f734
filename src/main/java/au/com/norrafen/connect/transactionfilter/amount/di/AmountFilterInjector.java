/*
 * Lets a FilterAmountIntervalFragment be member-injected and hands out the amount filter presenter
 * from the same graph.
 */
package au.com.norrafen.connect.transactionfilter.amount.di;

import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterPresenter;
import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountIntervalFragment;

public interface AmountFilterInjector {

    void inject(FilterAmountIntervalFragment fragment);

    AmountFilterPresenter getPresenter();
}
