/*
 * Runs a transaction-history screen for one account, with a standard variant and an accessibility
 * variant; createIntent picks between them. The base lifecycle gets a HistoryComponent from
 * createComponent and turns it into a presenter through presenterFrom. The model updater copies
 * the account parcelled into the launch intent onto the presenter's model. The presenter sends
 * results back through the HistoryView callbacks, which post their list and filter-label changes
 * to the UI thread. Pull-to-refresh, search text and the filter button feed the presenter, and the
 * filter editor runs as a separate activity whose FilterSet comes back through the presenter
 * factory in onActivityResult.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract;
import au.com.norrafen.connect.accounttransactionhistory.di.HistoryComponent;
import au.com.norrafen.connect.accounttransactionhistory.di.HistoryComponentImpl;
import au.com.norrafen.connect.accounttransactionhistory.di.HistoryModule;
import au.com.norrafen.connect.accounttransactionhistory.impl.ui.TransactionHistoryAccountHeaderView;
import au.com.norrafen.connect.accounttransactionhistory.impl.ui.TransactionHistoryAdapter;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostActivity;
import au.com.norrafen.connect.transactionfilter.type.FilterSet;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchActionView;
import au.com.norrafen.nabcommonui.view.widget.NabSearchViewBehaviour;

import butterknife.BindDimen;
import butterknife.BindView;

import java.util.List;

public abstract class AbstractAccountTransactionHistoryActivity extends IdleTimeoutActivity implements AccountTransactionHistoryContract.HistoryRouter, AccountTransactionHistoryContract.HistoryView, NabSearchActionView.OnSearchActionButtonClickedListener, NabSearchViewBehaviour.FocusListener, NabSearchViewBehaviour.QueryListener {

    /**
     * Extra key used both by createIntent to store the account and by the model updater to read it
     * back, so the two always match.
     */
    private static final String accountViewModelClassName = AccountViewModel.class.getName();
    /**
     * The bound views are assigned when the layout is bound and set to null on unbind; the null
     * checks on mPullToRefresh in onPause and onDestroy cover that state.
     */
    @BindView(R.id.transaction_history_container) View mContainerView;
    @BindView(R.id.transaction_history_account_header) TransactionHistoryAccountHeaderView mAccountHeaderView;
    @BindView(R.id.search_action_view_transaction_history_filter) NabSearchActionView mNabSearchFilterView;
    @BindView(R.id.recycler_transaction_history) NabAccessibilityRecyclerView mTransactionHistoryRecyclerView;
    @BindView(R.id.transaction_history_pull_refresh_scrollview) AccessibilitySwipeRefreshLayout mPullToRefresh;
    /**
     * Pixel size from the dimension resource, set by the binding class and handed to the refresh
     * layout as its trigger distance.
     */
    @BindDimen(R.dimen.distance_to_trigger_pull_to_refresh_sync) int distanceToTriggerSync;
    /**
     * Created in onCreateComplete and null before then, which is why the view callbacks check it
     * before use.
     */
    protected TransactionHistoryAdapter transactionHistoryAdapter;

    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        // The cast holds because createComponent returns the HistoryComponent built by
        // showLoading.
        return presenterFrom((HistoryComponent) component);
    }

    @NonNull
    @Override
    protected Object createComponent() {
        // showLoading builds and returns a new HistoryComponent; it does not change any view.
        return showLoading();
    }

    /**
     * The variant is chosen once, when the intent is built, from whether the app's accessibility
     * manager reports enabled. An open screen keeps its variant even if accessibility is switched
     * later.
     */
    public static Intent createIntent(Context context, AccountViewModel account) {
        Intent intent;
        if (ConnectApplication.appComponent.getAccessibilityManager().isEnabled()) {
            intent = new Intent(context, AccountTransactionHistoryAccessibilityActivity.class);
        } else {
            intent = new Intent(context, AccountTransactionHistoryActivity.class);
        }
        // The account must be readable with getParcelableExtra, because that is how the model
        // updater reads it back.
        intent.putExtra(accountViewModelClassName, account);

        return intent;
    }

    @Override
    protected void onCreateComplete(@Nullable Bundle savedInstanceState) {
        super.onCreateComplete(savedInstanceState);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // onRefreshListener is a field initialiser, so it already exists when it is registered
        // here.
        mPullToRefresh.setOnRefreshListener(onRefreshListener);
        mPullToRefresh.setColorSchemeResources(R.color.red);
        mPullToRefresh.setSize(SwipeRefreshLayout.DEFAULT);
        mPullToRefresh.setDistanceToTriggerSync(distanceToTriggerSync);
        mPullToRefresh.setEnabled(true);

        //NabSearchView setup
        mNabSearchFilterView.setActionVisible(true);
        // The activity itself handles the action-button click, query text changes and search focus
        // changes.
        mNabSearchFilterView.setOnSearchActionButtonClickedListener(this);
        mNabSearchFilterView.getNabSearchView().setOnNabQueryTextListener(this);
        mNabSearchFilterView.getNabSearchView().setOnNabQueryFocusListener(this);
        LayoutInflater inflater = getLayoutInflater();
        // The separator is inflated against the search view for its layout params without being
        // attached, because addSearchExtra attaches it.
        View separator = inflater.inflate(R.layout.view_transaction_filter_extras_separator, mNabSearchFilterView, false);
        mNabSearchFilterView.addSearchExtra(separator);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTransactionHistoryRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size, so item updates
        // don't force it to re-measure itself.
        mTransactionHistoryRecyclerView.setHasFixedSize(true);

        // Until this line the adapter is null, and view callbacks that arrive earlier are dropped
        // by their null checks.
        transactionHistoryAdapter = new TransactionHistoryAdapter();
        mTransactionHistoryRecyclerView.setAdapter(transactionHistoryAdapter);

        //Set touch listener on recycler and parent to hide keyboard
        mContainerView.setOnTouchListener(touchListener);
        // One listener serves both the container and the list, so a touch anywhere outside the
        // search field hides the keyboard.
        mTransactionHistoryRecyclerView.setOnTouchListener(touchListener);
    }

    /**
     * Forwards to onRefresh2 so that subclasses can override the refresh behaviour.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onRefresh2();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (mPullToRefresh != null) {
            // Stops any running spinner so it isn't still showing when the screen comes back.
            mPullToRefresh.setRefreshing(false);
            mPullToRefresh.destroyDrawingCache();
            mPullToRefresh.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPullToRefresh != null) {
            mPullToRefresh.unregisterTouchExplorationListener();
            // Clears the refresh listener and the layout's touch-exploration listener before the
            // base teardown runs.
            mPullToRefresh.setOnRefreshListener(null);
        }
        super.onDestroy();
    }

    /**
     * Each call builds a fresh component wired to the app-wide component.
     */
    @NonNull protected HistoryComponent showLoading() {
        return HistoryComponentImpl.builder()
                .appComponent(ConnectApplication.appComponent)
                .historyModule(new HistoryModule())
                .build();
    }

    /**
     * Subclasses can override this to supply a different presenter from the same component.
     */
    @NonNull protected AccountTransactionHistoryContract.HistoryPresenter presenterFrom(@NonNull HistoryComponent component) {
        return component.getPresenter();
    }

    @Nullable
    @Override
    protected MvpContracts.ModelUpdater<AccountTransactionHistoryContract.HistoryModel> createModelUpdater() {
        // Raw ModelUpdater, so updateModel receives an Object and casts it to HistoryModel.
        return new MvpContracts.ModelUpdater() {
            @Override
            public void updateModel(Object model) {
                applyAccount((AccountTransactionHistoryContract.HistoryModel) model);
            }

            public void applyAccount(AccountTransactionHistoryContract.HistoryModel model) {
                // Reads the account under the same key that createIntent wrote. If the intent was
                // built elsewhere without that extra, the model receives null.
                model.setAccount(getIntent().getParcelableExtra(accountViewModelClassName));
            }
        };
    }

    @Override
    public void showTransactions(final List<TransactionRowModel> transactions) {
        // The presenter may call from any thread; runOnUiThread runs at once when already on the
        // UI thread and posts otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (transactionHistoryAdapter != null) {
                    transactionHistoryAdapter.setItems(transactions);
                }
            }
        });
    }

    @Override
    public void appendTransactions(final List<TransactionRowModel> transactions) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (transactionHistoryAdapter != null) {
                    transactionHistoryAdapter.setItems(transactions);
                }
            }
        });
    }

    @Override
    public void setLoading(final boolean isLoading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNabSearchFilterView.getNabSearchView().setEnabled(isLoading);
            }
        });
    }

    @Override
    @CallSuper
    public void showMessage(final int countFilters) {
        // The adapter gets the filter count on the calling thread; only the label and description
        // update below is posted to the UI thread.
        if (transactionHistoryAdapter != null) {
            transactionHistoryAdapter.setBalanceMode(countFilters);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String filterText;
                String contentDescription;
                // With 3 filters the label and description both include the count 3. With exactly
                // 1 the description uses its own singular string. With 0 or a negative count the
                // plain label is shown and the description adds the button suffix.
                if (countFilters > 0) {
                    filterText = getString(R.string.txt_transaction_history_filter_applied, countFilters);
                    if (countFilters == 1) {
                        contentDescription = getString(R.string.accessibility_txt_transaction_history_filter_1_applied);
                    } else {
                        contentDescription = getString(R.string.accessibility_txt_transaction_history_filter_applied, countFilters);
                    }
                } else {
                    filterText = getString(R.string.txt_transaction_history_filter);
                    // The two strings are joined with no separator, so any spacing has to come
                    // from the suffix resource.
                    contentDescription = getString(R.string.txt_transaction_history_filter) + getString(R.string.txt_button_suffix);
                }

                mNabSearchFilterView.setActionText(filterText);
                mNabSearchFilterView.setActionButtonContentDescription(contentDescription);
            }
        });
    }

    @CallSuper
    protected void onRefresh2() {
        // Refreshing re-applies the current filters through the presenter, if one exists.
        final AccountTransactionHistoryContract.HistoryPresenter presenter = (AccountTransactionHistoryContract.HistoryPresenter) getPresenter();
        if (presenter != null) {
            presenter.applyFilters();
        }
        // The spinner is stopped straight away rather than when new results arrive.
        mPullToRefresh.setRefreshing(false);
    }

    @Override
    public void onQuerySubmitted(String query) {
        hideKeyboard(getCurrentFocus());
    }

    @Override
    public void onActionClick() {
        ((AccountTransactionHistoryContract.HistoryPresenter) getPresenter()).showFilters();
    }

    @Override
    public void onQueryChanged(String query) {
        // The highlight is updated on the adapter whether or not a presenter exists. An empty
        // query also scrolls the list back to the top.
        transactionHistoryAdapter.setHighlightText(query);
        AccountTransactionHistoryContract.HistoryPresenter presenter = (AccountTransactionHistoryContract.HistoryPresenter) getPresenter();
        if (presenter != null) {
            presenter.setSearchText(query);
        }
        if (query.isEmpty()) {
            mTransactionHistoryRecyclerView.scrollToPosition(0);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // FocusListener
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // The subclass decides how the search field reacts to gaining focus; the accessibility
            // variant does nothing.
            setSearchFocusState(false, true);
        } else {
            // hide the keyboard only if the filter view is initialised properly
            if (mNabSearchFilterView != null && mNabSearchFilterView.getNabSearchView() != null) {
                // Losing focus hides the keyboard, but only when the search view is still bound.
                hideKeyboard(mNabSearchFilterView.getNabSearchView());
            }
        }
    }

    @Override
    public void onFilterChanged(@NonNull FilterSet filterSet) {
        // Opens the filter editor with the current FilterSet and the presenter factory; 319 is the
        // request code that onActivityResult checks for.
        startActivityForResult(TransactionFilterHostActivity.newIntent(filterSet, AbstractAccountTransactionHistoryActivity.this, getPresenterFactory()), 319);
        // Slide-in enter animation with no exit animation for this screen.
        overridePendingTransition(R.anim.slide_in_from_right_to_left, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or not OK leave the filters unchanged. The chosen FilterSet
        // comes back as a key in "key_model_filter_model" and is looked up in the presenter
        // factory, and a missing intent, key, object or presenter ends the handling without any
        // change.
        if (requestCode == 319) {
            if (resultCode != Activity.RESULT_OK) return;

            if (data != null) {
                String filterKey = data.getStringExtra("key_model_filter_model");
                if (filterKey != null) {
                    FilterSet filter = (FilterSet) getPresenterFactory().retrieve(filterKey);
                    if (filter != null) {
                        AccountTransactionHistoryContract.HistoryPresenter presenter = (AccountTransactionHistoryContract.HistoryPresenter) getPresenter();
                        if (presenter != null) {
                            presenter.setFilter(filter);
                        }
                    }
                }
            }
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches on the search field itself are skipped so it keeps the keyboard, and only
            // ACTION_DOWN triggers hiding.
            if (v.getId() != mNabSearchFilterView.getNabSearchView().getId())
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(v);
                }
            // Returning false lets the touch carry on to normal scrolling and clicks.
            return false;
        }
    };

    /**
     * Called from onFocusChanged when the search field gains focus.
     */
    protected abstract void setSearchFocusState(boolean hasFocus, boolean animate);
}
