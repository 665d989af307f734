/*
 * Presenter that joins the model to the view. It registers with the model as a listener when it is
 * built. On binding it passes the full type list and the current criteria to showFilters.
 * selectFilter and clearFilter both change the type stored in the model's filter, and clearFilter
 * uses NONE. Each then refreshes the view only when one is attached.
 */
package au.com.norrafen.connect.transactionfilter.type.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;
import au.com.norrafen.connect.transactionfilter.type.FilterTransactionTypeContract;

import java.util.List;

public class FilterTransactionTypePresenter extends BasePresenter<FilterTransactionTypeContract.View2, FilterTransactionTypeContract.Model, FilterTransactionTypeContract.Navigation> implements FilterTransactionTypeContract.Listener, FilterTransactionTypeContract.Presenter{
    public FilterTransactionTypePresenter(FilterTransactionTypeContract.Model model) {
        super(model);

        model.addListener(this);
    }

    @Override
    protected void onBindView(@NonNull FilterTransactionTypeContract.View2 view) {

        FilterTransactionTypeContract.Model model = getModel();

        List<TransactionTypeFilter.TransactionType> filters = model.getFilters();

        // Every bind sends both the list and the criteria, so a newly attached view starts fully
        // up to date.
        view.showFilters(filters, model.getCriteria());
    }

    @Override
    public void selectFilter(TransactionTypeFilter.TransactionType type) {

        FilterTransactionTypeContract.Model model = getModel();

        model.addFilterOption(type);

        FilterTransactionTypeContract.View2 view = getView();

        // With no view attached, the model still changes and the next onBindView shows the new
        // criteria.
        if(view!=null) {
            view.showFilterCriteria(model.getCriteria());
        }
    }

    @Override
    public void clearFilter() {
        FilterTransactionTypeContract.Model model = getModel();

        // NONE is not in the list, so after this call no item row matches and none is marked.
        model.addFilterOption(TransactionTypeFilter.TransactionType.NONE);
        FilterTransactionTypeContract.View2 view = getView();
        if(view!=null) {
            view.showFilterCriteria(model.getCriteria());
        }
    }
}
