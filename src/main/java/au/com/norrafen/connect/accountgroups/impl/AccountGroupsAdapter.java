/*
 * Shows the account groups as rows under a header, and marks the row whose id equals
 * selectedGroupId with a tick and an accessibility description. The activity sets the list and the
 * selected id and then notifies a change. Each bind compares ids and attaches a click handler that
 * reports the row's group to the item click listener.
 */
package au.com.norrafen.connect.accountgroups.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.nabcommonui.adapter.HeaderFooterAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.i;

import java.util.List;

class AccountGroupsAdapter extends HeaderFooterAdapter {

    private List<AccountGroup> accountGroups;
    private String selectedGroupId;
    private ItemClickListener itemClickListener;

    AccountGroupsAdapter() {
        super(true);
    }

    void setAccountGroups(List<AccountGroup> accountGroups) {
        this.accountGroups = accountGroups;
    }

    void setSelectedGroupId(String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    @Override
    public int getDataCount() {
        // accountGroups stays null until setAccountGroups is first called, so the count goes
        // through CollectionUtils.safeSizeOf rather than calling size() on it.
        return CollectionUtils.safeSizeOf(accountGroups);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_list_item_account_group_header, parent, false);

        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_list_item_account_group, parent, false);

        return new AccountGroupViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AccountGroupViewHolder viewHolder = (AccountGroupViewHolder) holder;
        // position is used directly as an index into accountGroups, so it must be the data
        // position, not counting the header.
        final AccountGroup accountGroup = accountGroups.get(position);
        // The group's own id must be non-null, while a null selectedGroupId simply matches
        // nothing. For example, with selectedGroupId "ACCOUNT_GROUP_ID_CREDIT_CARDS", only the
        // credit cards row shows its tick.
        viewHolder.bind(accountGroup, accountGroup.getGroupId().equals(selectedGroupId));
        // The handler is replaced on every bind, so a recycled row reports its current group. The
        // listener field is read at click time, so a listener set after binding still receives
        // clicks.
        i.a(viewHolder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(accountGroup);
                }
            }
        });
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    static class AccountGroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_account_group_name)
        TextView mTextView;

        @BindView(R.id.tick_iv)
        ImageView mTickIv;

        AccountGroupViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        private void bind(AccountGroup accountGroup, boolean selected) {
            mTextView.setText(accountGroup.getGroupName());
            // INVISIBLE rather than GONE keeps the tick's space in the row layout whether or not
            // the row is selected.
            mTickIv.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

            if (selected) {
                itemView.setContentDescription(itemView.getContext().getString(
                        R.string.account_group_accessibility_selected_format, accountGroup.getGroupName()));
            } else {
                // Cleared so that a recycled row which was previously selected does not keep the
                // old description.
                itemView.setContentDescription(null);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    interface ItemClickListener {
        void onItemClick(AccountGroup accountGroup);
    }
}
