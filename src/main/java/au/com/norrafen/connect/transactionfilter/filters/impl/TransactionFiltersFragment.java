/*
 * Displays the active transaction filters as a list and routes user actions to the enclosing host
 * or to the presenter. newInstance() registers the FilterSet in an object registry and keeps only
 * the returned key in the fragment arguments. The updater from createModel() later retrieves the
 * set by that key from the presenter store and places it in the model, and showFilters() renders
 * it. Tapping a row asks the host for that filter's details, the footer resets filters through the
 * presenter, and the Done menu item asks the host to show loading. Every host call is skipped when
 * findParent finds no HostView.
 */
package au.com.norrafen.connect.transactionfilter.filters.impl;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.filters.TransactionFiltersContract;
import au.com.norrafen.connect.transactionfilter.filters.di.DaggerTransactionFiltersComponent;
import au.com.norrafen.connect.transactionfilter.filters.di.TransactionFiltersComponent;
import au.com.norrafen.connect.transactionfilter.filters.di.TransactionFiltersModule;
import au.com.norrafen.connect.transactionfilter.filters.view.TransactionFilterAdapter;
import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.connect.transactionfilter.type.FilterType;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.BindView;

/**
 * View for displaying and managing list of filter options for the transactions screen
 */
public class TransactionFiltersFragment extends BaseMvpFragment<
    TransactionFiltersContract.FilterPresenter,
    TransactionFiltersContract.FilterModelHolder,
    TransactionFiltersComponent>
    implements TransactionFiltersContract.FilterScreen, TransactionFiltersContract.FilterView
{
    /**
     * Argument key under which the registry key, not the FilterSet itself, is stored.
     */
    private static final String EXTRA_FILTER_MODEL = "key_filter_model";

    @BindView(R.id.filter_recycler_view)
    NabAccessibilityRecyclerView recyclerView;


    /**
     * Creates a new instance of the transaction filter screen.
     *
     * @param registry     the registry that should be used to store the filter set
     * @param filterSet The FilterSet that will be used to populate the filter options ui
     * @return an instance of the fragment.
     */
    public static Fragment newInstance(@NonNull final ObjectRegistryContract registry, @NonNull final FilterSet filterSet)
    {
        // Only this key string goes into the Bundle; the FilterSet stays in the registry for
        // createModel() to look up.
        final String key = registry.register(filterSet);

        final Bundle args = new Bundle();
        args.putString(EXTRA_FILTER_MODEL, key);

        final Fragment fragment = new TransactionFiltersFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @NonNull
    protected TransactionFiltersComponent createComponent()
    {
        // Builds a new component on each call; the module is set explicitly, though build() would
        // otherwise create a default one.
        return DaggerTransactionFiltersComponent.builder()
            .setApplicationComponent(ConnectApplication.appComponent)
            .setModule(new TransactionFiltersModule())
            .build();
    }

    @Override
    @NonNull
    protected TransactionFiltersContract.FilterPresenter createPresenter(
        @NonNull final TransactionFiltersComponent component)
    {
        // Each component call builds a new presenter with its own new FilterModel.
        return component.getPresenter();
    }

    @Override
    protected void injectComponent(@NonNull final TransactionFiltersComponent component)
    {
        component.inject(this);
    }

    @Override
    protected void onViewCreated(@Nullable final Bundle instanceState)
    {
        super.onViewCreated(instanceState);

        // Vertical linear list; fixed size tells the RecyclerView that adapter changes do not
        // alter its own dimensions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Without this, the framework does not call onCreateOptionsMenu and the Done action never
        // appears.
        setHasOptionsMenu(true);

        TransactionFilterHostContract.HostView hostView = findParent(TransactionFilterHostContract.HostView.class);

        if (hostView != null)
        {
            hostView.setTitle(getString(R.string.title_transaction_filters));
            // On entering the list, the host's Apply control starts disabled and the title carries
            // no count.
            hostView.setApplyEnabled(false);
        }
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_transaction_filter;
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<TransactionFiltersContract.FilterModelHolder> createModel()
    {
        // The updater fills the model from the fragment arguments; it changes nothing when the
        // arguments, the key or the stored object are missing.
        return new MvpContracts.ModelUpdater<TransactionFiltersContract.FilterModelHolder>()
        {
            @Override
            public void updateModel(final TransactionFiltersContract.FilterModelHolder modelHolder)
            {
                // Restore the filter set that was registered when the fragment was created
                final Bundle args = getArguments();
                String key;
                final FilterSet filterSet;
                // The key is assigned inside the condition, so it is read once and used only when
                // non-null.
                if (args != null && (key = args.getString(EXTRA_FILTER_MODEL)) != null)
                {
                    // The cast assumes the stored entry is a FilterSet; any other type would throw
                    // ClassCastException here.
                    filterSet = (FilterSet) getPresenterStore().retrieve(key);
                }
                else
                {
                    filterSet = null;
                }
                // A missing set leaves the model untouched, so getFilter() keeps whatever it held,
                // which is null for a new model.
                if (filterSet != null)
                {
                    modelHolder.setFilter(filterSet);
                }
            }
        };
    }


    /** The Navigator's close: leaves the filter list as the back action does. */
    @Override
    public void close() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_transaction_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only action_done is consumed; returning false for other ids lets other handlers receive
        // them.
        switch (item.getItemId())
        {
            case R.id.action_done:
                onDoneClicked();
                return true;

            default:
                return false;
        }
    }

    /**
     * Reuses one adapter: the first call creates it with click listeners, and later calls swap in
     * the new set. Either way the whole list is redrawn, since no per-item change is reported.
     */
    @Override
    public void showFilters(@NonNull final FilterSet filterSet)
    {
        TransactionFilterAdapter adapter = (TransactionFilterAdapter) recyclerView.getAdapter();

        if (adapter == null)
        {
            adapter = new TransactionFilterAdapter(filterSet);
            adapter.setListener(new TransactionFilterAdapter.Listener()
            {
                @Override
                public void onItemClicked(final FilterType filterType, final int position)
                {
                    removeFilter(filterType);
                }

                @Override
                public void onFooterClicked()
                {
                    onClearClicked();
                }
            });
            recyclerView.setAdapter(adapter);
        }
        else
        {
            adapter.setFilters(filterSet);
        }
        adapter.notifyDataSetChanged();


        final TransactionFilterHostContract.HostView hostView = findParent(TransactionFilterHostContract.HostView.class);

        if (hostView != null)
        {
            // The active count picks the title: with 3 active filters, the title is formatted with
            // 3 and the plural summary for quantity 3 is sent through showError. With 0, both use
            // the plain title.
            int count = filterSet.countActive();

            if (count > 0)
            {
                hostView.setTitle(getString(R.string.title_transaction_filters_applied, count));
                hostView.showError(getResources().getQuantityString(R.plurals.accessibility_filter_summary, count, count));
            }
            else
            {
                hostView.setTitle(getString(R.string.title_transaction_filters));
                hostView.showError(getString(R.string.title_transaction_filters));

            }
        }
    }

    /**
     * Does not change the filter set itself; it asks the host to open the details for the tapped
     * filter type.
     */
    private void removeFilter(final FilterType filterType)
    {
        final TransactionFilterHostContract.HostView hostView = findParent(TransactionFilterHostContract.HostView.class);

        if (hostView != null)
        {
            hostView.showFilterDetails(filterType);
        }
    }

    /**
     * Resets the filters through the presenter, which redraws by calling back into showFilters().
     */
    private void onClearClicked()
    {
        final TransactionFiltersContract.FilterPresenter presenter = getPresenter();
        if (presenter != null)
        {
            presenter.applyFilters();
        }
    }

    /**
     * Only tells the host to show loading; this fragment does nothing else on Done.
     */
    private void onDoneClicked()
    {

        final TransactionFilterHostContract.HostView hostView = findParent(TransactionFilterHostContract.HostView.class);

        if (hostView != null)
        {
            hostView.showLoading();
        }
    }
}
