/*
 * Injector for the accounts screen: it hands out the AccountsController and fills the injectable
 * fields of each of the two fragment versions.
 */
package au.com.norrafen.connect.accounts.di;

import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.accounts.impl.AccountsFragment;
import au.com.norrafen.connect.accounts.impl.AccountsFragmentV2;

public interface AccountsComponent {

    AccountsContract.AccountsController getAccountsController();

    void injectFragment(AccountsFragment accountsFragment);

    void injectFragmentV2(AccountsFragmentV2 accountsFragmentV2);
}
