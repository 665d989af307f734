/*
 * Supplies the transaction type screen's bindings: the concrete model is exposed as the contract's
 * Model, and each presenter is built around the model it is given.
 */
package au.com.norrafen.connect.transactionfilter.type.di;

import au.com.norrafen.connect.transactionfilter.type.FilterTransactionTypeContract;
import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypeModel;
import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypePresenter;

public class FilterTransactionTypeModule {

    public FilterTransactionTypeContract.Presenter providePresenter(FilterTransactionTypeContract.Model model) {
        return new FilterTransactionTypePresenter(model);
    }

    /**
     * Package-private, so only callers in this package such as ModelFactory can use it.
     */
    FilterTransactionTypeContract.Model provideModel(FilterTransactionTypeModel model) {
        return model;
    }

}
