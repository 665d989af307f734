/*
 * Declares what the transaction type filter component offers: the screen's presenter and injection
 * of a FilterTransactionTypeFragment.
 */
package au.com.norrafen.connect.transactionfilter.type.di;

import au.com.norrafen.connect.transactionfilter.type.FilterTransactionTypeContract;
import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypeFragment;

public interface FilterTransactionTypeComponent {

    FilterTransactionTypeContract.Presenter getPresenter();

    void inject(FilterTransactionTypeFragment filterTransactionTypeFragment);
}
