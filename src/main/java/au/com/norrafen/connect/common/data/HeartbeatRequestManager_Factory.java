/*
 * Dependency-injection factory that builds a HeartbeatRequestManager and fills its fields through
 * the members injector.
 */
package au.com.norrafen.connect.common.data;

public final class HeartbeatRequestManager_Factory implements dagger.internal.Factory<HeartbeatRequestManager> {
  private final dagger.MembersInjector<HeartbeatRequestManager> membersInjector;

  public HeartbeatRequestManager_Factory(dagger.MembersInjector<HeartbeatRequestManager> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HeartbeatRequestManager get() {  
    // The no-argument constructor leaves both fields null until injectMembers sets them, so the
    // instance must not be used before this returns.
    HeartbeatRequestManager instance = new HeartbeatRequestManager();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<HeartbeatRequestManager> create(dagger.MembersInjector<HeartbeatRequestManager> membersInjector) {  
    return new HeartbeatRequestManager_Factory(membersInjector);
  }
}
