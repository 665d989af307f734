/*
 * Fills the injected fields of an AccountsFragment that already exists. The injector for its
 * BaseMvpFragment superclass runs first. Then the fragment's own fields are set: commonHelper from
 * the AndroidResources provider and accessibilityHelper from the AccessibilityAnnouncer provider.
 */
package au.com.norrafen.connect.accounts.impl;

import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.accounts.di.AccountsComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsFragmentMembersInjector
    implements MembersInjector<AccountsFragment> {
  private final MembersInjector<BaseMvpFragment<AccountsContract.AccountsController, AccountsContract.AccountsPresenter, AccountsComponent>>
      superInjector;

  private final Provider<AndroidResources> appHelperProvider;

  private final Provider<AccessibilityAnnouncer> utilsProvider;

  public AccountsFragmentMembersInjector(
      MembersInjector<BaseMvpFragment<AccountsContract.AccountsController, AccountsContract.AccountsPresenter, AccountsComponent>>
          superInjector,
      Provider<AndroidResources> appHelperProvider,
      Provider<AccessibilityAnnouncer> utilsProvider) {
    // These checks run only when assertions are enabled. Otherwise a null dependency shows up
    // later, inside injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert appHelperProvider != null;
    this.appHelperProvider = appHelperProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(AccountsFragment instance) {
    // Fails fast with a descriptive NullPointerException before any injector touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-fragment members go in before the subclass fields. Each call asks both providers
    // again rather than reusing earlier values.
    superInjector.injectMembers(instance);
    instance.commonHelper = appHelperProvider.get();
    instance.accessibilityHelper = utilsProvider.get();
  }

  /**
   * Does the same as calling the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<AccountsFragment> create(
      MembersInjector<BaseMvpFragment<AccountsContract.AccountsController, AccountsContract.AccountsPresenter, AccountsComponent>>
          superInjector,
      Provider<AndroidResources> appHelperProvider,
      Provider<AccessibilityAnnouncer> utilsProvider) {
    return new AccountsFragmentMembersInjector(superInjector, appHelperProvider, utilsProvider);
  }
}
