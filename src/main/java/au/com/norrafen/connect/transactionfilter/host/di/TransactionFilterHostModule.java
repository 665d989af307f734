/*
 * Supplies the host presenter and model: providePresenter builds a new presenter around the given
 * model on every call, and provideModel returns the given implementation unchanged as the contract
 * type.
 */
package au.com.norrafen.connect.transactionfilter.host.di;

import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostModel;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostPresenter;

public class TransactionFilterHostModule {

    public TransactionFilterHostContract.Presenter providePresenter(TransactionFilterHostContract.Model2 model) {
        return new TransactionFilterHostPresenter(model);
    }

    TransactionFilterHostContract.Model2 provideModel(TransactionFilterHostModel impl) {
        return impl;
    }

}
