package au.com.norrafen.connect.transactionfilter.filters;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;

public interface TransactionFiltersContract extends MvpContracts
{
    /**
     * Requirements for a presenter for the transaction filters screen.
     */
    interface FilterPresenter extends MvpContracts.Presenter<FilterView, FilterModelHolder, FilterScreen>
    {
        /**
         * The shown implementation resets every filter in the model's set in place and then
         * redraws the view if one is bound.
         */
        void applyFilters();
    }

    /**
     * Requirements for a model for the transaction filters screen.
     */
    interface FilterModelHolder extends MvpContracts.Model2
    {
        /**
         * Returns null until setFilter has been called; the set is returned by reference, not
         * copied.
         */
        FilterSet getFilter();
        void setFilter(FilterSet filterSet);
    }

    /**
     * View for the transaction filters screen.
     */
    interface FilterView extends MvpContracts.View2
    {
        /**
         * The set must be non-null; callers pass the model's current set straight through.
         */
        void showFilters(@NonNull FilterSet filterSet);
    }

    /**
     * Requirements for a screen for the transaction filters screen.
     */
    interface FilterScreen extends MvpContracts.Navigator
    {
    }

    interface TransactionFiltersRouter extends MvpContracts.ModelListener
    {

    }
}
