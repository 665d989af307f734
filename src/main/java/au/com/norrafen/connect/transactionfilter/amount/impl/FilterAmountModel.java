/*
 * Holds the AmountFilterType being edited on the amount screen. The fragment's ModelUpdater sets
 * it, and the presenter reads and changes it in place. The executor and error publisher are passed
 * on to BaseModel.
 */
package au.com.norrafen.connect.transactionfilter.amount.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter;
import au.com.norrafen.connect.transactionfilter.type.AmountFilterType;

import java.util.concurrent.ExecutorService;

/**
 * An implementation of {@link AmountFilter.AmountFilterView}.
 */
public class FilterAmountModel extends BaseModel implements AmountFilter.AmountFilterView {
    /**
     * Null until setFilter is called; getFilter returns this same object, so changes the presenter
     * makes to it are seen by every holder.
     */
    private AmountFilterType filter;

    public FilterAmountModel(ExecutorService executorService, ErrorEventPublisher taskRunner) {
        super(executorService, taskRunner);
    }

    @NonNull
    @Override
    public AmountFilterType getFilter() {
        return filter;
    }

    @Override
    public void setFilter(@NonNull AmountFilterType filter) {
        this.filter = filter;
    }
}
