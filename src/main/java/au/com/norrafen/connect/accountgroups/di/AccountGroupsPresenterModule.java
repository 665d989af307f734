/*
 * Supplies the screen's presenter interface by wrapping the AccountGroupsPresenter it is given in
 * a new AccountGroupsController on every call.
 */
package au.com.norrafen.connect.accountgroups.di;

import au.com.norrafen.connect.accountgroups.AccountGroupDefaults;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsController;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsPresenter;

public class AccountGroupsPresenterModule {

    AccountGroupDefaults.AccountGroupsPresenter provideController(AccountGroupsPresenter ac) {
        return new AccountGroupsController(ac);
    }
}
