/*
 * Provider methods for the accounts feature, called by the Provide*Factory classes; each call
 * builds a new object from its arguments.
 */
package au.com.norrafen.connect.accounts.di;

import au.com.norrafen.accountssdk.AccountsService;
import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.accounts.impl.AccountBalanceLoader;
import au.com.norrafen.connect.accounts.impl.AccountViewFormatter;
import au.com.norrafen.connect.accounts.impl.AccountsFilter;
import au.com.norrafen.connect.accounts.impl.AccountsPresenter;
import au.com.norrafen.connect.accounts.impl.AccountsControllerImpl;
import au.com.norrafen.connect.accounts.impl.DisclaimerFormatter;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.Registry;

import java.util.LinkedList;
import java.util.Queue;

class AccountsModule {

    AccountsContract.AccountsController provideAccountsController(AccountsPresenter accountsPresenter, Registry registry) {
        return new AccountsControllerImpl(accountsPresenter, registry);
    }

    AccountViewFormatter provideAccountViewFormatter(AndroidResources resources) {
        return new AccountViewFormatter(resources);
    }

    DisclaimerFormatter provideDisclaimerFormatter(AndroidResources resources) {
        return new DisclaimerFormatter(resources);
    }

    AccountsFilter provideAccountsFilter(AccountsService accountsService) {
        return new AccountsFilter(accountsService);
    }

    /**
     * Both store methods build the same impl class, so the plain and V2 bindings yield separate
     * instances with identical behaviour.
     */
    AccountsContract.AccountBalanceStore provideBalanceStore() {
    return new au.com.norrafen.connect.accounts.impl.AccountBalanceStore();
}

    AccountsContract.AccountBalanceStore provideBalanceStoreV2() {
        return new au.com.norrafen.connect.accounts.impl.AccountBalanceStore();
    }

    /**
     * Returns a new, empty LinkedList on each call, used as a first-in, first-out queue of balance
     * requests.
     */
    Queue<AccountBalanceLoader.BalanceRequest> provideQueue() {
        return new LinkedList<>();
    }
}
