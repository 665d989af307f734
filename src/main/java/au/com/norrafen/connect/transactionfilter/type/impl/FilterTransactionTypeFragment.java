/*
 * Screen for picking a transaction type filter. It builds its Dagger component from the
 * application component and a new module, and the presenter comes from that component.
 * onViewCreated wires the RecyclerView to a FilterTransactionTypeAdapter that reports back to this
 * fragment. createModel loads the TransactionTypeFilter named by the "key_filter_type" argument
 * from the presenter store into the model. The presenter then calls showFilters and
 * showFilterCriteria to fill and refresh the adapter, and taps go back to the presenter as
 * selectFilter or clearFilter.
 */
package au.com.norrafen.connect.transactionfilter.type.impl;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.TransactionFilterFragment;
import au.com.norrafen.connect.transactionfilter.type.TransactionTypeFilter;
import au.com.norrafen.connect.transactionfilter.type.FilterTransactionTypeContract;
import au.com.norrafen.connect.transactionfilter.type.di.DaggerFilterTransactionTypeComponent;
import au.com.norrafen.connect.transactionfilter.type.di.FilterTransactionTypeComponent;
import au.com.norrafen.connect.transactionfilter.type.di.FilterTransactionTypeModule;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.BindView;

import java.util.List;

public class FilterTransactionTypeFragment extends TransactionFilterFragment<FilterTransactionTypeContract.Presenter, FilterTransactionTypeContract.Model, FilterTransactionTypeComponent> implements FilterTransactionTypeContract.Navigation, FilterTransactionTypeContract.View2, FilterTransactionTypeAdapter.Listener{

    @BindView(R.id.transaction_type_recycler_view)
    NabAccessibilityRecyclerView recyclerView;

    /**
     * Created in onViewCreated; it is not set until then.
     */
    LinearLayoutManager layoutManager;

    @Override
    protected void injectComponent(@NonNull FilterTransactionTypeComponent filterTransactionTypeComponent) {
        injectInto(filterTransactionTypeComponent);
    }

    @Override
    @NonNull
    protected FilterTransactionTypeContract.Presenter createPresenter(@NonNull FilterTransactionTypeComponent component) {
        return getPresenter(component);
    }

    @Override
    @NonNull
    protected FilterTransactionTypeComponent createComponent() {
        return buildComponent();
    }

    /**
     * createComponent delegates here, so this method alone decides how the component is built.
     */
    @NonNull
    protected FilterTransactionTypeComponent buildComponent() {
        return DaggerFilterTransactionTypeComponent.builder()
                .setConnectApplicationComponent(ConnectApplication.appComponent)
                .setFilterTransactionTypeModule(new FilterTransactionTypeModule())
                .build();
    }

    @NonNull
    protected FilterTransactionTypeContract.Presenter getPresenter(@NonNull FilterTransactionTypeComponent component) {
        return component.getPresenter();
    }

    protected void injectInto(@NonNull FilterTransactionTypeComponent component) {
        component.inject(this);
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        // Changes to the rows do not change the RecyclerView's own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        // On a fresh view the adapter is null, so a new adapter is made with this fragment as its
        // listener.
        recyclerView.setAdapter(ensureAdapter());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //Add extra spacing above the adapter's spacer position
                if(parent.getAdapter() instanceof FilterTransactionTypeAdapter) {
                    FilterTransactionTypeAdapter adapter = (FilterTransactionTypeAdapter) parent.getAdapter();
                    // This returns NO_POSITION (-1) for views being removed, which never matches
                    // the spacer position.
                    int position = parent.getChildAdapterPosition(view);
                    if(position == adapter.getSpacerPosition()) {
                        // The spacer height is added to the current top offset, so offsets already
                        // set in outRect are kept.
                        outRect.top += + getResources().getDimensionPixelSize(R.dimen.transaction_filter_type_spacer_height);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<FilterTransactionTypeContract.Model> createModel() {
        return new MvpContracts.ModelUpdater<FilterTransactionTypeContract.Model>() {
            @Override
            public void updateModel(FilterTransactionTypeContract.Model model) {
                applyFilterCriteria(model);
            }

            void applyFilterCriteria(FilterTransactionTypeContract.Model model) {
                TransactionTypeFilter filterType = null;
                Bundle arguments = getArguments();
                // A missing arguments bundle, a missing key, or no stored object all leave
                // filterType null and end in the exception below.
                if (arguments != null) {
                    String filterKey = arguments.getString("key_filter_type");
                    if (filterKey != null) {
                        // The key names an object already put in the presenter store, and the cast
                        // fails if that object is not a TransactionTypeFilter.
                        filterType = (TransactionTypeFilter) getPresenterStore().retrieve(filterKey);
                    }
                }
                if (filterType == null) {
                    throw new IllegalStateException("filterType cannot be null");
                }
                model.setFilterCriteria(filterType);
            }
        };
    }

    @Override
    public void showFilters(List<TransactionTypeFilter.TransactionType> filters, TransactionTypeFilter criteria) {
        FilterTransactionTypeAdapter adapter = (FilterTransactionTypeAdapter) recyclerView.getAdapter();
        adapter.setItems(filters);
        adapter.setSelectedType(criteria);
        // Every row rebinds, so the marked item and the footer visibility both follow the new
        // criteria.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFilterCriteria(TransactionTypeFilter filterType) {
        FilterTransactionTypeAdapter adapter = (FilterTransactionTypeAdapter) recyclerView.getAdapter();
        adapter.setSelectedType(filterType);
        // Only the selection changed, but a full rebind is still needed because the footer's
        // visibility depends on it too.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTypeSelected(TransactionTypeFilter.TransactionType type) {
        getPresenter().selectFilter(type);
    }

    @Override
    public void onFooterClicked() {
        getPresenter().clearFilter();
    }

    private FilterTransactionTypeAdapter ensureAdapter() {
        FilterTransactionTypeAdapter adapter = (FilterTransactionTypeAdapter) recyclerView.getAdapter();
        if(adapter == null) {
            adapter = new FilterTransactionTypeAdapter();
            adapter.setListener(this);
        }
        return adapter;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_transaction_filters_type;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_transaction_filter_type;
    }

}
