/*
 * Fills the injected fields of an AccountsFragmentV2 that already exists, in two stages. It first
 * delegates to the injector for the BaseMvpFragment superclass. It then sets viewHelper from the
 * AndroidResources provider and accessibilityAnnouncer from the AccessibilityAnnouncer provider.
 */
package au.com.norrafen.connect.accounts.impl;

import au.com.norrafen.connect.accounts.AccountsContract;
import au.com.norrafen.connect.accounts.di.AccountsComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsFragmentV2MembersInjector implements MembersInjector<AccountsFragmentV2> {
  private final MembersInjector<BaseMvpFragment<AccountsContract.AccountsController, AccountsContract.AccountsPresenter, AccountsComponent>> superInjector;

  private final Provider<AndroidResources> appHelperProvider;

  private final Provider<AccessibilityAnnouncer> utilsProvider;

  public AccountsFragmentV2MembersInjector(
      MembersInjector<BaseMvpFragment<AccountsContract.AccountsController, AccountsContract.AccountsPresenter, AccountsComponent>>
          superInjector,
      Provider<AndroidResources> appHelperProvider,
      Provider<AccessibilityAnnouncer> utilsProvider) {
    // These null checks take effect only with assertions enabled. Without them, a missing
    // dependency surfaces at injection time instead.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert appHelperProvider != null;
    this.appHelperProvider = appHelperProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(AccountsFragmentV2 instance) {
    // A null target is rejected with a clear NullPointerException before the superclass injector
    // or either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are set before the fields declared on AccountsFragmentV2. Both
    // providers are queried on every injection.
    superInjector.injectMembers(instance);
    instance.viewHelper = appHelperProvider.get();
    instance.accessibilityAnnouncer = utilsProvider.get();
  }

  /**
   * Does the same as the constructor, but exposes only the MembersInjector interface to callers.
   */
  public static MembersInjector<AccountsFragmentV2> create(
      MembersInjector<BaseMvpFragment<AccountsContract.AccountsController, AccountsContract.AccountsPresenter, AccountsComponent>>
          superInjector,
      Provider<AndroidResources> appHelperProvider,
      Provider<AccessibilityAnnouncer> utilsProvider) {
    return new AccountsFragmentV2MembersInjector(superInjector, appHelperProvider, utilsProvider);
  }
}
