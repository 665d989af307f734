/*
 * Feeds a RecyclerView with a header row, one data row per account in the current AccountsState,
 * and a footer row, through the create and bind hooks of HeaderFooterAdapter. setAccounts replaces
 * the state and refreshes the whole list, while setDisclaimer and clearDisclaimer change the
 * footer text and refresh only the last position. The header and each row read the state's sort
 * order to choose between current and end-of-day presentation. The footer shows either an error
 * for an empty account list or the disclaimer paragraphs. Clicks and row binds are reported
 * through three optional listeners that stay null until set.
 */
package au.com.norrafen.connect.accounts.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.HeaderFooterAdapter;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AccountsAdapter extends HeaderFooterAdapter
{
    /**
     * Null until setAccounts is first called. While it is null, every bind method below returns
     * early.
     */
    private AccountsState accountsData;

    private OnGroupClickListener groupClickListener;
    private OnAccountClickListener itemClickListener;
    private OnAccountBoundListener boundListener;

    private String disclaimerText;
    private String disclaimerDescription;

    public AccountsAdapter()
    {
        // Both flags go to HeaderFooterAdapter, whose header and footer hooks this class overrides
        // below.
        super(true, true);
    }

    void setAccounts(AccountsState accountsData)
    {
        this.accountsData = accountsData;
        // The whole list is refreshed because the account count, sort order and group may all
        // change together.
        this.notifyDataSetChanged();
    }

    void setDisclaimer(String disclaimerText, String disclaimerDescription)
    {
        this.disclaimerText = disclaimerText;
        this.disclaimerDescription = disclaimerDescription;
        // Refreshes position getItemCount() - 1, where the footer sits if it follows the data.
        // With a header, 3 accounts and a footer, that is position 4.
        this.notifyItemChanged(this.getItemCount() - 1);
    }

    void clearDisclaimer()
    {
        this.disclaimerText = null;
        this.disclaimerDescription = null;
        // With disclaimerText null, bindFooter hides the disclaimer block on the next bind.
        this.notifyItemChanged(this.getItemCount() - 1);
    }

    void setGroupClickListener(OnGroupClickListener groupClickListener)
    {
        this.groupClickListener = groupClickListener;
    }

    void setBoundListener(OnAccountBoundListener boundListener)
    {
        this.boundListener = boundListener;
    }

    void setItemClickListener(OnAccountClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getDataCount()
    {
        // A missing state counts as zero data rows. Sizing the list itself is left to
        // CollectionUtils.safeSizeOf.
        if (accountsData == null) return 0;

        return CollectionUtils.safeSizeOf(accountsData.getAccounts());
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_list_item_account, parent, false);

        return new AccountViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (this.accountsData == null) return;

        // position is used directly as an index into the account list.
        final AccountViewModel accountViewModel = accountsData.getAccounts().
                get(position);

        AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
        // The state's sort order doubles as the balance type that picks the row's presentation.
        accountViewHolder.bind(accountViewModel, this.accountsData.getSortOrder());

        // This fires on every bind, including a rebind of a recycled holder after
        // notifyDataSetChanged, so a listener can see the same account more than once.
        if (this.boundListener != null) this.boundListener.onAccountBound(accountViewModel);
    }

    /* Internal Classes */

    class AccountViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.account_item_layout)
        View mAccountItemLayout;
        @BindView(R.id.txt_account_name)
        TextView mAccountNameTextView;
        @BindView(R.id.txt_account_id)
        TextView mAccountIdTextView;
        @BindView(R.id.txt_current_balance)
        TextView mCurrentBalanceTextView;
        @BindView(R.id.txt_current_balance_label)
        TextView mCurrentBalanceLabelTextView;
        @BindView(R.id.txt_available_balance)
        TextView mAvailableBalanceTextView;
        @BindView(R.id.layout_available_balance)
        View mAvailableBalanceLayout;

        @BindString(R.string.balance_debit)
        String mDebit;
        @BindString(R.string.accessibility_balance_debit)
        String mAccessibilityDebit;

        /**
         * Holds the model from the last bind. The click listener reads it, so a recycled holder
         * reports its current account rather than the one shown when it was created.
         */
        private AccountViewModel model;

        AccountViewHolder(View itemView)
        {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class, which fills the @BindView
            // and @BindString fields from itemView.
            ButterKnife.bind(this, itemView);

            // The row layout and the listener are passed to i.a once per holder. The listener
            // reads itemClickListener at click time, so a listener set later still takes effect.
            com.appdynamics.eumagent.runtime.i.a(mAccountItemLayout,  new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onAccountClicked(model);
                    }
                }
            });
        }

        void bind(AccountViewModel model, AccountsContract.BalanceType type)
        {
            this.model = model;

            // Only highlighted accounts are clickable and show the forward arrow at the end edge.
            mAccountItemLayout.setClickable(model.isHighlighted());
            // Text and description come from different getters: the name view shows getAmount(),
            // while getAmountDescription() is set on the id view.
            mAccountNameTextView.setText(model.getAmount());

            // A drawable id of 0 means no image, which clears any arrow left from an earlier bind
            // of this recycled holder.
            int rightImage = model.isHighlighted() ? R.drawable.forward_icn : 0;
            mAccountNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, rightImage, 0);

            mAccountIdTextView.setText(model.getDetail());
            mAccountIdTextView.setContentDescription(model.getAmountDescription());

            // CURRENT shows the available-balance block and fills it from the subtitle getters.
            // Any other type hides that block and labels the main balance as end of day.
            if (type == AccountsContract.BalanceType.CURRENT)
            {
                mCurrentBalanceLabelTextView.setText(R.string.current_balance);
                mAvailableBalanceLayout.setVisibility(View.VISIBLE);

                mAvailableBalanceTextView.setText(model.getSubtitle());
                mAvailableBalanceTextView.setContentDescription(model.getSubtitleDescription());
            }
            else
            {
                mCurrentBalanceLabelTextView.setText(R.string.end_of_day_balance);
                mAvailableBalanceLayout.setVisibility(View.GONE);
            }

            // This runs after either branch, so the main balance is refreshed whatever the type.
            mCurrentBalanceTextView.setText(model.getLabel());
            mCurrentBalanceTextView.setContentDescription(model.getLabelDescription());
        }
    }

    /**
     * Header row: shows the selected group's name and forwards taps on the group layout to
     * groupClickListener.
     */
    class AccountHeaderViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.layout_selected_group)
        View mAccountGroupLayout;

        @BindView(R.id.txt_account_group_name)
        TextView mAccountGroupNameTextView;

        AccountHeaderViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.layout_selected_group)
        void onAccountGroupClicked()
        {
            if (groupClickListener != null)
            {
                groupClickListener.onGroupClicked();
            }
        }

        void bindHeader(AccountsState accountsState)
        {
            // Reads the group from the adapter's accountsData, not from the argument.
            // bindHeaderViewHolder passes that same object and has already checked that its group
            // is non-null.
            AccountGroup accountGroup = accountsData.getAccountGroup();

            mAccountGroupNameTextView.setText(accountGroup.getGroupName());

            // The group layout, and with it the tap target, is shown only for CURRENT.
            if (accountsState.getSortOrder() == AccountsContract.BalanceType.CURRENT)
            {
                mAccountGroupLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                mAccountGroupLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, unlike the other two holders. It reads no adapter field and takes the disclaimer
     * strings as arguments instead.
     */
    static class AccountFooterViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.layout_disclaimer)
        ViewGroup mDisclaimerLayout;
        @BindView(R.id.layout_disclaimer_paragraphs)
        ViewGroup mDisclaimerParagraphsLayout;
        @BindView(R.id.view_no_accounts_error)
        ViewGroup mAccountsErrorLayout;
        @BindView(R.id.txt_accounts_loading_error)
        TextView mNoAccountErrorTextView;

        AccountFooterViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindFooter(AccountsState accountsState,
                        String disclaimerText,
                        String disclaimerDescription)
        {
            // An empty account list shows the error view instead of the disclaimer. CURRENT and
            // loaded gives ACC008, CURRENT and not loaded gives ACC006, and any other order gives
            // ACC007.
            if (CollectionUtils.isEmpty(accountsState.getAccounts()))
            {
                mDisclaimerLayout.setVisibility(View.GONE);
                mAccountsErrorLayout.setVisibility(View.VISIBLE);

                if (accountsState.getSortOrder() == AccountsContract.BalanceType.CURRENT)
                {
                    if (accountsState.isLoaded())
                    {
                        mNoAccountErrorTextView.setText(R.string.ACC008);
                    }
                    else
                    {
                        mNoAccountErrorTextView.setText(R.string.ACC006);
                    }
                }
                else
                {
                    mNoAccountErrorTextView.setText(R.string.ACC007);
                }
            }
            else
            {
                mAccountsErrorLayout.setVisibility(View.GONE);

                // A null disclaimerText, whether never set or cleared by clearDisclaimer, hides
                // the disclaimer block.
                if (disclaimerText != null)
                {
                    // Old paragraphs are removed first, so rebinding a recycled footer does not
                    // stack copies.
                    mDisclaimerParagraphsLayout.removeAllViews();

                    // Produces one TextView per line. "A\nB\n\nC" gives A, B, an empty paragraph
                    // and C, and trailing newlines add no views because split drops trailing empty
                    // strings.
                    String[] paragraphs = disclaimerText.split("\n");
                    for (String paragraph : paragraphs)
                    {
                        // Inflating against the paragraphs layout with attachToRoot false resolves
                        // its layout params there, and addView below then attaches it once.
                        TextView textView = (TextView) LayoutInflater.from(itemView.getContext()).
                                inflate(R.layout.view_account_disclaimer_paragraph,
                                        this.mDisclaimerParagraphsLayout, false);
                        textView.setText(paragraph);

                        mDisclaimerParagraphsLayout.addView(textView);
                    }

                    mDisclaimerLayout.setContentDescription(disclaimerDescription);
                    mDisclaimerLayout.setVisibility(View.VISIBLE);
                } else
                {
                    mDisclaimerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder)
    {
        // Until setAccounts has run, the footer keeps whatever its layout or last bind left on
        // screen.
        if (this.accountsData == null) return;

        AccountFooterViewHolder accountFooterViewHolder = (AccountFooterViewHolder) holder;
        accountFooterViewHolder.bindFooter(accountsData, this.disclaimerText,
                this.disclaimerDescription);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_account_footer, parent, false);

        return new AccountFooterViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_item_account_header, parent, false);

        return new AccountHeaderViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder)
    {
        // The header stays unbound when there is no state or no group, which also keeps bindHeader
        // from reading a null group.
        if (this.accountsData == null || this.accountsData.getAccountGroup() == null) return;

        AccountHeaderViewHolder accountHeaderViewHolder = (AccountHeaderViewHolder) holder;
        accountHeaderViewHolder.bindHeader(this.accountsData);
    }

    /* Listener Interfaces */

    interface OnGroupClickListener
    {
        void onGroupClicked();
    }

    interface OnAccountClickListener
    {
        void onAccountClicked(AccountViewModel account);
    }

    interface OnAccountBoundListener
    {
        /**
         * Called from bindDataViewHolder each time a row is bound.
         */
        void onAccountBound(AccountViewModel account);
    }

}
