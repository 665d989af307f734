/*
 * Builds each KeyboardHelper with its no-argument constructor, then runs the members injector to
 * set its InputMethodManager, so a helper from get is ready to use.
 */
package au.com.norrafen.connect.common;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class KeyboardHelperFactory
  implements Factory<KeyboardHelper>
{
  private final MembersInjector<KeyboardHelper> membersInjector;
  
  public KeyboardHelperFactory(MembersInjector<KeyboardHelper> membersInjector)
  {
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
  }
  
  @Override
  public KeyboardHelper get()
  {
    return newKeyboardHelper();
  }
  
  public KeyboardHelper newKeyboardHelper()
  {
    // Builds a new helper on each call; none is cached.
    KeyboardHelper instance = new KeyboardHelper();
    membersInjector.injectMembers(instance);
    return instance;
  }
  
  public static Factory<KeyboardHelper> create(MembersInjector<KeyboardHelper> membersInjector)
  {
    return new KeyboardHelperFactory(membersInjector);
  }
}
