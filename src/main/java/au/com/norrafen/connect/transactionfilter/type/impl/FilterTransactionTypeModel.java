/*
 * Model for the type filter screen. It keeps the selectable types and the current
 * TransactionTypeFilter. addFilterOption writes a type into that filter object, so
 * setFilterCriteria must come first or the call throws a NullPointerException.
 */
package au.com.norrafen.connect.transactionfilter.type.impl;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;
import au.com.norrafen.connect.transactionfilter.type.FilterTransactionTypeContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class FilterTransactionTypeModel extends BaseModel implements FilterTransactionTypeContract.Model{

    /**
     * The types are kept in enum declaration order.
     */
    private ArrayList<TransactionTypeFilter.TransactionType> filterTypes = new ArrayList<>(Arrays.asList(TransactionTypeFilter.TransactionType.values()));

    private TransactionTypeFilter filterType;

    public FilterTransactionTypeModel(ExecutorService executorService, ErrorEventPublisher client) {
        super(executorService, client);

        // NONE is left out of the choices, and the presenter's clearFilter sets it directly.
        filterTypes.remove(TransactionTypeFilter.TransactionType.NONE);
    }

    @Override
    public List<TransactionTypeFilter.TransactionType> getFilters() {
        // Returns the field itself, so the adapter shares this list.
        return filterTypes;
    }

    @Override
    public void setFilterCriteria(TransactionTypeFilter criteria) {
        this.filterType = criteria;
    }

    @Override
    public TransactionTypeFilter getCriteria() {
        return filterType;
    }

    @Override
    public void addFilterOption(TransactionTypeFilter.TransactionType type) {
        filterType.setType(type);
    }
}
