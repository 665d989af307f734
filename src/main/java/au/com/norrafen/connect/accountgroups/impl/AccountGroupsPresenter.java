/*
 * Model behind the account-group picker. reset marks the state BUSY and fetches the user's groups
 * from AccountsService on the executor. It then stores them sorted by name behind three fixed
 * entries, marks the state READY and hands the list to the listener. The state is an
 * AtomicReference because the background task writes it while the controller reads it on bind.
 */
package au.com.norrafen.connect.accountgroups.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.accountssdk.domain.AccountGroup;
import au.com.norrafen.connect.accountgroups.AccountGroupDefaults;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.CharSequenceComparator;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class AccountGroupsPresenter extends BaseModel implements AccountGroupDefaults.AccountGroupsModel {

    private final AccountsService accountsService;

    /**
     * Starts as IDLE, becomes BUSY on reset, and becomes READY only after a successful fetch while
     * a listener is present.
     */
    private AtomicReference<AccountGroupDefaults.LoadState> state = new AtomicReference<>(AccountGroupDefaults.LoadState.IDLE);

    @Nullable
    private String selectedGroupId;

    // read and modified from the background thread
    @NonNull
    private List<AccountGroup> accountGroups = new ArrayList<>();

    public AccountGroupsPresenter(ExecutorService executor, ErrorEventPublisher errorEventPublisher, AccountsService accountsService) {
        super(executor, errorEventPublisher);
        this.accountsService = accountsService;
    }

    @NonNull
    @Override
    public List<AccountGroup> getAccountGroups() {
        return accountGroups;
    }

    @Nullable
    @Override
    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    @Override
    public void setSelectedGroupId(@Nullable String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    @Override
    public AccountGroupDefaults.LoadState getState() {
        return state.get();
    }

    @Override
    public void reset() {
        // BUSY is set before the task is queued, so a view bound in the meantime sees BUSY and
        // does not trigger a second load from onBindView.
        state.set(AccountGroupDefaults.LoadState.BUSY);

        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final NabError<List<AccountGroup>> response =
                        accountsService.getUserAccountGroups();
                if (response.getErrorType() == NabError.ErrorType.NONE) {
                    final AccountGroupDefaults.AccountGroupsCallback listener =
                            (AccountGroupDefaults.AccountGroupsCallback) getListener();
                    // Without a listener the fetched groups are dropped: the list is left as it
                    // was and the state stays BUSY.
                    if (listener != null) {
                        populateAccountGroups(response.getResponse());
                        state.set(AccountGroupDefaults.LoadState.READY);
                        listener.onAccountGroupsLoaded(accountGroups);
                    }
                } else {
                    // The state is not changed on this path, so it remains BUSY.
                    handleError(response);
                }
            }
        });
    }

    private void populateAccountGroups(List<AccountGroup> remoteAccountGroups) {
        // The list object is refilled in place, so references returned by getAccountGroups see
        // each reload. For example, remote groups B and A become A, B after the sort if
        // compareStrings puts A first. The three inserts at index 0 go in reverse, giving
        // allAccounts, creditCards, termDeposits, A, B.
        accountGroups.clear();
        accountGroups.addAll(remoteAccountGroups);
        Collections.sort(accountGroups, new GroupNameComparator());
        accountGroups.add(0, AccountGroupDefaults.termDeposits);
        accountGroups.add(0, AccountGroupDefaults.creditCards);
        accountGroups.add(0, AccountGroupDefaults.allAccounts);
    }

    /**
     * Orders groups by getGroupName, using CharSequenceComparator.compareStrings.
     */
    private static class GroupNameComparator implements Comparator<AccountGroup> {

        @Override
        public int compare(AccountGroup lhs, AccountGroup rhs) {
            return CharSequenceComparator.compareStrings(lhs.getGroupName(), rhs.getGroupName());
        }
    }
}
