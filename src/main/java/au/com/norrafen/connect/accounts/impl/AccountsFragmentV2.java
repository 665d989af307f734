/*
 * Shows a pull-to-refresh list of accounts under a two-tab balance type selector, and passes user
 * input to an AccountsController presenter obtained from a Dagger component. The presenter drives
 * the screen methods, each wrapped in runWhenAdded. They toggle a loading dialog, an error layout,
 * tab and list visibility, adapter contents, alert dialogs and accessibility focus. Tab changes
 * and account binds reach the presenter through runnables posted to a main-looper Handler, while
 * clicks and dialog buttons call it directly, each after a null check on getPresenter. The
 * pendingFocus field holds an accessibility focus target. It is set by accepted tab changes, by
 * opening account detail and by a group picker result, and setLoadStatus consumes it when
 * accessibility is enabled. A host activity implementing FragmentAction is held weakly from attach
 * to detach and notified on every resume.
 */
package au.com.norrafen.connect.accounts.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsActivity;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.accounts.di.AccountsComponent;
import au.com.norrafen.connect.accounts.di.DaggerAccountsComponent;
import au.com.norrafen.connect.accounttransactionhistory.impl.AccountTransactionHistoryActivity;
import au.com.norrafen.connect.application.ConnectApplication;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.FragmentAction;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.connect.common.util.CustomAlertDialogBuilder;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.AccessibilitySwipeRefreshLayout;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabTabLayoutView;
import au.com.norrafen.nabcommonui.view.widget.TwoColumnRowList;

import butterknife.BindDimen;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import support.log.Logger;

/**
 * Acts both as the swipe refresh listener and as the AccountsScreen the presenter calls into. The
 * three overrides that follow supply BaseMvpFragment with the component, the injection step and
 * the presenter.
 */
