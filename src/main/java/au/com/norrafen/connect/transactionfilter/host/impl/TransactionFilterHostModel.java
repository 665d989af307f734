/*
 * Holds the host screen's state, the FilterSet being edited and the filter currently selected,
 * with each getter returning whatever its setter last stored.
 */
package au.com.norrafen.connect.transactionfilter.host.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.connect.transactionfilter.type.FilterType;

public class TransactionFilterHostModel implements TransactionFilterHostContract.Model2 {

    /**
     * Set by the activity's model updater from the FilterSet passed in the launch intent.
     */
    @NonNull
    private FilterSet filterModel;

    /**
     * Null means no single filter is selected, in which case the presenter shows the filter list.
     */
    private FilterType filterType;

    public TransactionFilterHostModel() {
    }

    @NonNull
    @Override
    public FilterSet getFilters() {
        return this.filterModel;
    }

    @Override
    public void setFilters(@NonNull FilterSet filterModel) {
        this.filterModel = filterModel;
    }

    @Nullable
    @Override
    public FilterType getSelectedFilter() {
        return this.filterType;
    }

    @Override
    public void setSelectedFilter(@Nullable FilterType filterType) {
        this.filterType = filterType;
    }

    @Override
    public <ListenerT extends MvpContracts.ModelListener> void addListener(ListenerT listener) {

    }
}
