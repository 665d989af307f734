/*
 * Declares the amount-range filter screen's contracts as nested MvpContracts roles. The presenter
 * sets or clears a lower and an upper bound. The view holds an AmountFilterType, and the listener
 * hears when a filter is selected or cleared.
 */
package au.com.norrafen.connect.transactionfilter.amount;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.type.AmountFilterType;

public interface AmountFilter extends MvpContracts {

    /**
     * Adds no methods of its own and only narrows Navigator for this screen.
     */
    interface AmountFilterRouter extends Navigator {

    }

    interface AmountFilterPresenter extends Presenter<AmountFilterListener, AmountFilterView, AmountFilterRouter> {

        void clearFrom();

        /**
         * The parameter may be null; what a null bound means is up to the implementation.
         */
        void setFrom(@Nullable BigDecimal from);

        void clearTo();

        void setTo(@Nullable BigDecimal to);
    }

    interface AmountFilterView extends Model2 {

        @NonNull
        AmountFilterType getFilter();

        void setFilter(@NonNull AmountFilterType filter);
    }

    interface AmountFilterCommon extends ModelListener {

    }

    interface AmountFilterListener extends View2 {

        void onFilterSelected(AmountFilterType filter);

        void onFilterCleared(AmountFilterType filter);
    }
}