public class AccountsFragmentV2 extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener,
        AccountsContract.AccountsScreen {

    /**
     * Tracks the next UI element to bring to focus.
     * <p>
     * Set from UI interactions and consumed once the account list is ready for accessibility.
     */
    private enum FocusTarget {
        /**
         * Nothing to restore; setLoadStatus leaves focus where it is.
         */
        NONE,
        /**
         * Set after the presenter accepts a new balance type; setLoadStatus only clears it and
         * moves no focus.
         */
        ACCOUNT_BALANCE_TAB,
        /**
         * Set when the group picker returns a group; setLoadStatus then focuses the selected-group
         * layout in the row at adapter position 0.
         */
        ACCOUNT_GROUP,
        /**
         * Set when account detail is opened; setLoadStatus then refocuses the row stored in
         * savedAccountPosition.
         */
        ACCOUNT_ITEM
    }

    @Inject
    AndroidResources viewHelper;
    /**
     * Gates the accessibility-only paths in setLoadStatus, hideRefreshing, disableRefresh and
     * focusSelectedGroup, and performs their announcements and focus moves.
     */
    @Inject
    AccessibilityAnnouncer accessibilityAnnouncer;

    /**
     * The view fields below are filled by AccountsFragmentV2_ViewBinding and set back to null by
     * its unbind, which is why onPause and onDestroyView null-check mRefreshLayout.
     */
    @BindView(R.id.swipe_refresh_layout)
    AccessibilitySwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.view_accounts_error)
    ViewGroup mAccountsErrorLayout;
    @BindView(R.id.layout_search)
    View mSearchLayout;
    @BindView(R.id.input_search)
    EditText mSearchEditText;
    @BindView(R.id.recycler_view_accounts)
    NabAccessibilityRecyclerView mAccountsRecyclerView;
    @BindView(R.id.layout_balance_type)
    NabTabLayoutView balanceTypeTabView;
    /**
     * Pixel size read from a dimension resource and passed to setDistanceToTriggerSync in
     * onViewCreated.
     */
    @BindDimen(R.dimen.distance_to_trigger_pull_to_refresh_sync)
    int distanceToTriggerSync;
    /**
     * Pixel offset that the item decoration adds above every list row except the first.
     */
    @BindDimen(R.dimen.standard_vertical_inset)
    int mRecyclerViewItemTopShift;

    /**
     * Runs posted work on the main thread in FIFO order after the current callback has returned,
     * rather than inside it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as an empty reference, so get() yields null before onAttach and after onDetach. The
     * weak reference does not keep the host activity alive.
     */
    private WeakReference<FragmentAction> hostRegistrar = new WeakReference<>(null);
    /**
     * Adapter position that last had accessibility focus when account detail was opened;
     * announceAccountItem reads it back for ACCOUNT_ITEM.
     */
    private int savedAccountPosition;

    /**
     * A group click from the adapter calls presenter.onDestroy. If there is no presenter, the
     * click does nothing.
     */
    private final AccountsAdapter.OnGroupClickListener adapterErrorListener = new AccountsAdapter.OnGroupClickListener() {

        @Override
        public void onGroupClicked() {
            AccountsContract.AccountsController presenter = (AccountsContract.AccountsController) getPresenter();
            if (presenter != null) {
                presenter.onDestroy();
            }
        }
    };

    /**
     * Invoked by the {@link AccountsAdapter} when an account item is bound to view.
     * <p>
     * The update is posted to the main looper handler so it does not occur immediately.
     */
    private final AccountsAdapter.OnAccountBoundListener accountItemListener = new AccountsAdapter.OnAccountBoundListener() {

        // Every bind posts its own runnable, so binding three rows queues three onAccountSelected
        // calls that run in bind order. The account is captured as final so that each runnable
        // sees the row it was bound with.
        @Override
        public void onAccountBound(final AccountViewModel account) {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AccountsContract.AccountsController presenter = (AccountsContract.AccountsController) getPresenter();
                    if (presenter != null) {
                        presenter.onAccountSelected(account);
                    }
                }
            });

        }
    };

    /**
     * Invoked by the {@link AccountsAdapter} when an account item is clicked.
     */
    private final AccountsAdapter.OnAccountClickListener accountDetailListener = new AccountsAdapter.OnAccountClickListener() {

        // Runs synchronously, unlike the bind listener, and passes the clicked item to
        // presenter.onAccountDeselected.
        @Override
        public void onAccountClicked(AccountViewModel accountViewModel) {
            AccountsContract.AccountsController presenter = (AccountsContract.AccountsController) getPresenter();
            if (presenter != null) {
                presenter.onAccountDeselected(accountViewModel);
            }
        }
    };
    /**
     * Maps each balance type to its tab index (CURRENT 0, END_OF_DAY 1). The map is empty until
     * setupBalanceTabs runs. showLoadStatus reads it forward, from type to tab, and onTabSelected
     * reads it in reverse, from tab to type.
     */
    private final Map<AccountsContract.BalanceType, Integer> tabPositions = new HashMap<>();
    /**
     * Never null. It returns to NONE whenever setLoadStatus acts on a target.
     */
    @NonNull
    private FocusTarget pendingFocus = FocusTarget.NONE;

    /**
     * Notifies the presenter when a balance type tab is selected.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        // Recovers the balance type by scanning tabPositions for the tab's index. For example, tab
        // 0 gives CURRENT, tab 1 gives END_OF_DAY, and any other index falls back to END_OF_DAY.
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            AccountsContract.BalanceType balanceType = null;
            for (Map.Entry<AccountsContract.BalanceType, Integer> entry : tabPositions.entrySet()) {
                if (tab.getPosition() == entry.getValue()) {
                    balanceType = entry.getKey();
                    break;
                }
            }
            if (balanceType == null) {
                balanceType = AccountsContract.BalanceType.END_OF_DAY;
            }

            // The lambda-free anonymous Runnable can only capture a final local, so the chosen
            // type is copied here.
            final AccountsContract.BalanceType finalBalanceType = balanceType;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    Logger.debug("onBalanceTypeSelected: " + finalBalanceType);
                    AccountsContract.AccountsController presenter = (AccountsContract.AccountsController) getPresenter();
                    if (presenter != null) {
                        // Focus is only marked for restoring when subscribe returns true;
                        // otherwise any earlier pending target stays in place.
                        if (presenter.subscribe(finalBalanceType)) {
                            pendingFocus = FocusTarget.ACCOUNT_BALANCE_TAB;
                        }
                    }
                }
            });
        }

        // Only a new selection matters, so unselect and reselect events are ignored.
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected void injectComponent(@NonNull Object component) {
        inject((AccountsComponent) component);
    }

    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {
        return providePresenter((AccountsComponent) component);
    }

    @NonNull
    @Override
    protected Object createComponent() {
        return buildComponent();
    }

    /**
     * Only a context implementing FragmentAction is kept. Any other context leaves hostRegistrar
     * as it was, which is empty after construction or after onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentAction) {
            hostRegistrar = new WeakReference<>((FragmentAction) context);
        }
    }

    /**
     * Tells the host about this fragment on each resume, not just the first one.
     */
    @Override
    public void onResume() {
        super.onResume();

        final FragmentAction host = hostRegistrar.get();
        if (null != host) {
            host.onFragmentAction(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mRefreshLayout != null) {
            // dismiss swipe layout circle if it was visible when the user navigated to another
            // screen
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }

        // Hides any loading dialog that hideEmptyState opened, so it is not left showing over the
        // next screen.
        getBaseActivity().hideLoadingDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops a later onResume from reaching an activity this fragment
        // has left.
        hostRegistrar = new WeakReference<>(null);
    }

    /**
     * Protected so that a subclass can return another component. It builds on the application-wide
     * component held in ConnectApplication.appComponent.
     */
    @NonNull
    protected AccountsComponent buildComponent() {
        return DaggerAccountsComponent.newBuilder()
                .applicationComponent(ConnectApplication.appComponent)
                .build();
    }

    @NonNull
    protected AccountsContract.AccountsController providePresenter(@NonNull AccountsComponent component) {
        return component.getAccountsController();
    }

    protected void inject(@NonNull AccountsComponent component) {
        component.injectFragmentV2(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_accounts_v2;
    }

    /**
     * Removes this fragment as the refresh listener and stops touch exploration callbacks while
     * mRefreshLayout is still set.
     */
    @Override
    public void onDestroyView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.unregisterTouchExplorationListener();
            mRefreshLayout.setOnRefreshListener(null);
        }
        super.onDestroyView();
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        // Needs the bound views. setupBalanceTabs must fill tabPositions before showLoadStatus can
        // select a tab, and getAccountsAdapter creates the adapter early so that later screen
        // calls find it already attached.
        super.onViewCreated(savedInstanceState);

        setHasOptionsMenu(true);

        mRefreshLayout.setAccessibilityRefreshButtonLabel(R.string.accounts_accessibility_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.connect_red);
        mRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mRefreshLayout.setDistanceToTriggerSync(distanceToTriggerSync);
        mRefreshLayout.setOnRefreshListener(this);

        setupBalanceTabs();

        // initialize adapter
        getAccountsAdapter();
    }

    /**
     * Rows are added in the same order as the indices stored in tabPositions (CURRENT first,
     * END_OF_DAY second), so the map and the tab rows must be changed together. Each label gets
     * its own accessibility description.
     */
    private void setupBalanceTabs() {
        tabPositions.put(AccountsContract.BalanceType.CURRENT, 0);
        tabPositions.put(AccountsContract.BalanceType.END_OF_DAY, 1);

        TwoColumnRowList tabRowData = new TwoColumnRowList();
        TwoColumnRowList.TwoColumnRow row;
        TwoColumnRowList.TwoColumnRow.Builder rowBuilder;

        rowBuilder = new TwoColumnRowList.TwoColumnRow.Builder();
        rowBuilder
                .setLabel(getString(R.string.tab_current));
        row = rowBuilder.build();
        row.setLabelContentDescription(getString(R.string.accessibility_tab_current));
        tabRowData.addRow(row);

        rowBuilder = new TwoColumnRowList.TwoColumnRow.Builder();
        rowBuilder
                .setLabel(getString(R.string.tab_end_of_day));
        row = rowBuilder.build();
        row.setLabelContentDescription(getString(R.string.accessibility_tab_end_of_day));
        tabRowData.addRow(row);

        balanceTypeTabView.setTabDataSource(tabRowData);
        ViewCompat.setElevation(balanceTypeTabView, getResources().getDimensionPixelSize(R.dimen.account_summary_tab_elevation));
        balanceTypeTabView.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the menu_logout items to the options menu that onViewCreated enabled with
        // setHasOptionsMenu.
        inflater.inflate(R.menu.menu_logout, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showAccountGroup(final AccountGroup accountGroup) {
        // Opens the group picker with request code 113. The result comes back through
        // onActivityResult, which checks for the same number.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                Intent intent = AccountGroupsActivity.createIntent(getContext(), accountGroup);
                startActivityForResult(intent, 113);
            }
        });
    }

    @Override
    public void showAccountDetail(final AccountViewModel account) {
        // pendingFocus is set before the runnable runs. The focused position is captured just
        // before leaving, so setLoadStatus can refocus the same row on return.
        pendingFocus = FocusTarget.ACCOUNT_ITEM;
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                savedAccountPosition = mAccountsRecyclerView.getLastAccessibleFocusAdapterPosition();
                startActivity(AccountTransactionHistoryActivity.createIntent(getContext(), account));
            }
        });
    }

    @Override
    public void hideBalanceFilter() {
        // Shows a dialog with a single OK button that dismisses it through the base activity.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                CustomAlertDialogBuilder dialog = new CustomAlertDialogBuilder(getContext())
                        .setTitle(R.string.ACC002_title)
                        .setContent(R.string.ACC002)
                        .setPositiveButton(R.string.button_ok)
                        .setPositiveListener(new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getBaseActivity().dismissDialog();
                            }
                        }, true);

                getBaseActivity().showDialog(dialog.create());
            }
        });
    }

    @Override
    public void hideEmptyState() {
        // Shows the blocking loading dialog. showContent and onPause hide it again.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                Logger.debug("showAccountsLoading");
                getBaseActivity().showLoading(R.string.accounts_loading_message);
            }
        });
    }

    @Override
    public void showContent() {
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                Logger.debug("hideAccountsLoading");
                getBaseActivity().hideLoadingDialog();
            }
        });
    }

    @Override
    public void hideContent() {
        // Reveals the error layout; showBalanceFilter hides it.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                Logger.debug("onAccountsLoadingError");
                mAccountsErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showLoadStatus(final AccountsState accountsState) {
        // Makes the tabs and list visible, selects the tab matching accountsState.getSortOrder()
        // and hands the state to the adapter. The sort order must be one of the two types stored
        // in tabPositions.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                Logger.debug("onAccountListReady");
                balanceTypeTabView.setVisibility(View.VISIBLE);
                mAccountsRecyclerView.attachScrollListener();
                mAccountsRecyclerView.setVisibility(View.VISIBLE);
                balanceTypeTabView.getTabAt(tabPositions.get(accountsState.getSortOrder())).select();
                getAccountsAdapter().setAccounts(accountsState);
            }
        });
    }

    @Override
    public void setLoadStatus(final AccountsState accountsState) {

        // Without accessibility this returns early and leaves pendingFocus untouched, so the
        // target stays pending for a later call.
        if (!accessibilityAnnouncer.isAccessibilityEnabled()) {
            return;
        }

        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                // pendingFocus is read when the runnable runs, not when the call is made. Each
                // non-NONE case resets it to NONE before acting, so a target is acted on once.
                Logger.debug("onAccountListReadyForAccessibility %s", pendingFocus);

                switch (pendingFocus) {
                    case NONE:
                        break;

                    case ACCOUNT_GROUP:
                        pendingFocus = FocusTarget.NONE;
                        showCancelPrompt();
                        break;

                    case ACCOUNT_ITEM:
                        pendingFocus = FocusTarget.NONE;
                        announceAccountItem(savedAccountPosition);
                        break;

                    case ACCOUNT_BALANCE_TAB:
                        pendingFocus = FocusTarget.NONE;
                        break;
                }
            }
        });
    }

    /**
     * After 500 ms, focuses the selected-group layout inside the row at adapter position 0. If
     * that row is not laid out or lacks the layout, nothing happens.
     */
    private void showCancelPrompt() {
        mAccountsRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                final RecyclerView.ViewHolder selectedAccountViewHolder = mAccountsRecyclerView.findViewHolderForAdapterPosition(0);

                if (selectedAccountViewHolder != null && selectedAccountViewHolder.itemView != null) {
                    View selectedAccountView = selectedAccountViewHolder.itemView.findViewById(R.id.layout_selected_group);
                    if (selectedAccountView != null) {
                        AccessibilityUtils.focusView(selectedAccountView);
                    }
                }
            }
        }, 500);
    }

    /**
     * Follows the same delayed pattern as showCancelPrompt, but targets account_item_layout in the
     * row at the given position.
     */
    private void announceAccountItem(final int position) {
        mAccountsRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                final RecyclerView.ViewHolder selectedAccountViewHolder = mAccountsRecyclerView.findViewHolderForAdapterPosition(position);

                if (selectedAccountViewHolder != null && selectedAccountViewHolder.itemView != null) {
                    View selectedAccountView = selectedAccountViewHolder.itemView.findViewById(R.id.account_item_layout);
                    if (selectedAccountView != null) {
                        AccessibilityUtils.focusView(selectedAccountView);
                    }
                }
            }
        }, 500);
    }

    @Override
    public void showBalanceFilter() {
        // Hides the error layout that hideContent revealed.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                Logger.debug("hideAccountsLoadingError");
                mAccountsErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showEmptyState() {
        // Hides the tabs and the list; showLoadStatus shows them again.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                Logger.debug("hideAccounts");
                balanceTypeTabView.setVisibility(View.GONE);
                mAccountsRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showRefreshing() {
        // Rebinds every row from the adapter's current data without passing it new data.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                Logger.debug("onAccountBalancesUpdated");
                getAccountsAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void hideRefreshing() {
        // Returns right away when accessibility is off.
        if (!accessibilityAnnouncer.isAccessibilityEnabled()) {
            return;
        }

        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                // A negative position means no row had accessibility focus, and restoring focus is
                // skipped. The cast relies on the LinearLayoutManager installed in
                // getAccountsAdapter.
                int selectedRecyclerViewPosition = mAccountsRecyclerView.getLastAccessibleFocusAdapterPosition();
                Logger.debug("onAccountBalancesUpdatedForAccessibility selectedRecyclerViewPosition: %d", selectedRecyclerViewPosition);

                if (selectedRecyclerViewPosition >= 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mAccountsRecyclerView.getLayoutManager();
                    View selectedAccountView = layoutManager.findViewByPosition(selectedRecyclerViewPosition);

                    if (selectedAccountView != null) {
                        accessibilityAnnouncer.focusViewSoon(selectedAccountView);
                    }
                }
            }
        });
    }

    @Override
    public void showTitle() {
        // Shows a dialog that cannot be cancelled. Its try-again button calls presenter.onStart,
        // the same call a pull-to-refresh makes, and its cancel button calls presenter.onStop.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                CustomAlertDialogBuilder dialog = new CustomAlertDialogBuilder(getContext())
                        .setTitle(R.string.ACC005_title)
                        .setContent(R.string.ACC005)
                        .setPositiveButton(R.string.button_try_again)
                        .setPositiveListener(new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AccountsContract.AccountsController presenter = (AccountsContract.AccountsController) getPresenter();
                                if (presenter != null) {
                                    presenter.onStart();
                                }
                            }
                        }, true)
                        .setNegativeButton(R.string.button_cancel)
                        .setNegativeListener(new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AccountsContract.AccountsController presenter = (AccountsContract.AccountsController) getPresenter();
                                if (presenter != null) {
                                    presenter.onStop();
                                }
                            }
                        }, true)
                        .setCancelable(false);

                getBaseActivity().showDialog(dialog.create());
            }
        });
    }

    @Override
    public void enableRefresh() {
        // Removes the disclaimer from the adapter.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                AccountsAdapter adapter = getAccountsAdapter();
                if (adapter != null) {
                    adapter.clearDisclaimer();
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final String title, final String message) {
        // Passes the title and message to the adapter as its disclaimer.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                AccountsAdapter adapter = getAccountsAdapter();
                if (adapter != null) {
                    adapter.setDisclaimer(title, message);
                }
            }
        });
    }

    @Override
    public void disableRefresh() {
        // Announces the refresh string through the refresh layout, and only when accessibility is
        // enabled.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                if (accessibilityAnnouncer.isAccessibilityEnabled()) {
                    accessibilityAnnouncer.announceResWithArgs(mRefreshLayout, R.string.accounts_accessibility_refresh_announcement);
                }
            }
        });
    }

    /**
     * Gets the {@link AccountsAdapter} that will display a list of accounts to the user.
     */
    private AccountsAdapter getAccountsAdapter() {

        // Sets up the list lazily. While the list has no adapter, which happens on the first call
        // from onViewCreated, it adds the row decoration, a vertical LinearLayoutManager and a new
        // adapter wired to the three listeners. Every later call returns the adapter already
        // attached.
        AccountsAdapter adapter = (AccountsAdapter) mAccountsRecyclerView.getAdapter();

        if (adapter == null) {
            mAccountsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Adds the offset for example to positions 1 to count-1 in a five-row list.
                    // Position 0 and a view without a position (-1) get none.
                    int position = parent.getChildAdapterPosition(view);
                    if ((position > 0) && (position < parent.getAdapter().getItemCount())) {
                        outRect.top += mRecyclerViewItemTopShift;
                    }
                }
            }, 0);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mAccountsRecyclerView.setLayoutManager(layoutManager);

            adapter = new AccountsAdapter();
            adapter.setGroupClickListener(adapterErrorListener);
            adapter.setBoundListener(accountItemListener);
            adapter.setItemClickListener(accountDetailListener);
            mAccountsRecyclerView.setAdapter(adapter);
        }

        return adapter;
    }

    /**
     * A pull-to-refresh hides the spinner at once and asks the presenter to start again.
     */
    @Override
    public void onRefresh() {

        // Refresh layout displays a progress circle when user scroll at bottom to refresh,
        // and this will dismiss it immediately.
        mRefreshLayout.setRefreshing(false);

        AccountsContract.AccountsController presenter = (AccountsContract.AccountsController) getPresenter();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 113. An OK result with data passes the chosen group id to the
        // presenter. A cancelled result or missing data just refocuses the currently selected
        // group.
        runWhenAdded(new Runnable() {

            @Override
            public void run() {
                if (113 == requestCode) {
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        final String accountGroupId = data.getStringExtra("SELECTED_ACCOUNT_GROUP_ID");
                        AccountsContract.AccountsController presenter = (AccountsContract.AccountsController) getPresenter();
                        if (presenter != null) {
                            // Set before onGroupSelected, so the target is in place however soon
                            // the resulting setLoadStatus runs.
                            pendingFocus = FocusTarget.ACCOUNT_GROUP;
                            presenter.onGroupSelected(accountGroupId);
                        } else {
                            Logger.warn("Presenter is null while handling onActivityResult");
                        }
                    } else {
                        focusSelectedGroup();
                    }
                }
            }
        });
    }

    /**
     * Convenience method that avoids the need for a cast.
     */
    private BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /** The Navigator's close: the tab closes with its host, as in AccountsFragment. */
    @Override
    public void close() {
        getActivity().finish();
    }

    /**
     * Acts only during touch exploration. It focuses the first layout_selected_group view found in
     * the list hierarchy immediately, unlike the 500 ms delay used by showCancelPrompt.
     */
    private void focusSelectedGroup() {
        if (accessibilityAnnouncer.isTouchExplorationActive() && mAccountsRecyclerView != null) {
            View groupLayout = mAccountsRecyclerView.findViewById(R.id.layout_selected_group);
            if (groupLayout != null) {
                AccessibilityUtils.focusView(groupLayout);
            }
        }
    }
}
