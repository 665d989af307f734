/*
 * Dagger factory that creates a SessionManager with its no-argument constructor, then runs the
 * members injector to fill its dependency fields. Each get() produces a new instance.
 */
package au.com.norrafen.connect.common;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final MembersInjector<SessionManager> membersInjector;

  public SessionManagerFactory(MembersInjector<SessionManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SessionManager get() {
    return createInstance();
  }

  public SessionManager createInstance() {
    SessionManager sessionManager = new SessionManager();
    membersInjector.injectMembers(sessionManager);
    return sessionManager;
  }

  public static Factory<SessionManager> create(MembersInjector<SessionManager> membersInjector) {
    return new SessionManagerFactory(membersInjector);
  }
}
