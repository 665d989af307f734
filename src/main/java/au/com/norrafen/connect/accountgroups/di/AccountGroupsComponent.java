/*
 * Component contract for the account-group screen: it injects an AccountGroupsActivity's fields
 * and hands out the screen's presenter.
 */
package au.com.norrafen.connect.accountgroups.di;

import au.com.norrafen.connect.accountgroups.AccountGroupDefaults;
import au.com.norrafen.connect.accountgroups.impl.AccountGroupsActivity;

public interface AccountGroupsComponent {
    void inject(AccountGroupsActivity accountGroupsActivity);

    AccountGroupDefaults.AccountGroupsPresenter getPresenter();
}
