/*
 * Declares the contracts of the accounts screen. They are a model (AccountsPresenter) for
 * accounts, groups and balances, a controller (AccountsController) that turns lifecycle and user
 * actions into calls, the screen (AccountsScreen) it drives, and a per-account balance store. The
 * enums name the balance kinds, the per-balance load status and the model's overall state.
 */
package au.com.norrafen.connect.accounts;

import androidx.annotation.NonNull;

import au.com.norrafen.accountssdk.domain.Account;
import au.com.norrafen.accountssdk.domain.AccountBalance;
import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.connect.accounts.impl.AccountViewModel;
import au.com.norrafen.connect.common.base.MvpContracts;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface AccountsContract extends MvpContracts {

    /**
     * The two balance kinds that the presenter can report support for and that the controller can
     * subscribe to.
     */
    enum BalanceType {
        CURRENT, END_OF_DAY
    }

    /**
     * Holds the two BalanceType values plus NONE and ALL, so it can express neither kind or both.
     */
    enum BalanceFilter {
        NONE, CURRENT, END_OF_DAY, ALL
    }

    /**
     * The model side: it extends Model2 and also receives account clicks and balance-type changes
     * through AccountsEventListener.
     */
    interface AccountsPresenter extends MvpContracts.Model2, AccountsEventListener {

        AccountsState getState();

        void selectAccount(AccountViewModel accountViewModel);

        void selectAccountGroup(String accountGroupId);

        void loadAccounts();

        boolean isBalanceTypeSupported(BalanceType balanceType);

        void loadBalances();

        void retry();

        void subscribe();

        void unsubscribe();

        List<AccountViewModel> getAccounts();

        AccountGroup getAccountGroup();

        AccountsContract.BalanceType getBalanceType();

        String getAccountId();

        String getAccountGroupId();
    }

    interface AccountsListPresenter {

        void showAccounts(List<AccountViewModel> accounts);

        void clear();

        void attach(AccountsListView view);
    }

    interface AccountsListView {

        void showAccount(AccountViewModel account);

        void showProgress();

        void showError(NabError error);

        void hideProgress();
    }

    /**
     * Status of one balance, kept per account through AccountBalanceHolder; NOT_AVAILABLE is a
     * separate value from ERROR.
     */
    enum LoadStatus {
        IDLE, LOADING, ERROR, SUCCESS, NOT_AVAILABLE
    }

    interface AccountsStateView extends MvpContracts.ModelListener {

        void onLoadStarted();

        void onStateChanged(AccountsContract.AccountsState state);

        void onLoadFinished();
    }

    /**
     * Overall state returned by AccountsPresenter.getState and passed to
     * AccountsStateView.onStateChanged; each error constant names the step that failed.
     */
    enum AccountsState {

        // the initial state
        IDLE,

        // doing some work
        BUSY,

        // not enough permissions to view accounts
        ACCOUNTS_PERMISSION_ERROR,

        // error loading ESG session
        ESG_SESSION_ERROR,

        // error loading account groups
        ACCOUNT_GROUPS_ERROR,

        // error loading accounts
        ACCOUNTS_ERROR,

        // error loading accounts within group
        ACCOUNTS_WITHIN_GROUP_ERROR,

        // error loading user config
        USER_CONFIG_ERROR,

        // accounts loaded
        ACCOUNT_LIST_READY,

        // error loading individual account balance
        ACCOUNT_BALANCE_ERROR
    }

    interface AccountBalanceHolder {

        AccountBalance getBalance();

        void setBalance(AccountBalance balance);

        void setStatus(LoadStatus status);

        LoadStatus getStatus();
    }

    /**
     * Balances are kept per account token, each with its LoadStatus, alongside a start and end
     * date; putBalance sets the balance and its status together.
     */
    interface AccountBalanceStore {

        Date getStartDate();

        void setStartDate(Date startDate);

        Date getEndDate();

        void setEndDate(Date endDate);

        AccountBalanceHolder getBalance(String accountToken);

        void putBalance(String accountToken, AccountBalance balance, LoadStatus status);

        void clearBalances();

        Collection<AccountBalanceHolder> getAllBalances();
    }

    interface AccountsEventListener {
        void onAccountClicked(@NonNull Account account);

        void onBalanceTypeChanged(@NonNull BalanceType balanceType);
    }

    /**
     * Binds AccountsScreen, AccountsPresenter and the plain Navigator as its view, model and
     * navigator types.
     */
    interface AccountsController extends
            MvpContracts.Presenter<AccountsScreen, AccountsPresenter, MvpContracts.Navigator> {

        void onStart();

        void onStop();

        void onRefresh();

        void onDestroy();

        /**
         * User selects the account.
         *
         * @param accountViewModel the account user has selected
         */
        void onAccountSelected(AccountViewModel accountViewModel);

        /**
         * User selects the group.
         *
         * @param accountGroupId the group selected by user
         */
        void onGroupSelected(String accountGroupId);

        /**
         * Subscribes to balances of the given type.
         *
         * @param balanceType the balance type to subscribe for
         */
        boolean subscribe(BalanceType balanceType);

        /**
         * User deselects the account.
         */
        void onAccountDeselected(AccountViewModel account);
    }

    /**
     * showLoadStatus and setLoadStatus take the AccountsState class from the impl package, not the
     * enum of the same name declared here.
     */
    interface AccountsScreen extends MvpContracts.View2 {

        void showEmptyState();

        void showAccountGroup(AccountGroup accountGroup);

        void showAccountDetail(AccountViewModel accountViewModel);

        void showErrorMessage(String title, String message);

        void showLoadStatus(au.com.norrafen.connect.accounts.impl.AccountsState state);

        void hideEmptyState();

        /**
         * Set load status.
         *
         * @param state load state
         */
        void setLoadStatus(au.com.norrafen.connect.accounts.impl.AccountsState state);

        void showContent();

        void hideContent();

        void showBalanceFilter();

        void hideBalanceFilter();

        void showRefreshing();

        void hideRefreshing();

        void showTitle();

        void enableRefresh();

        void disableRefresh();
    }
}
