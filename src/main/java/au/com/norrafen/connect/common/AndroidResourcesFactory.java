/*
 * Dagger factory that builds AndroidResources with its no-argument constructor and then runs the
 * members injector on it. Each get() therefore returns a new instance whose context is already
 * set.
 */
package au.com.norrafen.connect.common;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AndroidResourcesFactory implements Factory<AndroidResources> {
  private final MembersInjector<AndroidResources> membersInjector;

  public AndroidResourcesFactory(MembersInjector<AndroidResources> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AndroidResources get() {
    return createInstance();
  }

  public AndroidResources createInstance() {
    AndroidResources androidResources = new AndroidResources();
    membersInjector.injectMembers(androidResources);
    return androidResources;
  }

  public static Factory<AndroidResources> create(
      MembersInjector<AndroidResources> membersInjector) {
    return new AndroidResourcesFactory(membersInjector);
  }
}
