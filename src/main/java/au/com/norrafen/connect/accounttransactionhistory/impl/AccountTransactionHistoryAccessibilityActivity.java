/*
 * Variant of the history screen used when accessibility is enabled at launch. It keeps
 * pull-to-refresh disabled, including after any touch-exploration change, and hides the keyboard
 * when accessibility focus enters the refresh layout or the list scrolls through accessibility
 * actions. It adds a spoken-only tail to the search hint and takes its titles from the presenter's
 * search text. After a list update it can restore accessibility focus to the first row, and after
 * a search submit it sends a focus event to the first row after a delay. The delayed task is
 * cancelled in onPause, and the touch-exploration listener registered in onCreateComplete is
 * removed in onDestroy.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.accounttransactionhistory.AccountTransactionHistoryContract;
import au.com.norrafen.connect.accounttransactionhistory.di.HistoryComponent;
import au.com.norrafen.connect.common.util.AccessibilityUtils;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.accessibility.AccessibilityDelegateDispatcher;
import au.com.norrafen.nabcommonui.accessibility.AccessibilityDelegateListener;
import au.com.norrafen.nabcommonui.view.widget.NabAccessibilityRecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import java.util.List;

public class AccountTransactionHistoryAccessibilityActivity extends AbstractAccountTransactionHistoryActivity {
    /**
     * Pixel height from the dimension resource, used as the minimum height of the header detail
     * view.
     */
    @BindDimen(R.dimen.large_layout_padding) int mAccountIdMinHeight;
    @BindView(R.id.transhistory_acct_header_detail) View mHeaderDetailView;
    private AccessibilityManager accessibilityManager;
    private AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;
    /**
     * Latest delayed focus task from focusAfterDelay, kept so onPause can remove it from the
     * list's message queue.
     */
    private Runnable pendingFocusRunnable;

    @Override
    protected void injectComponent(@NonNull Object component) {
        attachInjector((HistoryComponent) component);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound by both binding classes, or binding throws.
        return R.layout.activity_account_transaction_history_accessibility;
    }

    @Override protected void onCreateComplete(@Nullable Bundle savedInstanceState) {
        super.onCreateComplete(savedInstanceState);

        mHeaderDetailView.setMinimumHeight(mAccountIdMinHeight);

        //Register Touch Explore State
        disableRefresh();

        accessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        // The touch-exploration listener API needs KitKat or later, and getSystemService can
        // return null.
        if (accessibilityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerTouchExploration();
        }

        // Both titles come from getToolbarTitle, which gives the upper-cased search text when the
        // presenter has one and the default title otherwise.
        setTitle(getToolbarTitle());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getToolbarTitle());
        }
        setupToolbar();

        AccessibilityDelegateDispatcher pullToRefreshAccessibilityDelegateDispatcher = new AccessibilityDelegateDispatcher();
        // Of all these hooks only onRequestSendAccessibilityEvent does work: when a child of the
        // refresh layout gains accessibility focus, the keyboard is hidden for that child.
        pullToRefreshAccessibilityDelegateDispatcher.addListener(new AccessibilityDelegateListener() {
            @Override
            public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {}

            @Override
            public void onInitializeNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo accessibilityNodeInfoCompat) {}

            @Override
            public void onPopulateAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {}

            @Override
            public void onRequestSendAccessibilityEvent(@NonNull ViewGroup host, @NonNull View child, @NonNull AccessibilityEvent event) {
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    hideKeyboard(child);
                }
            }

            @Override
            public void onPerformAction(@NonNull View host, AccessibilityAction accessibilityAction, Bundle bundle) {}

            @Override
            public void onDispatchPopulateAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {}

            @Override
            public void onSendAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {}

            @Override
            public void onSendEventType(@NonNull View host, AccessibilityEventType eventType) {}
        });
        mPullToRefresh.setAccessibilityDelegate(pullToRefreshAccessibilityDelegateDispatcher);

        EditText nabEditTextView = mNabSearchFilterView.getNabSearchView().findViewById(R.id.edit_search_view);
        SpannableStringBuilder hint = new SpannableStringBuilder();
        // Builds the hint text from the visible hint, then ". ", then the spoken part.
        hint.append(getString(R.string.txt_transaction_history_filter_hint)).append(". ").append(getString(R.string.accessibility_search_transactions));
        // make the spoken-only part of the hint invisible on screen
        hint.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.transparent)), getString(R.string.txt_transaction_history_filter_hint).length(), hint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span starts at the end of the visible hint and runs to the end of the text, so ". "
        // and the spoken part are drawn transparent while a screen reader still reads the whole
        // hint. For example, a visible hint of 6 characters gives a span from index 6 to the end.
        nabEditTextView.setHint(hint);

        // Any accessibility-driven scroll of the list hides the keyboard.
        mTransactionHistoryRecyclerView.setAccessibilityEventListener(new NabAccessibilityRecyclerView.AccessibilityEventListener() {
            @Override public void onAccessibilityScroll(NabAccessibilityRecyclerView.AccessibilityEventListener.ScrollEvent event, Rect scrollRange) {
                hideKeyboard(mTransactionHistoryRecyclerView);
            }
        });
    }

    @Override public void onPause() {
        super.onPause();

        // Cancels a pending delayed focus so it cannot fire while the screen is paused.
        mTransactionHistoryRecyclerView.removeCallbacks(pendingFocusRunnable);
        pendingFocusRunnable = null;
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Unregisters only on KitKat or later and only when a listener was created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && touchExplorationListener != null) {
            unregisterTouchExploration();
        }
    }

    protected void attachInjector(@NonNull HistoryComponent component) {
        component.inject(this);
    }

    @Override
    protected String getAccessibilityTitle() {
        // Falls back to the base title when there is no presenter or no search text.
        String transactionHistoryFromSearch = null;

        AccountTransactionHistoryContract.HistoryPresenter presenter = (AccountTransactionHistoryContract.HistoryPresenter) getPresenter();
        if (presenter != null) {
            transactionHistoryFromSearch = presenter.getSearchText();
        }
        if (transactionHistoryFromSearch != null) {
            // The search text is returned with its digits spelled out through
            // AccessibilityUtils.spellDigits.
            return AccessibilityUtils.spellDigits(transactionHistoryFromSearch);
        }

        return super.getAccessibilityTitle();
    }

    @Override
    protected CharSequence getToolbarTitle() {
        AccountTransactionHistoryContract.HistoryPresenter presenter = (AccountTransactionHistoryContract.HistoryPresenter) getPresenter();
        if (presenter != null) {
            String transactionHistoryFromSearch = presenter.getSearchText();
            if (transactionHistoryFromSearch != null) {
                // Upper-cased with the default locale.
                return transactionHistoryFromSearch.toUpperCase();
            }
        }
        return super.getToolbarTitle();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // HistoryView
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void showAccount(final AccountViewModel account) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccountHeaderView.setAccountDetails(account);
                // The narrow-width check is posted so it runs on a later pass of the message
                // queue, after the new details have had a chance to be measured.
                mAccountHeaderView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAccountHeaderView.stackBalancesIfNarrow();
                    }
                });
            }
        });
    }

    @Override
    public void showTransactions(final List<TransactionRowModel> transactions) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The focused position is read before setItems replaces the data.
                final int lastAccessibleFocusAdapterPosition = mTransactionHistoryRecyclerView.getLastAccessibleFocusAdapterPosition();
                if (transactionHistoryAdapter != null) {
                    mTransactionHistoryRecyclerView.attachScrollListener();
                    transactionHistoryAdapter.setItems(transactions);
                    // Focus is restored only when it was on the first row. The post waits for the
                    // list to lay out again so that findViewByPosition can find the new row, and
                    // nothing happens if it returns null.
                    if (lastAccessibleFocusAdapterPosition == 0) {
                        mTransactionHistoryRecyclerView.post(new Runnable() {
                            @Override public void run() {
                                View viewForLastAccessibleFocusPosition = ((LinearLayoutManager) mTransactionHistoryRecyclerView.getLayoutManager()).findViewByPosition(lastAccessibleFocusAdapterPosition);
                                if (viewForLastAccessibleFocusPosition != null) {
                                    // Uses the base class's dialogHelper to move accessibility
                                    // focus straight to the row.
                                    dialogHelper.focusViewNow(viewForLastAccessibleFocusPosition);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override public void onQuerySubmitted(String query) {
        super.onQuerySubmitted(query);

        // Targets the whole row at position 0, because viewId 0 means no child lookup, after a
        // delay of 1000 ms.
        focusAfterDelay(0, 0, 1000);
    }

    @Override public void onQueryChanged(String query) {
        super.onQueryChanged(query);
        // When the query is cleared, accessibility focus goes back to the search view; the base
        // class has already scrolled the list to the top.
        if (TextUtils.isEmpty(query)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogHelper.focusViewNow(mNabSearchFilterView);
                }
            });
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // FocusListener
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override public void onFocusChanged(View view, final boolean hasFocus) {
        super.onFocusChanged(view, hasFocus);
    }

    /**
     * With position 0 and viewId 0 the row view itself gets the event; a non-zero viewId targets
     * that child inside the row instead. If either lookup returns null, no event is sent.
     */
    private void focusAfterDelay(final int position, final @IdRes int viewId, int delay) {
        pendingFocusRunnable = new Runnable() {
            @Override public void run() {
                // Looks up the row when the task runs, not when it is scheduled, so it finds
                // whatever is laid out at that position then.
                View v = mTransactionHistoryRecyclerView.getLayoutManager().findViewByPosition(position);
                if (v != null && viewId != 0) {
                    v = v.findViewById(viewId);
                }
                if (v != null) {
                    v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        };
        mTransactionHistoryRecyclerView.postDelayed(pendingFocusRunnable, delay);
    }

    private void disableRefresh() {
        mPullToRefresh.setEnabled(false);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void registerTouchExploration() {
        // The listener is created only once and reused, so unregisterTouchExploration removes the
        // same instance that was added.
        if (touchExplorationListener == null) {
            touchExplorationListener = new AccessibilityManager.TouchExplorationStateChangeListener() {
                @Override
                public void onTouchExplorationStateChanged(boolean enabled) {
                    // Any change, whether enabled or disabled, leaves refresh turned off.
                    disableRefresh();
                }
            };
        }
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void unregisterTouchExploration() {
        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
    }

    /**
     * No-op, so focus on the search field never changes this layout.
     */
    @Override
    protected void setSearchFocusState(boolean hasFocus, boolean animate) {
        // do nothing
    }
}
