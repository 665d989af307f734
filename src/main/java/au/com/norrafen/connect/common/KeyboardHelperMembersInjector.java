/*
 * Sets a KeyboardHelper's InputMethodManager field from the provider; KeyboardHelperFactory runs a
 * members injector of this type right after construction.
 */
package au.com.norrafen.connect.common;

import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyboardHelperMembersInjector
  implements MembersInjector<KeyboardHelper>
{
  private final Provider<InputMethodManager> inputMethodManagerProvider;
  
  /**
   * Null providers are caught only when assertions are enabled.
   */
  public KeyboardHelperMembersInjector(Provider<InputMethodManager> inputMethodManagerProvider)
  {
    assert (inputMethodManagerProvider != null);
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }
  
  @Override
  public void injectMembers(KeyboardHelper instance)
  {
    // A null helper is rejected with NullPointerException before the provider is asked; each call
    // asks the provider again.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.inputMethodManager = inputMethodManagerProvider.get();
  }
  
  public static MembersInjector<KeyboardHelper> create(Provider<InputMethodManager> inputMethodManagerProvider)
  {
    return new KeyboardHelperMembersInjector(inputMethodManagerProvider);
  }
}
