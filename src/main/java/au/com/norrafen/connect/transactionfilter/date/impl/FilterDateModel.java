/*
 * Holds the DateFilterType that the date filter screen edits. The presenter reads and updates it
 * through the View2 contract, and the executor and error publisher go straight to BaseModel.
 */
package au.com.norrafen.connect.transactionfilter.date.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.transactionfilter.date.DateFilterContract;
import au.com.norrafen.connect.transactionfilter.type.DateFilterType;

import java.util.Date;
import java.util.concurrent.ExecutorService;

public class FilterDateModel
        extends BaseModel
        implements DateFilterContract.View2 {

    /**
     * Set by the fragment's ModelUpdater and null until then. setStartDate and setEndDate need it
     * to be set first.
     */
    private DateFilterType filter;

    public FilterDateModel(
            ExecutorService executor,
            ErrorEventPublisher errorEventPublisher) {
        super(executor, errorEventPublisher);
    }

    @NonNull
    @Override
    public DateFilterType getFilter() {
        return filter;
    }

    @Override
    public void setFilter(@NonNull final DateFilterType filter) {
        this.filter = filter;
    }

    @Override
    public void setStartDate(@NonNull Date date) {
        // Changes the shared filter object in place, so the presenter's next getFilter call sees
        // the new date.
        filter.setStartDate(date);
    }

    @Override
    public void setEndDate(@NonNull Date date) {
        filter.setEndDate(date);
    }
}
