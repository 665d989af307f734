/*
 * Groups the interfaces of the transaction filter host screen: the host view it drives, the
 * listener told about loaded and saved filter sets, the model that holds the filter set and the
 * selected filter, and the presenter that loads, selects and deselects filters.
 */
package au.com.norrafen.connect.transactionfilter.host;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.connect.transactionfilter.type.FilterType;

public interface TransactionFilterHostContract {

  interface HostView {
    void showLoading();

    void showError(@NonNull CharSequence message);

    void setApplyEnabled(boolean enabled);

    void showFilterDetails(FilterType type);

    void setTitle(@NonNull CharSequence title);
  }

  interface FilterListener extends MvpContracts.Navigator {
    void addVisibilityListener(FilterType type);

    void onFiltersLoaded(FilterSet filterSet);

    void onFiltersSaved(FilterSet transactionFilters);

  }

  /**
   * The filter set is non-null, while the selected filter may be null when none is chosen.
   */
  interface Model2 extends MvpContracts.Model2 {
    @NonNull
    FilterSet getFilters();

    void setSelectedFilter(@Nullable FilterType type);

    void setFilters(@NonNull FilterSet filterSet);

    @Nullable
    FilterType getSelectedFilter();
  }

  interface Router extends MvpContracts.View2 {
  }

  interface Presenter extends MvpContracts.Presenter<Router, Model2, FilterListener> {
    void loadFilters();

    void selectFilter(FilterType type);

    void deselectFilter(FilterType type);
  }

}
