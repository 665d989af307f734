/*
 * Contract for the date-range filter screen, grouping the roles its parts implement. View2 holds
 * the start date, end date and chosen DateFilterType. Observer is told when a filter is applied,
 * added or removed. Presenter takes date input and the clear, load and done actions.
 */
package au.com.norrafen.connect.transactionfilter.date;

import androidx.annotation.NonNull;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.type.DateFilterType;

import java.util.Date;

public interface DateFilterContract extends MvpContracts {

    interface View2 extends MvpContracts.Model2 {
        void setStartDate(@NonNull Date startDate);

        void setEndDate(@NonNull Date endDate);

        void setFilter(@NonNull DateFilterType filter);

        @NonNull
        DateFilterType getFilter();
    }

    interface Observer extends MvpContracts.View2 {
        void onFilterApplied(@NonNull DateFilterType filter);

        void onFilterAdded(@NonNull DateFilterType filter);

        void onFilterRemoved(@NonNull DateFilterType filter);
    }

    /**
     * Typed on Observer, View2 and Router, the three roles it is wired to.
     */
    interface Presenter extends MvpContracts.Presenter<Observer, DateFilterContract.View2, Router> {
        void onStartDateSet(@NonNull Date startDate);

        void onEndDateSet(@NonNull Date endDate);

        void clearFilter();

        void loadFilter();

        void onDone();
    }

    interface Router extends MvpContracts.Navigator {
    }

    interface Listener extends ModelListener {
    }
}
