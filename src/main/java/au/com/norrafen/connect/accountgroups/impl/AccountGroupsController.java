/*
 * Presenter for the account-group picker. On binding a view it either starts a load through the
 * model or shows groups the model already holds. It then relays load results and the user's pick
 * to the view, and each view call is guarded by a null check on getView.
 */
package au.com.norrafen.connect.accountgroups.impl;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.connect.accountgroups.AccountGroupDefaults;
import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;

import java.util.List;

public class AccountGroupsController extends BasePresenter<AccountGroupDefaults.AccountGroupsView, AccountGroupDefaults.AccountGroupsModel, MvpContracts.Navigator>
        implements AccountGroupDefaults.AccountGroupsCallback, AccountGroupDefaults.AccountGroupsPresenter {

    public AccountGroupsController(@NonNull AccountGroupDefaults.AccountGroupsModel model) {
        super(model);
    }

    /**
     * The chosen group goes back through the view. Nothing happens if getView yields no view.
     */
    @Override
    public void onAccountGroupClicked(AccountGroup accountGroup) {
        AccountGroupDefaults.AccountGroupsView view = getView();
        if(view != null) {
            view.returnSelection(accountGroup);
        }
    }

    /**
     * Called by the model's load task, which may run on an executor thread, with the freshly
     * stored list; the model's selected id is passed along with it.
     */
    @Override
    public void onAccountGroupsLoaded(List<AccountGroup> accountGroups) {
        AccountGroupDefaults.AccountGroupsView view = getView();
        if (view != null) {
            view.showAccountGroups(accountGroups, getModel().getSelectedGroupId());
        }
    }

    @Override
    protected void onBindView(@NonNull AccountGroupDefaults.AccountGroupsView v) {
        // IDLE starts a load through reset, and READY shows the list the model already holds.
        // Other states, such as BUSY, change nothing here, since a load that is already running
        // reports through onAccountGroupsLoaded.
        switch (getModel().getState()) {
            case IDLE:
                getModel().reset();
                break;
            case READY:
                v.showAccountGroups(getModel().getAccountGroups(), getModel().getSelectedGroupId());
                break;
        }
    }
}
