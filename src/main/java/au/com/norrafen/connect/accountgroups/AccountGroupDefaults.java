/*
 * Declares the contracts for an account-group picker screen: three fixed AccountGroup constants, a
 * load-state enum, and the model, presenter, callback and view interfaces that the screen's
 * classes implement. The model holds the loaded groups, a load state and the currently selected
 * group id. The presenter receives row clicks, and the view is given the list together with the
 * selected id to display and is told which group to return as the screen's result.
 */
package au.com.norrafen.connect.accountgroups;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.connect.common.base.MvpContracts;

import java.util.List;

public interface AccountGroupDefaults extends MvpContracts {

    /**
     * Hard coded constants AccountGroups.
     */
    AccountGroup allAccounts = new AccountGroup("ACCOUNT_GROUP_ID_ALL", "All accounts", null, null);
    AccountGroup creditCards = new AccountGroup("ACCOUNT_GROUP_ID_CREDIT_CARDS", "Credit cards", null, null);
    AccountGroup termDeposits = new AccountGroup("ACCOUNT_GROUP_ID_TERM_DEPOSITS", "Term deposits", null, null);

    enum LoadState {
        IDLE,
        BUSY,
        READY
    }

    interface AccountGroupsModel extends MvpContracts.Model2 {
        LoadState getState();

        @NonNull
        List<AccountGroup> getAccountGroups();

        /**
         * Null is allowed; the activity passes null when its launch intent carries no group id.
         */
        void setSelectedGroupId(@Nullable String accountGroupId);

        @Nullable
        String getSelectedGroupId();

        void reset();
    }

    interface AccountGroupsPresenter extends MvpContracts.Presenter<AccountGroupsView, AccountGroupsModel, MvpContracts.Navigator> {
        void onAccountGroupClicked(AccountGroup accountGroup);
    }

    interface AccountGroupsCallback extends MvpContracts.ModelListener {
        void onAccountGroupsLoaded(List<AccountGroup> accountGroups);
    }

    interface AccountGroupsView extends MvpContracts.View2 {
        void showAccountGroups(List<AccountGroup> modelAccountGroups, String selectedAccountGroupId);

        void returnSelection(AccountGroup selected);
    }
}
