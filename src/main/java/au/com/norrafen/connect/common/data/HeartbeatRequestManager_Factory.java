package au.com.norrafen.connect.common.data;

/**
 * Each get builds a new HeartbeatRequestManager and fills its fields through the members injector.
 * No instance is reused.
 */
public final class HeartbeatRequestManager_Factory implements a.a.b_2<HeartbeatRequestManager> {
  private final a.b_2<HeartbeatRequestManager> membersInjector;

  public HeartbeatRequestManager_Factory(a.b_2<HeartbeatRequestManager> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public HeartbeatRequestManager get() {  
    HeartbeatRequestManager instance = new HeartbeatRequestManager();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static a.a.b_2<HeartbeatRequestManager> create(a.b_2<HeartbeatRequestManager> membersInjector) {  
    return new HeartbeatRequestManager_Factory(membersInjector);
  }
}
