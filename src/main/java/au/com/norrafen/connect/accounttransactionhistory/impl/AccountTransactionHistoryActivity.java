/*
 * Shows one account's transaction history, with a collapsing app bar, an account header and a
 * sticky date header drawn over the list. After the base class builds the screen, onCreateComplete
 * attaches a TransactionHistoryBehaviour to the content layout and hooks scroll and item-alignment
 * listeners on the list. As rows align at the top, the sticky header takes that row's date, and
 * its running balance unless topPosition is positive. Calls that replace the rows (showMessage,
 * onRefresh2, appendTransactions) hide the sticky header until the next alignment event sets it
 * again.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.accounttransactionhistory.di.HistoryComponent;
import au.com.norrafen.connect.accounttransactionhistory.impl.ui.TransactionHistoryAdapter;
import au.com.norrafen.connect.accounttransactionhistory.impl.ui.TransactionHistoryBehaviour;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.ItemScrollRecyclerView;
import au.com.norrafen.nabcommonui.view.widget.NabAppBarLayout;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindInt;
import butterknife.BindView;

import java.util.List;

/**
 * Transaction history screen
 */
public class AccountTransactionHistoryActivity extends AbstractAccountTransactionHistoryActivity {

    @BindView(R.id.transaction_history_content)
    LinearLayout mContent;

    /**
     * Overlay above the list that shows the date, and optionally the running balance, of the row
     * aligned at the top; hidden with GONE whenever there is no date to show.
     */
    @BindView(R.id.layout_sticky_section_header)
    View mStickyHeader;

    @BindView(R.id.txt_sticky_label)
    TextView mTxtStickyLabel;

    @BindView(R.id.txt_sticky_transaction_item_running_balance)
    TextView mTxtStickyBalance;

    @BindView(R.id.transaction_history_app_bar)
    NabAppBarLayout mAppBar;

    @BindView(R.id.toolbar_title)
    NabTextView mToolbarTitle;

    /**
     * The 0 is only a starting value; the view binding overwrites it with the integer resource
     * when the activity is bound.
     */
    @BindInt(R.integer.number_of_items_from_bottom_before_loading_more)
    int mLoadMoreThisAmountFromBottom = 0;

    private TransactionHistoryBehaviour behaviour;

    /**
     * Running sum of vertical scroll deltas, kept so the listener can tell when the list is back
     * at its top; it is only as exact as the deltas RecyclerView reports.
     */
    private int totalScrollY;
    private int lastScrollDy;
    /**
     * Last view type passed to showMessage; a positive value makes showStickyHeaderAt drop the
     * balance from the sticky header.
     */
    private int topPosition;

