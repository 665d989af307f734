/*
 * Coordinator behaviour that fades the account header out and slides the account identifier as the
 * app bar scrolls, driven by onDependentViewChanged. Its view fields are bound lazily from the
 * CoordinatorLayout on the first callback, and the app bar's total scroll range is cached at that
 * point too.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAppBarLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

public class TransactionHistoryBehaviour extends AppBarLayout.ScrollingViewBehavior {

    private Context context;
    @BindView(R.id.transhistory_acct_header_detail)
    View mAccountHeaderAcctIdentifier;
    @BindView(R.id.transaction_history_account_header)
    LinearLayout mAccountHeader;
    @BindView(R.id.transaction_history_app_bar)
    NabAppBarLayout mAppBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private float totalScrollRange;

    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor to create behaviours
     * declared in layouts. The attributes are ignored.
     */
    public TransactionHistoryBehaviour(Context context, AttributeSet attributeSet) {
        this.context = context;
    }

    /**
     * Alpha falls linearly with scroll and is clamped at 0. With a range of 200 and app bar y of
     * -150, alpha is 1 - 150/200 = 0.25. At y -195 it is 0.025, which the 0.05 cutoff turns to 0.
     * Always returns true to report that the child changed.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewChanged(parent, child, dependency);
        ensureBound(parent, dependency);

        float appBarTranslationY = dependency.getY();
        float alpha  = 1 - Math.abs(appBarTranslationY)/totalScrollRange;
        if(alpha<0){alpha =0.0f;}
        if(alpha <= 0.05){
            // hide the header completely once it is almost scrolled away
            alpha = 0.0f;
        }
        mAccountHeader.setAlpha(alpha);
        updateAccountHeaderOffset();
        return true;
    }

    /**
     * The scroll range is cached only while it is 0, so later range changes need
     * refreshScrollRange. Views are bound against the parent, so their ids must sit under the
     * CoordinatorLayout.
     */
    private void ensureBound(CoordinatorLayout parent, View dependency) {
        if (totalScrollRange == 0) updateScrollRange(dependency);
        if(mAccountHeader == null || mToolbar == null) ButterKnife.bind(this, parent);
    }

    /**
     * Moves the identifier down by 80% of the app bar's upward offset: y -100 gives translationY
     * 80, so it lags behind the scroll. mAppBar must be bound first.
     */
    public void updateAccountHeaderOffset() {
        float appBarY = mAppBar.getY();
        float offsetY = -appBarY * (0.8f);
        mAccountHeaderAcctIdentifier.setTranslationY(offsetY);
    }

    /**
     * A non-null dependency must be an AppBarLayout, or the cast throws.
     */
    private void updateScrollRange(View dependency) {
        if (dependency != null) {
            totalScrollRange = ((AppBarLayout)dependency).getTotalScrollRange();
        }
    }

    public void refreshScrollRange() {
        updateScrollRange(mAppBar);
    }
}
