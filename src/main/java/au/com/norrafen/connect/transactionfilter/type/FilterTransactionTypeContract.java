/*
 * Declares the MVP roles for choosing transaction types as a filter: the presenter selects or
 * clears a type, the view lists the types alongside the current criteria, and the model keeps the
 * criteria and the list of type options.
 */
package au.com.norrafen.connect.transactionfilter.type;

import java.util.List;

import au.com.norrafen.connect.common.base.MvpContracts;

public interface FilterTransactionTypeContract extends MvpContracts {

    interface Presenter extends MvpContracts.Presenter<View2, Model, Navigation> {

        void selectFilter(TransactionTypeFilter.TransactionType transactionType);

        void clearFilter();
    }

    interface View2 extends MvpContracts.View2 {

        void showFilters(List<TransactionTypeFilter.TransactionType> filters, TransactionTypeFilter criteria);

        void showFilterCriteria(TransactionTypeFilter criteria);
    }

    /**
     * Declares no navigation methods; it only fills the presenter's type parameter.
     */
    interface Navigation extends MvpContracts.Navigator {
    }

    interface Model extends MvpContracts.Model2 {

        void setFilterCriteria(TransactionTypeFilter criteria);

        void addFilterOption(TransactionTypeFilter.TransactionType transactionTypeFilterOption);

        TransactionTypeFilter getCriteria();

        List<TransactionTypeFilter.TransactionType> getFilters();
    }

    interface Listener extends MvpContracts.ModelListener {

    }
}
