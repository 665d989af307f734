package au.com.norrafen.connect.transactionfilter.type.impl;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Builds a new FilterTransactionTypeModel on every get(). It passes the executor and error
 * publisher from their providers to the constructor, then lets membersInjector fill any injected
 * fields of the finished instance. The asserts check for null arguments only when Java assertions
 * are enabled. create is a static shortcut to the constructor.
 */
public final class FilterTransactionTypeModel_Factory implements Factory<FilterTransactionTypeModel> {
  private final MembersInjector<FilterTransactionTypeModel> membersInjector;

  private final Provider<ExecutorService> mExecutorProvider;

  private final Provider<ErrorEventPublisher> clientProvider;

  public FilterTransactionTypeModel_Factory(
      MembersInjector<FilterTransactionTypeModel> membersInjector,
      Provider<ExecutorService> mExecutorProvider,
      Provider<ErrorEventPublisher> clientProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mExecutorProvider != null;
    this.mExecutorProvider = mExecutorProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public FilterTransactionTypeModel get() {
    // Each call asks the providers again, so it only shares instances if those providers return
    // shared ones.
    FilterTransactionTypeModel instance =
        new FilterTransactionTypeModel(mExecutorProvider.get(), clientProvider.get());
    // Field injection runs after the constructor, so fields injected here are not yet set while
    // the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FilterTransactionTypeModel> create(
      MembersInjector<FilterTransactionTypeModel> membersInjector,
      Provider<ExecutorService> mExecutorProvider,
      Provider<ErrorEventPublisher> clientProvider) {
    return new FilterTransactionTypeModel_Factory(membersInjector, mExecutorProvider, clientProvider);
  }
}
