/*
 * Builds a new RecurrenceModelImpl on every get call. It takes an executor and an error publisher
 * from its providers, passes them to the constructor, and then runs the members injector on the
 * new instance. The providers are stored rather than their values, so each model gets whatever the
 * providers return at the moment it is created.
 */
package au.com.norrafen.connect.payments.create.common.selectrecurrence.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class RecurrenceModelImpl_Factory implements Factory<RecurrenceModelImpl> {
  private final MembersInjector<RecurrenceModelImpl> membersInjector;
  private final Provider<ExecutorService> executorServiceProvider;
  private final Provider<ErrorEventPublisher> asyncHelperProvider;

  public RecurrenceModelImpl_Factory(MembersInjector<RecurrenceModelImpl> membersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> asyncHelperProvider) {  
    // These checks run only when JVM assertions are enabled, so otherwise a null argument is
    // stored and fails later inside createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert asyncHelperProvider != null;
    this.asyncHelperProvider = asyncHelperProvider;
  }

  @Override
  public RecurrenceModelImpl get() {  
    return createInstance(); 
  }

  public RecurrenceModelImpl createInstance() {
    RecurrenceModelImpl instance = new RecurrenceModelImpl(executorServiceProvider.get(), asyncHelperProvider.get());
    // Member injection happens after construction, so injected fields are still unset while the
    // RecurrenceModelImpl constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }


  public static Factory<RecurrenceModelImpl> create(MembersInjector<RecurrenceModelImpl> membersInjector, Provider<ExecutorService> executorServiceProvider, Provider<ErrorEventPublisher> asyncHelperProvider) {  
    return new RecurrenceModelImpl_Factory(membersInjector, executorServiceProvider, asyncHelperProvider);
  }
}
