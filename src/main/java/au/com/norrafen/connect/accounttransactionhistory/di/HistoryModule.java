/*
 * Supplies the concrete objects for the history graph: a presenter wrapping the model, two
 * formatters built from AndroidResources (the row formatter also takes a Context), and the model
 * itself. provideModel creates nothing, so the HistoryModel the graph uses is the
 * TransactionHistoryPresenter it receives.
 */
package au.com.norrafen.connect.accounttransactionhistory.di;

import android.content.Context;

import au.com.norrafen.connect.accounts.impl.AccountViewFormatter;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryPresenter;
import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionHistoryPresenter;
import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionRowFormatter;
import au.com.norrafen.connect.common.AndroidResources;

public class HistoryModule {

    /**
     * Public, while the other methods are package-private and reachable only from the factories in
     * this package.
     */
    public AccountTransactionHistoryContract.HistoryPresenter providePresenter(AccountTransactionHistoryContract.HistoryModel model) {
        return new AccountTransactionHistoryPresenter(model);
    }

    AccountViewFormatter provideAccountsHelper(AndroidResources androidResources) {
        return new AccountViewFormatter(androidResources);
    }

    TransactionRowFormatter provideRepository(AndroidResources resources, Context context) {
        return new TransactionRowFormatter(resources, context);
    }

    /**
     * Returns its argument unchanged, so the model and that presenter are one object.
     */
    AccountTransactionHistoryContract.HistoryModel provideModel(TransactionHistoryPresenter presenter) {
        return presenter;
    }

}
