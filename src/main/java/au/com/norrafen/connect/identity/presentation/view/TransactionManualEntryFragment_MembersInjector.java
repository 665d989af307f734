/*
 * Fills the keyboardHelper field of a TransactionManualEntryFragment. injectMembers first passes
 * the instance to the BaseFragment injector for the inherited members, then sets the one field
 * from the KeyboardHelper provider held as sessionProvider. create is a static factory equivalent
 * to the constructor.
 */
package au.com.norrafen.connect.identity.presentation.view;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.presentation.view.BaseFragment;
import au.com.norrafen.connect.identity.presentation.auth.TscValuesPresenter;

import javax.inject.Provider;

public final class TransactionManualEntryFragment_MembersInjector implements MembersInjector<TransactionManualEntryFragment> {
  private final MembersInjector<BaseFragment<TscValuesPresenter>> fragmentMembersInjector;
  private final Provider<KeyboardHelper> sessionProvider;

  public TransactionManualEntryFragment_MembersInjector(
      MembersInjector<BaseFragment<TscValuesPresenter>> fragmentMembersInjector, 
      Provider<KeyboardHelper> sessionProvider) {
    // The asserts check for null arguments only when assertions are enabled; without them, a null
    // provider fails later inside injectMembers.
    assert fragmentMembersInjector != null;
    this.fragmentMembersInjector = fragmentMembersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public void injectMembers(TransactionManualEntryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment members go first, then the helper is fetched from its provider on each call.
    fragmentMembersInjector.injectMembers(instance);
    instance.keyboardHelper = sessionProvider.get();
  }

  public static MembersInjector<TransactionManualEntryFragment> create(
      MembersInjector<BaseFragment<TscValuesPresenter>> fragmentMembersInjector, 
      Provider<KeyboardHelper> sessionProvider) {
    return new TransactionManualEntryFragment_MembersInjector(fragmentMembersInjector, sessionProvider);
  }
}
