/*
 * Presents an account's transaction history. It copies the HistoryModel's account and transaction
 * rows into a HistoryView, forwards search and filter input to the model, and gives a FilterSet to
 * the HistoryRouter when filters are opened. The view and router can be absent, so the methods
 * that touch them (other than onBindView, whose view is non-null) check for null first and
 * otherwise do nothing. Model calls are made without such checks. Filters travel as FilterType
 * entries keyed by mapping id 1, 2 or 4: buildFilter packs them on the way out and setFilter
 * splits them back into typed filters on the way in.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract.HistoryActions;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract.HistoryModel;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract.HistoryPresenter;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract.HistoryRouter;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract.HistoryView;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract.LoadState;
import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.transactionfilter.type.AmountFilterType;
import au.com.norrafen.connect.transactionfilter.type.DateFilterType;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.connect.transactionfilter.type.FilterType;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;

import java.util.List;

public class AccountTransactionHistoryPresenter extends BasePresenter<HistoryView, HistoryModel, HistoryRouter>
        implements HistoryActions, HistoryPresenter {

    public AccountTransactionHistoryPresenter(final HistoryModel model) {
        super(model);
    }

    /**
     * If the model is still IDLE on bind, this only asks it to reload and draws nothing. In any
     * other state it redraws the account and rows straight from the model's cached data, so a
     * re-bound view shows content without a new load.
     */
    @Override
    protected void onBindView(@NonNull HistoryView view) {
        final HistoryModel model = getModel();
        if (model.getState() == LoadState.IDLE) {
            model.reload();
        } else {
            view.showAccount(model.getAccount());
            setTransactions(model.getTransactions());
        }
    }

    /**
     * Replaces the shown rows, and sets the loading flag from the row count: 0 or 1 rows turn it
     * off, 2 or more turn it on. transactions must be non-null because size() is called on it.
     * Ignored while no view is bound.
     */
    @Override
    public void setTransactions(List<TransactionRowModel> transactions) {
        final HistoryView view = getView();
        if (view != null) {
            view.showTransactions(transactions);
            view.setLoading(transactions.size() > 1);
        }
    }

    /**
     * Appends rows after the existing ones instead of replacing them. Dropped if no view is bound.
     */
    @Override
    public void addTransactions(List<TransactionRowModel> transactions) {
        final HistoryView view = getView();
        if (view != null) {
            view.appendTransactions(transactions);
        }
    }

    /**
     * Only redraws the account from the model. Nothing here changes the model's filter state.
     */
    @Override
    public void clearFilters() {
        final HistoryView view = getView();
        if (view != null) {
            view.showAccount(getModel().getAccount());
        }
    }

    /**
     * Delegates to the model's loadMore. The filters themselves reach the model through setFilter.
     */
    @Override
    public void applyFilters() {
        getModel().loadMore();
    }

    @Override
    public void setSearchText(String keyword) {
        getModel().applySearch(keyword);
    }

    /**
     * The current view may be null here, and renderState handles that.
     */
    @Override
    public void setState(@NonNull final LoadState state) {
        renderState(getView(), state);
    }

    /**
     * Returns the model's account name, not stored search text, and null when the model has no
     * account. The AccountViewModel's getAccount() must be non-null.
     */
    @Override
    public String getSearchText() {
        final AccountViewModel account = getModel().getAccount();
        return account != null ? account.getAccount().getAccountName() : null;
    }

    /**
     * Only READY has an effect: it redraws the account and the full transaction list from the
     * model. Every other LoadState falls through the switch and leaves the view untouched.
     */
    void renderState(@Nullable final HistoryView view, @NonNull final LoadState state) {
        switch (state) {
            case READY:
                if (view != null) {
                    view.showAccount(getModel().getAccount());
                    view.showTransactions(getModel().getTransactions());
                }
                break;
        }
    }

    /**
     * Packs the model's current and default filters into a FilterSet and sends it to the router.
     * model.getAccount() must be non-null, otherwise the chained getAccount() throws before the
     * router is checked.
     */
    @Override
    public void showFilters() {
        final HistoryModel model = getModel();
        final FilterSet filterSet = buildFilter(
                model.getAccount().getAccount(), model.getDateFilter(), model.getCategoryFilter(), model.getSortOrder(),
                model.getDefaultDateFilter(), model.getDefaultCategoryFilter(), model.getDefaultSortOrder()
        );

        final HistoryRouter router = getNavigation();
        if (router != null) {
            router.onFilterChanged(filterSet);
        }
    }

    /**
     * Splits an incoming FilterSet back into its three typed filters. Ids other than 1, 2 and 4
     * are ignored, an absent id leaves its filter null, and a repeated id keeps the last entry. A
     * filter whose class does not match its id fails with ClassCastException.
     */
    @Override
    public void setFilter(FilterSet filterSet) {
        DateFilterType dateFilter = null;
        AmountFilterType amountFilter = null;
        TransactionTypeFilter typeFilter = null;

        // Mapping ids: 1 = date, 2 = amount, 4 = transaction type
        for (FilterType template : filterSet.getFilters()) {
            switch (template.getMappingId()) {
                case 1:
                    dateFilter = (DateFilterType) template;
                    break;

                case 2:
                    amountFilter = (AmountFilterType) template;
                    break;

                case 4:
                    typeFilter = (TransactionTypeFilter) template;
                    break;
            }
        }

        getModel().setFilters(dateFilter, amountFilter, typeFilter);
    }

    /**
     * Passes days unchanged to the view's showMessage; the model is not touched.
     */
    @Override
    public void selectPeriod(int days) {
        final HistoryView view = getView();
        if (view == null) {
            return;
        }

        view.showMessage(days);
    }

    /**
     * Each enabled slot is seeded from the current filter with setTemplate, then reset, then any
     * non-null default field is written over it; a null default leaves the reset value. The slots
     * get order 0, 1 and 2 for date, amount and type. The date filter is always present, with
     * future dates disallowed and past ones allowed. When account.isNabTravellerCardCategory() is
     * true, only the date filter is enabled.
     */
    @VisibleForTesting
    FilterSet buildFilter(@NonNull Account account,
                          @NonNull DateFilterType currentDateFilter, @NonNull AmountFilterType currentCategoryFilter, @NonNull TransactionTypeFilter currentSortFilter,
                          @NonNull DateFilterType defaultDateFilter, @NonNull AmountFilterType defaultCategoryFilter, @NonNull TransactionTypeFilter defaultSortFilter) {
        final FilterSet filterSet = new FilterSet();

        // Date filter
        filterSet.enableFlag(1);
        filterSet.getFilter(1).setOrder(0).setTemplate(currentDateFilter).reset();
        final DateFilterType dateFilter = (DateFilterType) filterSet.getFilter(1);
        if (defaultDateFilter.getStartDate() != null) {
            dateFilter.setStartDate(defaultDateFilter.getStartDate());
        }
        if (defaultDateFilter.getEndDate() != null) {
            dateFilter.setEndDate(defaultDateFilter.getEndDate());
        }
        dateFilter.setFutureAllowed(false);
        dateFilter.setPastAllowed(true);

        if (!account.isNabTravellerCardCategory()) {
            // Amount filter
            filterSet.enableFlag(2);
            filterSet.getFilter(2).setOrder(1).setTemplate(currentCategoryFilter).reset();
            final AmountFilterType amount = (AmountFilterType) filterSet
                    .getFilter(2);
            if (defaultCategoryFilter.getMinAmount() != null) {
                amount.setMinAmount(defaultCategoryFilter.getMinAmount());
            }
            if (defaultCategoryFilter.getMaxAmount() != null) {
                amount.setMaxAmount(defaultCategoryFilter.getMaxAmount());
            }

            // TRans Type Filter
            filterSet.enableFlag(4);
            filterSet.getFilter(4).setOrder(2).setTemplate(currentSortFilter).reset();
            final TransactionTypeFilter typeFilter = (TransactionTypeFilter) filterSet
                    .getFilter(4);
            if (defaultSortFilter.getType() != null) {
                typeFilter.setType(defaultSortFilter.getType());
            }
        }

        return filterSet;
    }
}
