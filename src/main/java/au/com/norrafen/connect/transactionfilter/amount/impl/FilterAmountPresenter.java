/*
 * Edits the AmountFilterType held in the model and reports each change to the bound listener.
 * setFrom and setTo write one bound and call onFilterSelected. clearTo resets the filter and calls
 * onFilterCleared. Binding a view and clearFrom only swap a reversed range. Each callback is
 * skipped while no view is bound, but the filter is still changed.
 */
package au.com.norrafen.connect.transactionfilter.amount.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter;
import au.com.norrafen.connect.transactionfilter.type.AmountFilterType;

import java.math.BigDecimal;

/**
 * An implementation of {@link AmountFilter.AmountFilterPresenter}.
 */
public class FilterAmountPresenter extends BasePresenter<AmountFilter.AmountFilterListener, AmountFilter.AmountFilterView, AmountFilter.AmountFilterRouter> implements AmountFilter.AmountFilterCommon, AmountFilter.AmountFilterPresenter
{
    public FilterAmountPresenter(AmountFilter.AmountFilterView model)
    {
        super(model);
    }

    @Override
    protected void onBindView(@NonNull AmountFilter.AmountFilterListener view)
    {
        // Reorders the range, then calls onFilterCleared, so a new view's fields are filled from
        // the stored filter.
        AmountFilterType filter = getModel().getFilter();
        normalizeRange(filter);
        view.onFilterCleared(filter);
    }

    @Override
    public void setFrom(@Nullable BigDecimal from)
    {
        AmountFilterType filter = getModel().getFilter();
        // Accepts null and does no ordering: with a maximum of 20 already set, entering 100 here
        // leaves the range reversed until normalizeRange runs.
        filter.setMinAmount(from);
        AmountFilter.AmountFilterListener view = getView();

        if (view != null)
        {
            view.onFilterSelected(filter);
        }
    }

    @Override
    public void setTo(@Nullable BigDecimal to)
    {
        AmountFilterType filter = getModel().getFilter();
        filter.setMaxAmount(to);
        AmountFilter.AmountFilterListener view = getView();

        if (view != null)
        {
            view.onFilterSelected(filter);
        }
    }

    @Override
    public void clearFrom()
    {
        // Leaves both bounds set and only puts them in ascending order.
        AmountFilterType filter = getModel().getFilter();
        normalizeRange(filter);
    }

    @Override
    public void clearTo()
    {
        AmountFilterType filter = getModel().getFilter();
        // The reset happens on the shared filter object itself, so the model sees it without a
        // further setFilter call.
        filter.reset();

        AmountFilter.AmountFilterListener view = getView();

        if (view != null)
        {
            view.onFilterCleared(filter);
        }
    }

    @VisibleForTesting
    void normalizeRange(@NonNull AmountFilterType filter)
    {
        // Swaps only when both bounds are set and the minimum is larger: a minimum of 80 and a
        // maximum of 30 become 30 and 80. compareTo ignores scale, so 10.0 and 10 count as equal
        // and are not swapped. If either bound is null, the filter is left unchanged.
        if (filter.getMinAmount() != null && filter.getMaxAmount() != null && filter.getMinAmount().compareTo(filter.getMaxAmount()) > 0)
        {
            final BigDecimal min = filter.getMinAmount();
            filter.setMinAmount(filter.getMaxAmount());
            filter.setMaxAmount(min);
        }
    }

}
