/*
 * Builds a BottomNavModelImpl on each get call, passing the executor, the error event publisher
 * and the permission cache from their providers to the constructor, then injecting any further
 * members into the new instance. The static create takes the same four dependencies as the
 * constructor.
 */
package au.com.norrafen.connect.payments.bottomnav.impl;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class BottomNavModelFactory implements Factory<BottomNavModelImpl> {
  private final MembersInjector<BottomNavModelImpl> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ErrorEventPublisher> taskRunnerProvider;

  private final Provider<PermissionCache> configProvider;

  public BottomNavModelFactory(
      MembersInjector<BottomNavModelImpl> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> taskRunnerProvider,
      Provider<PermissionCache> configProvider) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert taskRunnerProvider != null;
    this.taskRunnerProvider = taskRunnerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public BottomNavModelImpl get() {
    // No instance is cached, so every call returns a new model with fresh provider values.
    BottomNavModelImpl instance =
        new BottomNavModelImpl(
            executorServiceProvider.get(), taskRunnerProvider.get(), configProvider.get());
    // Member injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BottomNavModelImpl> create(
      MembersInjector<BottomNavModelImpl> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> taskRunnerProvider,
      Provider<PermissionCache> configProvider) {
    return new BottomNavModelFactory(
        membersInjector, executorServiceProvider, taskRunnerProvider, configProvider);
  }
}
