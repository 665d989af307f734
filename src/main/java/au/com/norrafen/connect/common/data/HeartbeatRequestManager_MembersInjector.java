package au.com.norrafen.connect.common.data;

import au.com.norrafen.connect.sdk.identity.IdentityService;

import java.util.concurrent.ExecutorService;

/**
 * Sets the two injected fields of HeartbeatRequestManager.
 */
public final class HeartbeatRequestManager_MembersInjector implements a.b_2<HeartbeatRequestManager> {
  private final javax.a.a_2<IdentityService> identityServiceProvider;
  private final javax.a.a_2<ExecutorService> executorProvider;

  /**
   * These asserts run only when Java assertions are enabled.
   */
  public HeartbeatRequestManager_MembersInjector(javax.a.a_2<IdentityService> identityServiceProvider, javax.a.a_2<ExecutorService> executorProvider) {  
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override
  public void injectMembers(HeartbeatRequestManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.identityService = a.a.a_2.a(identityServiceProvider);
    // The executor is taken from its provider once, at injection time, and kept in the field.
    instance.executor = executorProvider.get();
  }

  public static a.b_2<HeartbeatRequestManager> create(javax.a.a_2<IdentityService> identityServiceProvider, javax.a.a_2<ExecutorService> executorProvider) {  
    return new HeartbeatRequestManager_MembersInjector(identityServiceProvider, executorProvider);
  }
}
