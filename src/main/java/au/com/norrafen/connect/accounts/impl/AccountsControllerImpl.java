/*
 * Takes the accounts model's states to AccountsScreen and passes screen and lifecycle events on to
 * the model returned by getModel(). States arrive two ways: onBindView replays
 * getModel().getState(), and onStateChanged pushes new ones. Both go through handleState, which
 * chooses the view calls for each state and may also unsubscribe or start a load on the model.
 * showAccountsHeader is shared by the list-ready branch and onLoadStarted. Model calls such as
 * unsubscribe are reached from several places (handleState, onLoadFinished, onStop), so the model
 * may see them more than once.
 */
package au.com.norrafen.connect.accounts.impl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.common.Registry;
import au.com.norrafen.connect.common.base.BasePresenter;
import au.com.norrafen.connect.common.base.MvpContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds AccountsScreen to the model. getView() can return null, so every view call is guarded,
 * while model calls still run when no view is bound.
 */
public class AccountsControllerImpl extends BasePresenter<AccountsContract.AccountsScreen, AccountsContract.AccountsPresenter, MvpContracts.Navigator>
    implements AccountsContract.AccountsStateView, AccountsContract.AccountsController {

  /**
   * Read only in onBindView, where take is called with the PAYMENT_AUTHORISATION_TRIGGERED key; it
   * is dereferenced without a null check, so it must be non-null by the first bind.
   */
  private final Registry registry;

  public AccountsControllerImpl(
      @NonNull AccountsContract.AccountsPresenter presenter,
      Registry registry) {
    // presenter is marked @NonNull; registry has no annotation but is used unchecked on every
    // bind.
    super(presenter);
    this.registry = registry;
  }

  /* ********************************** MvpView implementation ********************************** */

  @Override
  protected void onBindView(@NonNull AccountsContract.AccountsScreen view) {
    timber.log.Timber.d("refreshView");
    // The current state is replayed on bind, so a view attached after a state change still shows
    // that state.
    handleState(view, getModel().getState());
    // Boolean.TRUE.equals is false for null or for any non-Boolean value, so retry runs only when
    // the entry is exactly true.
    if (Boolean.TRUE.equals(registry.take("PAYMENT_AUTHORISATION_TRIGGERED"))) {
      // retry runs after handleState, so the replayed state reaches the view before the model
      // restarts.
      getModel().retry();
    }
  }

  /* ****************************** AccountsStateView implementation **************************** */

  @Override
  public void onStateChanged( AccountsContract.AccountsState state) {
    // getView() may return null here; handleState still runs its model-side steps (unsubscribe for
    // ACCOUNT_BALANCE_ERROR, loadAccounts for IDLE).
    handleState(getView(), state);
  }

  /* ************************************* Public methods ************************************* */

  @Override
  public void onLoadStarted() {
    timber.log.Timber.d("onAccountBalancesUpdated");
    // The view is read once into a local, so the null check and the calls after it use the same
    // reference.
    AccountsContract.AccountsScreen view = getView();
    if (view != null) {
      view.showRefreshing();
      view.hideRefreshing();
      // Which header is shown depends on the model's account id; see showAccountsHeader.
      showAccountsHeader(view);
    }
  }

  @Override
  public void onLoadFinished() {
    timber.log.Timber.d("onAccountBalancesFailed");
    AccountsContract.AccountsScreen view = getView();
    if (view != null) {
      view.showTitle();
    } else {
      // When no view is bound at load finish, the model is unsubscribed instead.
      getModel().unsubscribe();
    }
  }

  @VisibleForTesting
  void handleState( AccountsContract.AccountsScreen view, AccountsContract.AccountsState state) {
    // state must not be null, because name() throws before the switch is reached.
    timber.log.Timber.d("handleState: %s", state.name());

    // A state with no case below leaves the switch with nothing done beyond the log line.
    switch (state) {
      case ACCOUNTS_WITHIN_GROUP_ERROR:
        if (view != null) {
          // A new AccountsState is built on every pass; this one is marked loaded and carries the
          // group and the balance type as sort order, but setAccounts is never called on it.
          AccountsState groupState = new AccountsState();
          groupState.setLoaded(true);
          groupState.setAccountGroup(getModel().getAccountGroup());
          groupState.setSortOrder(getModel().getBalanceType());
          view.showContent();
          view.showBalanceFilter();
          // showLoadStatus and setLoadStatus get the same object, so both see identical values.
          view.showLoadStatus(groupState);
          view.setLoadStatus(groupState);
          view.enableRefresh();
        }
        break;
      case ACCOUNTS_PERMISSION_ERROR:
        if (view != null) {
          view.showEmptyState();
          view.showContent();
          view.showBalanceFilter();
          view.hideBalanceFilter();
        }
        break;
      case ACCOUNT_BALANCE_ERROR:
        // This unsubscribe runs whether or not a view is bound.
        getModel().unsubscribe();
        // fall through: the account list is still shown
      case ACCOUNT_LIST_READY:
        // Trace: ACCOUNT_BALANCE_ERROR with no view calls unsubscribe, falls through to here,
        // skips the block and breaks. With a view bound, it renders exactly as ACCOUNT_LIST_READY
        // does.
        if (view != null) {
          // Unlike the group-error state, this one carries the accounts and setLoaded is not
          // called.
          AccountsState loadState = new AccountsState();
          List<AccountViewModel> accounts = getModel().getAccounts();
          // The copy keeps the view's list independent of later changes to the model's list; null
          // is passed through unchanged.
          loadState.setAccounts(accounts != null ? new ArrayList<>(accounts) : accounts);
          loadState.setAccountGroup(getModel().getAccountGroup());
          loadState.setSortOrder(getModel().getBalanceType());
          view.showContent();
          view.showBalanceFilter();
          view.showLoadStatus(loadState);
          view.setLoadStatus(loadState);
          // The header comes last, after the load status has been set on the view.
          showAccountsHeader(view);

        }
        break;
      // These four error states share one branch, so they render the same way.
      case ACCOUNTS_ERROR:
        // fall through
      case ACCOUNT_GROUPS_ERROR:
        // fall through
      case ESG_SESSION_ERROR:
        // fall through
      case USER_CONFIG_ERROR:
        if (view != null) {
          view.showEmptyState();
          view.showContent();
          view.hideContent();
        }
        break;
      case BUSY:
        if (view != null) {
          view.showEmptyState();
          view.showBalanceFilter();
          view.hideEmptyState();
        }
        break;
      case IDLE:
        // An IDLE state starts loading even when no view is bound, so binding while IDLE triggers
        // a load.
        getModel().loadAccounts();
        break;
    }
  }

  /**
   * view must be non-null; every caller checks it first.
   */
  @VisibleForTesting
  void showAccountsHeader(AccountsContract.AccountsScreen view) {
    // Both ids come fresh from the model on every call, so the header follows the latest
    // selection.
    String accountId = getModel().getAccountId();
    String accountGroupId = getModel().getAccountGroupId();
    // A null id enables refresh. Any non-null id, even an empty one, goes to showErrorMessage with
    // the group id, which is passed on unchecked and may be null.
    if (accountId == null) {
      view.enableRefresh();
    } else {
      view.showErrorMessage(accountId, accountGroupId);
    }
  }

  /* ************************************** AccountsController ************************************ */

  @Override
  public void onGroupSelected(String accountGroupId) {
    // Passed to the model without touching the view.
    getModel().selectAccountGroup(accountGroupId);
  }

  @Override
  public void onAccountSelected(AccountViewModel item) {
    AccountsContract.AccountsPresenter breakdownModel = getModel();
    breakdownModel.selectAccount(item);
  }

  @Override
  public boolean subscribe(AccountsContract.BalanceType balanceType) {
    // Example: an unsupported type leaves the model untouched and returns false; a supported type
    // calls onBalanceTypeChanged once and returns true.
    boolean isSupported = getModel().isBalanceTypeSupported(balanceType);
    if (isSupported) {
      getModel().onBalanceTypeChanged(balanceType);
    }
    return isSupported;
  }

  @Override
  public void onStart() {
    // onStart pairs with onStop: loadBalances here, unsubscribe there.
    getModel().loadBalances();
  }

  @Override
  public void onStop() {
    getModel().unsubscribe();
  }

  @Override
  public void onRefresh() {
    // retry comes before the view check, so a refresh restarts the model even when no view is
    // bound.
    getModel().retry();
    AccountsContract.AccountsScreen view = getView();
    if (view != null) {
      view.disableRefresh();
    }
  }

  @Override
  public void onDestroy() {
    AccountsContract.AccountsScreen view = getView();
    if (view != null) {
      // Without a view, onDestroy does nothing at all.
      view.showAccountGroup(getModel().getAccountGroup());
    }
  }

  @Override
  public void onAccountDeselected(AccountViewModel accountViewModel) {
    AccountsContract.AccountsScreen view = getView();
    if (view != null) {
      // The same item goes whole to the view and, through getAccount(), to the model.
      view.showAccountDetail(accountViewModel);
    }
    // The model is notified whether or not a view is bound, and accountViewModel must be non-null.
    getModel().onAccountClicked(accountViewModel.getAccount());
  }

}
