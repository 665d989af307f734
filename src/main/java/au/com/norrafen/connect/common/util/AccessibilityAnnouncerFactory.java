/*
 * Dagger factory that creates an AccessibilityAnnouncer with its no-argument constructor and then
 * fills its fields through the members injector, so each get() returns a new instance.
 */
package au.com.norrafen.connect.common.util;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AccessibilityAnnouncerFactory implements Factory<AccessibilityAnnouncer> {
  private final MembersInjector<AccessibilityAnnouncer> membersInjector;

  public AccessibilityAnnouncerFactory(MembersInjector<AccessibilityAnnouncer> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AccessibilityAnnouncer get() {
    AccessibilityAnnouncer instance = new AccessibilityAnnouncer();
    // Injection must follow construction; until it runs, the notifier, context, resource provider
    // and accessibility manager fields are still null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccessibilityAnnouncer> create(MembersInjector<AccessibilityAnnouncer> membersInjector) {
    return new AccessibilityAnnouncerFactory(membersInjector);
  }
}
