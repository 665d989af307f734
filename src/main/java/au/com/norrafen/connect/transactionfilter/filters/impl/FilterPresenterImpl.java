/*
 * Presents the filter set held in the model: onBindView() shows the model's current FilterSet on
 * the given view, and applyFilters() resets that set in place and shows it again.
 */
package au.com.norrafen.connect.transactionfilter.filters.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.transactionfilter.filters.TransactionFiltersContract;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;

/**
 * Presenter for displaying the list of filter settings used to filter transactions on the screen
 */
public class FilterPresenterImpl extends BasePresenter<
    TransactionFiltersContract.FilterView,
    TransactionFiltersContract.FilterModelHolder,
    TransactionFiltersContract.FilterScreen>
    implements TransactionFiltersContract.TransactionFiltersRouter,
    TransactionFiltersContract.FilterPresenter
{
    public FilterPresenterImpl(final TransactionFiltersContract.FilterModelHolder model)
    {
        super(model);
    }

    /**
     * Shows the filters already stored in the model, so the screen reflects the set placed there
     * by the fragment's model updater.
     */
    @Override
    protected void onBindView(@NonNull final TransactionFiltersContract.FilterView conversionView)
    {
        conversionView.showFilters(getModel().getFilter());
    }

    @Override
    public void applyFilters()
    {
        FilterSet filterSet = getModel().getFilter();
        // Resets the same object the model holds, so the change persists in the model and not just
        // on screen.
        filterSet.resetFilters();

        // A null view skips the redraw; the reset already made stays in the model.
        final TransactionFiltersContract.FilterView conversionView = getView();
        if (conversionView != null)
        {
            conversionView.showFilters(filterSet);
        }
    }

}
