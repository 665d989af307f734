/*
 * Turns fragment clicks and picked dates into changes on the model's filter, then pushes the
 * result back to the bound view. Every method reads the filter again from the model and
 * null-checks getView(). Calls made while no view is bound still change the model but notify no
 * one.
 */
package au.com.norrafen.connect.transactionfilter.date.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.transactionfilter.date.DateFilterContract;
import au.com.norrafen.connect.transactionfilter.type.DateFilterType;

import java.util.Date;

public class FilterDatePresenter
        extends BasePresenter<
        DateFilterContract.Observer,
        DateFilterContract.View2,
        DateFilterContract.Router>
        implements
        DateFilterContract.Listener,
        DateFilterContract.Presenter {
    public FilterDatePresenter(DateFilterContract.View2 model) {
        super(model);
    }

    @Override
    protected void onBindView(@NonNull DateFilterContract.Observer view) {
        // Binding a view shows the current filter at once.
        view.onFilterApplied(getModel().getFilter());
    }

    @Override
    public void loadFilter() {
        DateFilterType filter = getModel().getFilter();
        // The reset happens in place on the shared filter object, and the view then redraws from
        // it.
        filter.reset();

        DateFilterContract.Observer router = getView();
        if (router != null) {
            router.onFilterApplied(filter);
        }
    }

    @Override
    public void clearFilter() {
        // Only opens the start-date popup through the view and leaves the filter unchanged.
        DateFilterContract.Observer router = getView();
        if (router != null) {
            router.onFilterAdded(getModel().getFilter());
        }
    }

    @Override
    public void onDone() {
        DateFilterContract.Observer router = getView();
        if (router != null) {
            router.onFilterRemoved(getModel().getFilter());
        }
    }

    @Override
    public void onStartDateSet(@NonNull Date date) {
        // The model writes the date into the filter before the view redraws, so the rows and day
        // count show the new range.
        getModel().setStartDate(date);
        DateFilterContract.Observer router = getView();
        if (router != null) {
            router.onFilterApplied(getModel().getFilter());
        }
    }

    @Override
    public void onEndDateSet(@NonNull Date date) {
        getModel().setEndDate(date);
        DateFilterContract.Observer router = getView();
        if (router != null) {
            router.onFilterApplied(getModel().getFilter());
        }
    }

}
