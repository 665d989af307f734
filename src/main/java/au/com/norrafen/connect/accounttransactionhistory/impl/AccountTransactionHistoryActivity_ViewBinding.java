/*
 * Binds the history activity's own views and its load-more integer from the inflated layout, after
 * the parent binding has filled the fields it owns. The constructor looks up each view by id and
 * assigns it straight to the activity's fields; Utils.findRequiredView and findRequiredViewAsType
 * fail when a required view is missing or of the wrong type. unbind must be called at most once:
 * it nulls the same fields, then hands off to the parent's unbind.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabAppBarLayout;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.internal.Utils;

public class AccountTransactionHistoryActivity_ViewBinding extends AbstractAccountTransactionHistoryActivity_ViewBinding {
    private AccountTransactionHistoryActivity target;

    @UiThread
    public AccountTransactionHistoryActivity_ViewBinding(AccountTransactionHistoryActivity target, View source) {
        // Parent binding runs first so the base class's views, such as the list and the account
        // header, exist before this class's fields are set.
        super(target, source);

        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", NabTextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.transaction_history_content, "field 'mContent'", LinearLayout.class);
        target.mStickyHeader = Utils.findRequiredView(source, R.id.layout_sticky_section_header, "field 'mStickyHeader'");
        target.mTxtStickyLabel = Utils.findRequiredViewAsType(source, R.id.txt_sticky_label, "field 'mTxtStickyLabel'", TextView.class);
        target.mTxtStickyBalance = Utils.findRequiredViewAsType(source, R.id.txt_sticky_transaction_item_running_balance, "field 'mTxtStickyBalance'", TextView.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.transaction_history_app_bar, "field 'mAppBar'", NabAppBarLayout.class);

        Resources res = source.getContext().getResources();
        // Read from resources here, which is why the field's initial 0 in the activity never
        // survives binding.
        target.mLoadMoreThisAmountFromBottom = res.getInteger(R.integer.number_of_items_from_bottom_before_loading_more);
    }

    @Override
    public void unbind() {
        AccountTransactionHistoryActivity target = this.target;

        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mToolbarTitle = null;
        target.mContent = null;
        target.mStickyHeader = null;
        target.mTxtStickyLabel = null;
        target.mTxtStickyBalance = null;
        target.mAppBar = null;

        // The parent's fields are cleared last, after this class has released its own references.
        super.unbind();
    }
}