    /**
     * Re-expands the app bar when the user flings back to the very top, so the collapsed header
     * doesn't stay hidden once the list is fully scrolled up.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalScrollY += dy;
            // Expands only on a firm upward move that lands exactly at the top, after a previous
            // upward step. Example: totalScrollY 30, lastScrollDy -4, dy -30 gives a total of 0,
            // so the bar expands; a final dy of -5 would not.
            if (totalScrollY == 0 && dy < -10 && lastScrollDy < 0) {
                mAppBar.setExpanded(true, true);
            }
            lastScrollDy = dy;
        }
    };

    private boolean showRunningBalance = true;

    @Override
    protected void injectComponent(@NonNull Object component) {
        attachInjector((HistoryComponent) component);
    }

    @Override
    protected void onCreateComplete(@Nullable Bundle savedInstanceState) {
        super.onCreateComplete(savedInstanceState);

        // Created here rather than at field init because it needs the activity; showAccount later
        // uses it to recompute the scroll range.
        behaviour = new TransactionHistoryBehaviour(this, null);

        // Assumes mContent's parent is a CoordinatorLayout; any other parent makes this cast
        // throw.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mContent.getLayoutParams();
        layoutParams.setBehavior(behaviour);

        // Runs on every layout pass, not once, so the account identifier padding follows any
        // change in the toolbar title's size.
        mToolbarTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAccountHeaderView.setAccountIdentifierPadding(mToolbarTitle);
            }
        });

        mTransactionHistoryRecyclerView.addOnScrollListener(scrollListener);

        // Each time a row aligns, the sticky header is refilled from that row's model.
        mTransactionHistoryRecyclerView.setItemScrollListener(new ItemScrollRecyclerView.ItemScrollListener() {
            @Override
            public void onItemAligned(ItemScrollRecyclerView.ItemScrollListener.Alignment alignment, int position) {
                showStickyHeaderAt(position);
            }
        });
    }

    /**
     * An empty or null label hides the whole header; when a label is present, the balance field is
     * cleared rather than hidden, so the row keeps its layout.
     */
    private void showStickyHeader(CharSequence text, CharSequence balance) {
        if (TextUtils.isNotEmpty(text)) {
            mStickyHeader.setVisibility(View.VISIBLE);
            mTxtStickyLabel.setText(text);

            // Show the balance only when enabled and available
            if (showRunningBalance && TextUtils.isNotEmpty(balance)) {
                mTxtStickyBalance.setText(balance);
            } else {
                mTxtStickyBalance.setText("");
            }
        } else {
            mStickyHeader.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter must be a TransactionHistoryAdapter or the cast throws; a null item at the
     * position hides the header.
     */
    private void showStickyHeaderAt(int newPosition) {
        RecyclerView.Adapter adapter = mTransactionHistoryRecyclerView.getAdapter();
        TransactionRowModel item = ((TransactionHistoryAdapter)adapter).getItem(newPosition);
        if (item != null) {
            if (getTopPosition() > 0) {
                // Only the date is shown
                showStickyHeader(item.getDate(), null);
            } else {
                // Show both date and balance
                showStickyHeader(item.getDate(), item.getRunningBalanceText());
            }
        } else {
            showStickyHeader((CharSequence)null, (CharSequence)null);
        }
    }

    private int getTopPosition() {
        return topPosition;
    }

    /**
     * Records the message view type for later sticky-header decisions and hides the header,
     * because the list content is about to change.
     */
    @Override
    public void showMessage(int viewType) {
        super.showMessage(viewType);
        topPosition = viewType;
        showStickyHeader((CharSequence)null, (CharSequence)null);
    }

    protected void attachInjector(@NonNull HistoryComponent component) {
        component.inject(this);
    }

    /**
     * May be called off the UI thread, so the view updates are pushed onto it before the header
     * and the toolbar title are set.
     */
    @Override
    public void showAccount(final AccountViewModel account) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAccountHeaderView.setAccountDetails(account);
                mToolbarTitle.setDigitisedText(account.getAmount());

                // Posted so that stackBalancesIfNarrow runs after the new details are laid out.
                // refreshScrollRange must come after it so the behaviour reads the adjusted
                // header.
                mAccountHeaderView.post(new Runnable() {
                    @Override
                    public void run() {
                        mAccountHeaderView.stackBalancesIfNarrow();
                        behaviour.refreshScrollRange();
                    }
                });
            }
        });
    }

    @Override
    protected void onRefresh2() {
        super.onRefresh2();
        // A refresh reloads the list from scratch, so a date left over from the old rows would be
        // stale.
        showStickyHeader((CharSequence)null, (CharSequence)null);
    }

    @Override
    public void appendTransactions(List<TransactionRowModel> rows) {
        super.appendTransactions(rows);
        // Posted to the UI thread because the view-touching call can arrive from a worker thread
        // after the base class has taken the rows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showStickyHeader((CharSequence)null, (CharSequence)null);
            }
        });
    }

    @Override
    protected void setSearchFocusState(boolean expanded, boolean animate) {
        // Search focus drives the app bar: expanding it for a focused search, collapsing it
        // otherwise.
        mAppBar.setExpanded(expanded, animate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_transaction_history;
    }
}
