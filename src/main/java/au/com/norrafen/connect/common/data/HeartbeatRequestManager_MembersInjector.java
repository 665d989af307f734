/*
 * Dependency-injection members injector that sets HeartbeatRequestManager's identity service and
 * executor.
 */
package au.com.norrafen.connect.common.data;

import au.com.norrafen.connect.sdk.identity.IdentityService;

import java.util.concurrent.ExecutorService;

public final class HeartbeatRequestManager_MembersInjector implements dagger.MembersInjector<HeartbeatRequestManager> {
  private final javax.inject.Provider<IdentityService> identityServiceProvider;
  private final javax.inject.Provider<ExecutorService> executorProvider;

  public HeartbeatRequestManager_MembersInjector(javax.inject.Provider<IdentityService> identityServiceProvider, javax.inject.Provider<ExecutorService> executorProvider) {  
    // These checks run only when Java assertions are enabled.
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override
  public void injectMembers(HeartbeatRequestManager instance) {  
    // Rejects null before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The identity service is wrapped lazily and built on first use; the executor is fetched from
    // its provider right away.
    instance.identityService = dagger.internal.DoubleCheckLazy.create(identityServiceProvider);
    instance.executor = executorProvider.get();
  }

  public static dagger.MembersInjector<HeartbeatRequestManager> create(javax.inject.Provider<IdentityService> identityServiceProvider, javax.inject.Provider<ExecutorService> executorProvider) {  
    return new HeartbeatRequestManager_MembersInjector(identityServiceProvider, executorProvider);
  }
}
