/*
 * Account header for the transaction history screen, showing the account identifier and two
 * balances. Each constructor inflates the layout into this view and binds the annotated fields.
 * setAccountDetails then fills the identifier and balances from an AccountViewModel, picking texts
 * by the model's state. stackBalancesIfNarrow and setAccountIdentifierPadding work from measured
 * sizes, so they only give sensible results after layout has run.
 */
package au.com.norrafen.connect.accounttransactionhistory.impl.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.common.util.ViewUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.view.widget.NabTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TransactionHistoryAccountHeaderView extends LinearLayout {

    private LayoutInflater inflater;
    @BindView(R.id.transhistory_header_balance_container)
    LinearLayout mBalancesContainer;
    @BindView(R.id.transhistory_acctheader_primary_label)
    TextView mPrimaryBalanceLabel;
    @BindView(R.id.transhistory_acctheader_primary_value)
    NabTextView mPrimaryBalanceValue;
    @BindView(R.id.transhistory_acctheader_primary_container)
    LinearLayout mPrimaryBalanceContainer;
    @BindView(R.id.transhistory_acctheader_secondary_label)
    TextView mSecondaryBalanceLabel;
    @BindView(R.id.transhistory_acctheader_secondary_value)
    NabTextView mSecondaryBalanceValue;
    @BindView(R.id.transhistory_acctheader_secondary_container)
    LinearLayout mSecondaryBalanceContainer;
    @BindView(R.id.txt_acc_number_value)
    TextView mAccountNumber;
    @BindView(R.id.transhistory_acct_header_detail)
    View mAccountIdentifierContainer;

    public TransactionHistoryAccountHeaderView(Context context) {
        super(context);
        initView();
    }

    public TransactionHistoryAccountHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TransactionHistoryAccountHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with attachToRoot true puts the layout's views under this LinearLayout.
     * ButterKnife.bind must come after that so the ids can be found. A required id missing from
     * the layout makes binding throw.
     */
    protected void initView() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_account_transaction_history_account_header, this, true);
        ButterKnife.bind(this);
    }

    public void setAccountDetails(AccountViewModel accountModel) {
        setDisplayAccountId(accountModel);
        setBalances(accountModel);
    }

    /**
     * Stacks the balances vertically, with a top margin on the secondary one, when the primary
     * balance needs more than half the screen. Example: a 1080 px screen gives a budget of 540.
     * Width 500 + right margin 16 + padding 32 = 548 stacks; 400 + 16 + 32 = 448 does not. Nothing
     * here switches back to horizontal. Before layout, getWidth() is 0, so only margin and padding
     * are counted.
     */
    public void stackBalancesIfNarrow() {
        int screenWidth = ViewUtils.getScreenWidth(getContext());
        int primaryBalanceContainerMarginRight = ((LinearLayout.LayoutParams) mPrimaryBalanceContainer.getLayoutParams())
                .rightMargin;
        int primaryBalanceContainerWidth = mPrimaryBalanceContainer.getWidth() + primaryBalanceContainerMarginRight;
        int layoutPadding = getContext().getResources().getDimensionPixelSize(R.dimen.large_layout_padding);
        primaryBalanceContainerWidth += layoutPadding;
        int balancesContainerWidth = screenWidth / 2;
        if (primaryBalanceContainerWidth > balancesContainerWidth) {
            mBalancesContainer.setOrientation(VERTICAL);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSecondaryBalanceContainer.getLayoutParams();
            lp.setMargins(0, getContext().getResources()
                    .getDimensionPixelSize(R.dimen.transaction_history_acct_balance_padding)
                    , 0, 0);
            mSecondaryBalanceContainer.setLayoutParams(lp);
        }
    }

    /**
     * The text comes from getDetail() and the spoken description from getAmountDescription(); the
     * model must be non-null.
     */
    public void setDisplayAccountId(AccountViewModel rowModel) {
        mAccountNumber.setVisibility(VISIBLE);
        mAccountNumber.setText(rowModel.getDetail());
        mAccountNumber.setContentDescription(rowModel.getAmountDescription());
    }

    /**
     * Sets the identifier's top padding to the toolbar title's bottom plus a dimension, keeping
     * the other padding. Below Lollipop the small padding is added. Otherwise the large one is
     * added, plus an extra amount when an Activity is found and ViewUtils reports a display
     * cutout. The title must already be laid out, or getBottom() is 0.
     */
    public void setAccountIdentifierPadding(TextView toolbarTitle) {
        int bottomsOfToobarAndTitle = toolbarTitle.getBottom();
        int padding = bottomsOfToobarAndTitle;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            padding += getContext().getResources().getDimensionPixelSize(
                    R.dimen.transaction_history_acct_id_padding_small);
        } else {
            Activity activity = findActivity(getContext());
            if (activity != null && ViewUtils.hasDisplayCutout(activity)) {
                padding += getContext().getResources().getDimensionPixelSize(R.dimen.transaction_history_acct_extra_padding_displaycutout);
            }
            padding += getContext().getResources().getDimensionPixelSize(
                    R.dimen.transaction_history_acct_id_padding_large);

        }
        mAccountIdentifierContainer.setPadding(mAccountIdentifierContainer.getPaddingLeft(), padding, mAccountIdentifierContainer.getPaddingRight(), mAccountIdentifierContainer.getPaddingBottom());
    }

    /**
     * Unwraps one ContextThemeWrapper level and returns its base only when that base is an
     * Activity. Otherwise it returns null, which skips the cutout padding.
     */
    @Nullable
    private Activity findActivity(Context context) {
        if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    /**
     * In SUCCESS the subtitle is the primary balance and the label is the secondary, but a
     * selected account shows the na string as secondary. Subtitle and label must be non-null here
     * because toString() is called on them. ERROR and every state other than SUCCESS and
     * NOT_AVAILABLE pass isSelected() on.
     */
    public void setBalances(AccountViewModel accountModel) {
        switch (accountModel.getState()) {
            case SUCCESS:
                setPrimaryBalance(accountModel.getSubtitle().toString(), accountModel.getSubtitleDescription());
                if (accountModel.isSelected()) {
                    mSecondaryBalanceValue.setText(R.string.na);
                } else {
                    setSecondaryBalance(accountModel.getLabel().toString(), accountModel.getLabelDescription());
                }
                break;
            case ERROR:
                showUnavailable(accountModel.isSelected());
                break;
            case NOT_AVAILABLE:
                showNotAvailable();
                break;
            default:
                showLoading(accountModel.isSelected());
                break;
        }
    }

    /**
     * When propagate is true the secondary shows the na string instead of loading, matching the
     * selected case in setBalances.
     */
    public void showLoading(boolean propagate) {
        mPrimaryBalanceValue.setText(R.string.loading);
        mSecondaryBalanceValue.setText(propagate ? R.string.na : R.string.loading);
    }

    public void showNotAvailable() {
        mPrimaryBalanceValue.setText(R.string.na);
        mSecondaryBalanceValue.setText(R.string.na);
    }

    /**
     * When propagate is true the secondary shows the na string instead of unavailable.
     */
    public void showUnavailable(boolean propagate) {
        mPrimaryBalanceValue.setText(R.string.unavailable);
        mSecondaryBalanceValue.setText(propagate ? R.string.na : R.string.unavailable);
    }

    public void setPrimaryBalance(CharSequence balance, String description) {
        mPrimaryBalanceValue.setText(balance);
        mPrimaryBalanceValue.setContentDescription(description);
    }

    public void setSecondaryBalance(CharSequence balance, String description) {
        mSecondaryBalanceValue.setText(balance);
        mSecondaryBalanceValue.setContentDescription(description);
    }
}
