/*
 * Routes the host screen through its FilterListener navigation: binding shows either the filter
 * list or the selected filter's fragment, the selection is kept in the model, and loadFilters
 * hands the current FilterSet back through onFiltersSaved. Each callback is skipped when no
 * navigation listener is attached.
 */
package au.com.norrafen.connect.transactionfilter.host.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.connect.transactionfilter.type.FilterType;

public class TransactionFilterHostPresenter extends BasePresenter<TransactionFilterHostContract.Router, TransactionFilterHostContract.Model2, TransactionFilterHostContract.FilterListener> implements TransactionFilterHostContract.Presenter {

    public TransactionFilterHostPresenter(TransactionFilterHostContract.Model2 model) {
        super(model);
    }

    /**
     * The choice follows the stored selection, so a rebind after a back press that cleared it
     * shows the list, and one with a filter still selected reopens that filter.
     */
    @Override protected void onBindView(@NonNull TransactionFilterHostContract.Router router) {

        FilterType selectedFilterModel = this.getModel().getSelectedFilter();
        if (selectedFilterModel == null) {

            TransactionFilterHostContract.FilterListener listener = this.getNavigation();
            if (listener != null) {
                FilterSet filterModel = this.getModel().getFilters();
                listener.onFiltersLoaded(filterModel);
            }
        }
        else {
            TransactionFilterHostContract.FilterListener listener = this.getNavigation();
            if (listener != null) {
                listener.addVisibilityListener(selectedFilterModel);
            }
        }
    }

    public FilterSet getFilterModel() {
        return this.getModel().getFilters();
    }

    /**
     * Only records the selection; nothing is shown until the next bind or a call to
     * deselectFilter.
     */
    @Override public void selectFilter(FilterType filterModel) {
        this.getModel().setSelectedFilter(filterModel);
    }

    @Override public void deselectFilter(FilterType filterModel) {

        this.selectFilter(filterModel);

        TransactionFilterHostContract.FilterListener listener = this.getNavigation();
        if (listener != null) {
            listener.addVisibilityListener(filterModel);
        }
    }

    /**
     * Sends the model's current filters to onFiltersSaved, where the activity returns them as its
     * result.
     */
    @Override public void loadFilters() {

        TransactionFilterHostContract.FilterListener listener = this.getNavigation();
        if (listener != null) {
            listener.onFiltersSaved(this.getFilterModel());
        }
    }
}
