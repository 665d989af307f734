/*
 * Defines the MVP roles of the account transaction history screen as nested interfaces that the
 * implementations share. HistoryModel holds the account, the search text, three filters with their
 * defaults, the loaded rows and a LoadState, and exposes reload and loadMore to fetch or extend
 * them. HistoryPresenter takes filter and search input and can show the filters. HistoryView shows
 * the account, replaces or appends rows, toggles loading and shows messages. HistoryActions is the
 * listener side, through which state, rows and cleared filters are reported back.
 */
package au.com.norrafen.connect.accounttransactionhistory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.accounttransactionhistory.impl.TransactionRowModel;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.type.AmountFilterType;
import au.com.norrafen.connect.transactionfilter.type.DateFilterType;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;

import java.util.List;

public interface AccountTransactionHistoryContract extends MvpContracts {

    /**
     * Loading phase that HistoryModel.getState returns and that HistoryActions.setState pushes to
     * the listener.
     */
    enum LoadState {
        IDLE,
        BUSY,
        READY
    }

    interface HistoryModel extends MvpContracts.Model2 {
        LoadState getState();

        void setAccount(AccountViewModel account);

        void applySearch(String query);

        /**
         * All three arguments are nullable, so an implementation must accept null for any one of
         * them on its own.
         */
        void setFilters(@Nullable DateFilterType date,
                        @Nullable AmountFilterType category,
                        @Nullable TransactionTypeFilter sortOrder);

        void reload();

        void loadMore();

        List<TransactionRowModel> getTransactions();

        AccountViewModel getAccount();

        /**
         * The current filter getters are marked non-null, so callers may use the result without a
         * check and implementations must always have a value.
         */
        @NonNull
        DateFilterType getDateFilter();

        @NonNull
        AmountFilterType getCategoryFilter();

        @NonNull
        TransactionTypeFilter getSortOrder();

        /**
         * Each current filter getter has a default counterpart of the same type, which is also
         * never null.
         */
        @NonNull
        DateFilterType getDefaultDateFilter();

        @NonNull
        AmountFilterType getDefaultCategoryFilter();

        @NonNull
        TransactionTypeFilter getDefaultSortOrder();
    }

    interface HistoryPresenter extends MvpContracts.Presenter<HistoryView, HistoryModel, HistoryRouter> {

        void setFilter(FilterSet filters);

        void setSearchText(String query);

        String getSearchText();

        void applyFilters();

        void showFilters();
    }

    interface HistoryView extends MvpContracts.View2 {
        void showAccount(AccountViewModel account);

        /**
         * showTransactions takes a whole list, while appendTransactions below takes only the rows
         * to add to what is already shown.
         */
        void showTransactions(List<TransactionRowModel> list);

        void setLoading(boolean loading);

        void showMessage(int resId);

        void appendTransactions(List<TransactionRowModel> rows);
    }

    interface HistoryRouter extends MvpContracts.Navigation {
        void onFilterChanged(@NonNull FilterSet filter);
    }

    interface HistoryActions extends MvpContracts.ModelListener {


        void selectPeriod(int i);

        /**
         * The state argument is non-null, so a listener always receives one of the three LoadState
         * values.
         */
        void setState(@NonNull LoadState state);

        void setTransactions(List<TransactionRowModel> filtered);

        void clearFilters();

        void addTransactions(List<TransactionRowModel> rows);
    }
}
