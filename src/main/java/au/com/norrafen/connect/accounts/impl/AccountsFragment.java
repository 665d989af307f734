/*
 * Acts as the view half of the accounts screen: it binds the layout, builds an AccountsComponent,
 * and obtains an AccountsController as its presenter. User input goes to that controller:
 * pull-to-refresh, the balance-type radio group, adapter callbacks and the account-group picker
 * result. The controller then calls back the AccountsScreen methods here, and most of them run
 * their view work through runWhenAdded. They toggle visibility, show dialogs, or push data and
 * disclaimers into the lazily built AccountsAdapter. Actions that reload the list set
 * pendingFocusTarget (and sometimes lastFocusedPosition), and setLoadStatus consumes that state to
 * move accessibility focus once the new list is ready.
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
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import butterknife.BindDimen;
import butterknife.BindView;

import java.lang.ref.WeakReference;

public class AccountsFragment extends BaseMvpFragment
        implements SwipeRefreshLayout.OnRefreshListener, AccountsContract.AccountsScreen {
    /**
     * Bound to the main looper. The adapter-bind and radio-change callbacks post their controller
     * calls here, so those calls run on a later main-thread pass rather than inside the bind or
     * check event that triggered them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to setDistanceToTriggerSync in onViewCreated.
     */
    @BindDimen(R.dimen.distance_to_trigger_pull_to_refresh_sync)
    int                                                   distanceToTriggerSync;
    /**
     * Extra top offset that the item decoration built in getAccountsAdapter adds to every row
     * except the first.
     */
    @BindDimen(R.dimen.standard_vertical_inset)
    int                                                   mRecyclerViewItemTopShift;
    /**
     * These views are filled by ButterKnife from getLayoutResource's layout and stay null until
     * binding, which is why onPause and onDestroyView check mRefreshLayout before using it.
     */
    @BindView(R.id.swipe_refresh_layout)
    AccessibilitySwipeRefreshLayout                       mRefreshLayout;
    @BindView(R.id.view_accounts_error)
    ViewGroup                                             mAccountsErrorLayout;
    @BindView(R.id.layout_balance_type)
    RadioGroup                                            mBalanceTypeRadioGroup;
    @BindView(R.id.input_search)
    EditText                                              mSearchEditText;
    @BindView(R.id.layout_search)
    View                                                  mSearchLayout;
    @BindView(R.id.recycler_view_accounts)
    NabAccessibilityRecyclerView                          mAccountsRecyclerView;
    /**
     * Not bound here, yet setLoadStatus, hideRefreshing, disableRefresh and
     * restoreSelectedGroupFocus use it without a null check, so it must be set before the
     * controller calls any of them.
     */
    AccessibilityAnnouncer                                accessibilityHelper;
    AndroidResources                   commonHelper;
    /**
     * Adapter position that held accessibility focus when showAccountDetail opened the history
     * screen; the ACCOUNT_ITEM case in setLoadStatus uses it to focus the same row again.
     */
    private int                                           lastFocusedPosition;
    /**
     * Starts as an empty reference so get() returns null until onAttach finds a host implementing
     * FragmentAction; onDetach empties it again so the host is not reached after detach.
     */
    private WeakReference<FragmentAction>                 activityListener     = new WeakReference<>(null);
    /**
     * Given to the adapter as its group-click listener; a group click calls
     * controller.onDestroy(), and nothing happens if there is no presenter.
     */
    private AccountsAdapter.OnGroupClickListener          balanceRetryListener = new AccountsAdapter.OnGroupClickListener() {

        @Override
        public void onGroupClicked() {

            AccountsContract.AccountsController controller = (AccountsContract.AccountsController) getPresenter();
            if (controller != null) {
                controller.onDestroy();
            }
        }
    };
    /**
     * Each time the adapter reports a bound account, the onAccountSelected call is posted to
     * mainHandler instead of running inside the adapter's bind pass.
     */
    private AccountsAdapter.OnAccountBoundListener accountSelectedListener =
            new AccountsAdapter.OnAccountBoundListener() {

                @Override
                public void onAccountBound(final AccountViewModel accountViewModel) {

                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            AccountsContract.AccountsController controller = (AccountsContract.AccountsController) getPresenter();
                            if (controller != null) {
                                controller.onAccountSelected(accountViewModel);
                            }
                        }
                    });
                }
            };
    /**
     * A click on an account row is passed to the controller as onAccountDeselected.
     */
    private AccountsAdapter.OnAccountClickListener        accountTapListener   =
            new AccountsAdapter.OnAccountClickListener() {

                @Override
                public void onAccountClicked(AccountViewModel accountViewModel) {

                    AccountsContract.AccountsController controller = (AccountsContract.AccountsController) getPresenter();
                    if (controller != null) {
                        controller.onAccountDeselected(accountViewModel);
                    }
                }
            };

    /**
     * Names the element that should get accessibility focus after the next setLoadStatus. It is
     * set by a successful balance-type subscribe, by showAccountDetail and by a confirmed group
     * pick, and setLoadStatus resets it to NONE once used.
     */
    @NonNull
    private ListState               pendingFocusTarget         = ListState.NONE;
    private RadioGroup.OnCheckedChangeListener balanceTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

            // Only btn_current_balance maps to CURRENT; any other checked id, btn_eod_balance
            // included, maps to END_OF_DAY.
            final AccountsContract.BalanceType balanceType = R.id.btn_current_balance == checkedId
                    ? AccountsContract.BalanceType.CURRENT
                    : AccountsContract.BalanceType.END_OF_DAY;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {

                    timber.log.Timber.d("onBalanceTypeSelected: " + balanceType);
                    AccountsContract.AccountsController controller = (AccountsContract.AccountsController) getPresenter();
                    if (controller != null) {
                        // The focus target is set only when subscribe returns true, so a rejected
                        // balance-type change does not cause a tab announcement later.
                        if (controller.subscribe(balanceType)) {
                            pendingFocusTarget = ListState.ACCOUNT_BALANCE_TAB;
                        }
                    }
                }
            });
        }
    };

    /**
     * These three hooks cast the untyped component to AccountsComponent, so any other component
     * type throws ClassCastException here.
     */
    @Override
    protected void injectComponent(@NonNull Object component) {

        inject((AccountsComponent) component);
    }

    @NonNull
    @Override
    protected MvpContracts.Presenter createPresenter(@NonNull Object component) {

        return getAccountsController((AccountsComponent) component);
    }

    @NonNull
    @Override
    protected Object createComponent() {

        return buildComponent();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Only a host implementing FragmentAction is kept, and only weakly, so the fragment does
        // not keep its activity alive.
        if (context instanceof FragmentAction) {
            activityListener = new WeakReference<>((FragmentAction) context);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // The host is told on every resume, not just the first one, as long as it is still
        // referenced.
        FragmentAction fragmentAction = activityListener.get();
        if (fragmentAction != null) {
            fragmentAction.onFragmentAction(this);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Clears any running refresh spinner and its cached drawing, and hides the loading dialog
        // that hideEmptyState may have shown, so neither remains while the fragment is paused.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
        getBaseActivity().hideLoadingDialog();
    }

    @Override
    public void onDetach() {

        super.onDetach();
        activityListener = new WeakReference<>(null);
    }

    /**
     * Protected so it can be overridden; it builds the component from the static
     * ConnectApplication.appComponent, which must already be set.
     */
    @NonNull
    protected AccountsComponent buildComponent() {

        return DaggerAccountsComponent.newBuilder()
                .applicationComponent(ConnectApplication.appComponent)
                .build();
    }

    @NonNull
    protected AccountsContract.AccountsController getAccountsController(@NonNull AccountsComponent component) {

        return component.getAccountsController();
    }

    protected void inject(@NonNull AccountsComponent component) {

        component.injectFragment(this);
    }

    @Override
    public void onDestroyView() {

        // Listeners on the refresh layout are removed before super tears the view down, so the
        // layout no longer calls back into this fragment.
        if (mRefreshLayout != null) {
            mRefreshLayout.unregisterTouchExplorationListener();
            mRefreshLayout.setOnRefreshListener(null);
        }
        super.onDestroyView();
    }

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {

        super.onViewCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the logout menu never appears.
        setHasOptionsMenu(true);

        mRefreshLayout.setAccessibilityRefreshButtonLabel(R.string.accounts_accessibility_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.connect_red);
        mRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mRefreshLayout.setDistanceToTriggerSync(distanceToTriggerSync);
        mRefreshLayout.setOnRefreshListener(this);
        mBalanceTypeRadioGroup.setOnCheckedChangeListener(balanceTypeChangeListener);
        // Called only for its side effect: the first call attaches the layout manager, the item
        // decoration and the adapter to the list.
        getAccountsAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_logout, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showAccountGroup(final AccountGroup selectedAccountGroup) {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                Intent accountGroups = AccountGroupsActivity.createIntent(getContext(), selectedAccountGroup);
                // onActivityResult matches the group picker's result against this same request
                // code, 113.
                startActivityForResult(accountGroups, 113);
            }
        });
    }

    @Override
    public void showAccountDetail(final AccountViewModel accountViewModel) {

        // The focus target is set before runWhenAdded, so it is already in place even if the
        // runnable runs later.
        pendingFocusTarget = ListState.ACCOUNT_ITEM;
        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                // The focused row is recorded before leaving, so focus can go back to it when the
                // list reloads.
                lastFocusedPosition = mAccountsRecyclerView.getLastAccessibleFocusAdapterPosition();
                startActivity(AccountTransactionHistoryActivity.createIntent(getContext(), accountViewModel));
            }
        });
    }

    @Override
    public void hideBalanceFilter() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                // Despite its name, this shows an information dialog whose only button, OK,
                // dismisses it through the base activity.
                CustomAlertDialogBuilder builder =
                        new CustomAlertDialogBuilder(getContext()).setTitle(R.string.ACC002_title)
                                .setContent(R.string.ACC002)
                                .setPositiveButton(R.string.button_ok)
                                .setPositiveListener(new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        getBaseActivity().dismissDialog();
                                    }
                                }, true);
                getBaseActivity().showDialog(builder.create());
            }
        });
    }

    @Override
    public void hideEmptyState() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                timber.log.Timber.d("showAccountsLoading");
                // Despite its name, this shows the loading dialog; showContent and onPause hide
                // it.
                getBaseActivity().showLoading(R.string.accounts_loading_message);
            }
        });
    }

    @Override
    public void showContent() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                timber.log.Timber.d("hideAccountsLoading");
                getBaseActivity().hideLoadingDialog();
            }
        });
    }

    @Override
    public void showLoadStatus(final AccountsState state) {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                timber.log.Timber.d("onAccountListReady");
                // Makes the balance tabs and the list visible and attaches the list's scroll
                // listener before new data arrives.
                mBalanceTypeRadioGroup.setVisibility(View.VISIBLE);
                mAccountsRecyclerView.attachScrollListener();
                mAccountsRecyclerView.setVisibility(View.VISIBLE);

                // RadioGroup.check notifies balanceTypeChangeListener, which calls subscribe.
                // Comparing ids first limits that to the case where the shown tab differs from the
                // state's sort order. For example, a CURRENT state while btn_eod_balance is
                // checked switches the tab and starts a subscribe.
                if (state.getSortOrder() == AccountsContract.BalanceType.CURRENT) {
                    if (mBalanceTypeRadioGroup.getCheckedRadioButtonId() != R.id.btn_current_balance) {
                        mBalanceTypeRadioGroup.check(R.id.btn_current_balance);
                        mBalanceTypeRadioGroup.invalidate();
                    }
                } else {
                    if (mBalanceTypeRadioGroup.getCheckedRadioButtonId() != R.id.btn_eod_balance) {
                        mBalanceTypeRadioGroup.check(R.id.btn_eod_balance);
                        mBalanceTypeRadioGroup.invalidate();
                    }
                }
                // The state goes to the adapter last, after the list is visible, and
                // getAccountsAdapter creates the adapter if it does not exist yet.
                getAccountsAdapter().setAccounts(state);
            }
        });
    }

    @Override
    public void setLoadStatus(final AccountsState state) {

        // When accessibility is off, nothing runs and pendingFocusTarget stays set until a later
        // call finds accessibility on.
        if (accessibilityHelper.isAccessibilityEnabled()) {
            runWhenAdded(new Runnable() {

                @Override
                public void run() {

                    timber.log.Timber.d("onAccountListReadyForAccessibility %s", pendingFocusTarget);

                    // Each handled case resets the target to NONE before announcing, so a focus
                    // move happens once per action. For example, after a group is picked the
                    // target is ACCOUNT_GROUP, which leads to announceAccountGroup and then NONE.
                    switch (pendingFocusTarget) {
                        case NONE:
                            break;
                        case ACCOUNT_GROUP:
                            pendingFocusTarget = ListState.NONE;
                            announceAccountGroup();
                            break;
                        case ACCOUNT_BALANCE_TAB:
                            pendingFocusTarget = ListState.NONE;
                            announceBalanceTab(state.getSortOrder());
                            break;
                        case ACCOUNT_ITEM:
                            pendingFocusTarget = ListState.NONE;
                            announceAccountItem(lastFocusedPosition);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    private void announceBalanceTab(final AccountsContract.BalanceType balanceType) {

        // The work is posted through the list with a 500 ms delay, so it runs after the current
        // main-thread work instead of immediately.
        mAccountsRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {

                View selectedTab;
                String selectedTabString;
                // The tab follows the state's sort order: CURRENT picks btn_current_balance with
                // the current label, and anything else picks btn_eod_balance with the end-of-day
                // label.
                if (balanceType == AccountsContract.BalanceType.CURRENT) {
                    selectedTab = mBalanceTypeRadioGroup.findViewById(R.id.btn_current_balance);
                    selectedTabString = getString(R.string.accessibility_tab_current);
                } else {
                    selectedTab = mBalanceTypeRadioGroup.findViewById(R.id.btn_eod_balance);
                    selectedTabString = getString(R.string.accessibility_tab_end_of_day);
                }
                if (selectedTab != null) {
                    // A focused event is sent and focus is requested before the announcement,
                    // which is formatted with the chosen tab's label inserted.
                    selectedTab.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    selectedTab.requestFocus();
                    String selectedAnnouncement =
                            getString(R.string.accessibility_tab_selection_changed, selectedTabString);
                    accessibilityHelper.announceTextNow(selectedTab, selectedAnnouncement);
                }
            }
        }, 500);
    }

    private void announceAccountGroup() {

        mAccountsRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Only adapter position 0 is searched for layout_selected_group; if that row is
                // not laid out, the holder is null and nothing gets focus.
                RecyclerView.ViewHolder selectedGroupHolder =
                        mAccountsRecyclerView.findViewHolderForAdapterPosition(0);
                if ((selectedGroupHolder != null) && (selectedGroupHolder.itemView != null)) {
                    View        selectedGroupView = selectedGroupHolder.itemView.findViewById(R.id.layout_selected_group);
                    if (selectedGroupView != null) {
                        AccessibilityUtils.focusView(selectedGroupView);
                    }
                }
            }
        }, 500);
    }

    private void announceAccountItem(final int position) {

        mAccountsRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {

                // If the saved position has no laid-out view holder, the lookup gives null and the
                // announcement is skipped.
                RecyclerView.ViewHolder accountHolder = mAccountsRecyclerView.findViewHolderForAdapterPosition(position);
                if ((accountHolder != null) && (accountHolder.itemView != null)) {
                    View        accountRow = accountHolder.itemView.findViewById(R.id.account_item_layout);
                    if (accountRow != null) {
                        AccessibilityUtils.focusView(accountRow);
                    }
                }
            }
        }, 500);
    }

    @Override
    public void hideContent() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                timber.log.Timber.d("onAccountsLoadingError");
                // Despite its name, this shows the error layout; showBalanceFilter hides it again.
                mAccountsErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showBalanceFilter() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                timber.log.Timber.d("hideAccountsLoadingError");
                // Despite its name, this hides the error layout that hideContent shows.
                mAccountsErrorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showEmptyState() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                timber.log.Timber.d("hideAccounts");
                // Despite its name, this hides the balance tabs and the list; showLoadStatus makes
                // both visible again.
                mBalanceTypeRadioGroup.setVisibility(View.GONE);
                mAccountsRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showRefreshing() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                timber.log.Timber.d("onAccountBalancesUpdated");
                // Rebinds every row from the adapter's current data without replacing the state.
                getAccountsAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void hideRefreshing() {

        if (accessibilityHelper.isAccessibilityEnabled()) {
            runWhenAdded(new Runnable() {

                @Override
                public void run() {

                    // A negative position means no row had accessibility focus, so nothing is
                    // refocused.
                    int selectedRecyclerViewPosition = mAccountsRecyclerView.getLastAccessibleFocusAdapterPosition();
                    timber.log.Timber.d("onAccountBalancesUpdatedForAccessibility selectedRecyclerViewPosition: %d",
                            selectedRecyclerViewPosition);
                    if (selectedRecyclerViewPosition >= 0) {
                        // The cast holds because getAccountsAdapter installs a
                        // LinearLayoutManager; a position whose row is scrolled off screen gives
                        // null.
                        final View viewToFocus = ((LinearLayoutManager) mAccountsRecyclerView.getLayoutManager()).findViewByPosition(
                                selectedRecyclerViewPosition);
                        if (viewToFocus != null) {
                            accessibilityHelper.focusViewSoon(viewToFocus);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showTitle() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                // Despite its name, this shows an error dialog built with setCancelable(false).
                // Try again calls controller.onStart() and Cancel calls controller.onStop().
                CustomAlertDialogBuilder errorMessageBuilder =
                        new CustomAlertDialogBuilder(getContext())
                                .setTitle(R.string.ACC005_title)
                                .setContent(R.string.ACC005)
                                .setPositiveButton(R.string.button_try_again)
                                .setPositiveListener(new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        AccountsContract.AccountsController controller = (AccountsContract.AccountsController) getPresenter();
                                        if (controller != null) {
                                            controller.onStart();
                                        }
                                    }
                                }, true)
                                .setNegativeButton(R.string.button_cancel)
                                .setNegativeListener(new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        AccountsContract.AccountsController controller = (AccountsContract.AccountsController) getPresenter();
                                        if (controller != null) {
                                            controller.onStop();
                                        }
                                    }
                                }, true)
                                .setCancelable(false);
                getBaseActivity().showDialog(errorMessageBuilder.create());
            }
        });
    }

    @Override
    public void enableRefresh() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                // Clears the adapter's disclaimer; showErrorMessage is the method that sets one.
                AccountsAdapter adapter = getAccountsAdapter();
                if (adapter != null) {
                    adapter.clearDisclaimer();
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final String errMsgTitle, final String errMsgDetail) {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                AccountsAdapter adapter = getAccountsAdapter();
                if (adapter != null) {
                    // The error title and detail are handed to the adapter as its disclaimer
                    // instead of being shown in a dialog.
                    adapter.setDisclaimer(errMsgTitle, errMsgDetail);
                }
            }
        });
    }

    @Override
    public void disableRefresh() {

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                // Despite its name, this only announces the refresh message on the refresh layout,
                // and only when accessibility is enabled.
                if (accessibilityHelper.isAccessibilityEnabled()) {
                    accessibilityHelper.announceResWithArgs(mRefreshLayout,
                            R.string.accounts_accessibility_refresh_announcement);
                }
            }
        });
    }

    /**
     * Whether an adapter is already attached decides what happens. On the first call the list gets
     * its decoration, a vertical LinearLayoutManager and a new adapter wired to the three
     * listeners; later calls return the attached adapter unchanged.
     */
    private AccountsAdapter getAccountsAdapter() {

        AccountsAdapter accountsAdapter = (AccountsAdapter) mAccountsRecyclerView.getAdapter();
        if (accountsAdapter == null) {
            // The decoration is inserted at index 0 so its offset is applied before any
            // decorations added later.
            mAccountsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                    int itemPosition = parent.getChildAdapterPosition(view);
                    // For example, with 5 items, positions 1 to 4 get the extra top inset while
                    // position 0 does not. A view without a position gets -1 and fails the first
                    // test.
                    if (itemPosition > 0
                            && itemPosition < parent.getAdapter().getItemCount()) {
                        outRect.top += mRecyclerViewItemTopShift;
                    }
                }
            }, 0);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mAccountsRecyclerView.setLayoutManager(mLayoutManager);

            accountsAdapter = new AccountsAdapter();
            accountsAdapter.setGroupClickListener(balanceRetryListener);
            accountsAdapter.setBoundListener(accountSelectedListener);
            accountsAdapter.setItemClickListener(accountTapListener);
            mAccountsRecyclerView.setAdapter(accountsAdapter);
        }
        return accountsAdapter;
    }

    /** The Navigator's close: the tab closes with its host, as MvpActivity.close finishes it. */
    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void onRefresh() {

        // The spinner is stopped at once; the reload itself is left to controller.onRefresh().
        mRefreshLayout.setRefreshing(false);
        AccountsContract.AccountsController controller = (AccountsContract.AccountsController) getPresenter();
        if (controller != null) {
            controller.onRefresh();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        runWhenAdded(new Runnable() {

            @Override
            public void run() {

                switch (requestCode) {
                    case 113:
                        // The selected group is used only for an OK result that carries data; any
                        // other result, a cancel included, goes to the focus-restore branch
                        // instead.
                        if (Activity.RESULT_OK == resultCode && data != null) {
                            String selectedAccountGrpId = data.getStringExtra("SELECTED_ACCOUNT_GROUP_ID");
                            AccountsContract.AccountsController controller = (AccountsContract.AccountsController) getPresenter();
                            if (controller != null) {
                                // The focus target is set before onGroupSelected, so it is already
                                // ACCOUNT_GROUP when the reloaded list reaches setLoadStatus. The
                                // id may be null if the extra is missing.
                                pendingFocusTarget = ListState.ACCOUNT_GROUP;
                                controller.onGroupSelected(selectedAccountGrpId);
                            } else {
                                timber.log.Timber.w("Presenter is null while handling onActivityResult");
                            }
                        } else {
                            // if Result is canceled, put accessibility focus on selected account group
                            restoreSelectedGroupFocus();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Assumes the host activity is a BaseActivity; any other host throws ClassCastException here.
     */
    private BaseActivity getBaseActivity() {

        return (BaseActivity) getActivity();
    }

    private void restoreSelectedGroupFocus() {

        // This checks touch exploration, not isAccessibilityEnabled, and findViewById returns the
        // first layout_selected_group found anywhere in the list's view tree.
        if (accessibilityHelper.isTouchExplorationActive() && mAccountsRecyclerView != null) {
            View selectedGroupView = mAccountsRecyclerView.findViewById(R.id.layout_selected_group);
            if (selectedGroupView != null) {
                AccessibilityUtils.focusView(selectedGroupView);
            }
        }
    }

    @Override
    protected int getLayoutResource() {

        // Layout whose view ids the ButterKnife bindings above must match.
        return R.layout.fragment_accounts;
    }

    /**
     * Focus targets that setLoadStatus can act on; NONE means no focus change is pending.
     */
    private enum ListState {
        NONE, ACCOUNT_BALANCE_TAB, ACCOUNT_GROUP, ACCOUNT_ITEM
    }
}
