/*
 * Builds a LinkedFromModel from seven providers, pulling a value from each on every get() and then
 * running the members injector on the result. The constructor checks each argument with assert and
 * stores it, and create is a static shortcut to the constructor.
 */
package au.com.norrafen.connect.payments.create.linked.from.impl;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

public final class LinkedFromModelFactory implements Factory<LinkedFromModel> {
  /**
   * Runs after construction; DaggerLinkedFromComponent passes a noOp injector, so nothing further
   * is set.
   */
  private final MembersInjector<LinkedFromModel> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private final Provider<PaymentsService> paymentsServiceProvider;

  /**
   * Supplies the ResourceProvider passed as the model's servicesContainer argument.
   */
  private final Provider<ResourceProvider> servicesContainerProvider;

  private final Provider<GlobalConfigRepository> globalConfigRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the PaymentTransferTracker that the model keeps for its empty-list view event.
   */
  private final Provider<PaymentTransferTracker> eventsBusProvider;

  public LinkedFromModelFactory(
      MembersInjector<LinkedFromModel> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<ResourceProvider> servicesContainerProvider,
      Provider<GlobalConfigRepository> globalConfigRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<PaymentTransferTracker> eventsBusProvider) {  
    // Providers are stored, not called, so no dependency is resolved until get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert errorEventPublisherProvider != null;
    this.errorEventPublisherProvider = errorEventPublisherProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert servicesContainerProvider != null;
    this.servicesContainerProvider = servicesContainerProvider;
    assert globalConfigRepositoryProvider != null;
    this.globalConfigRepositoryProvider = globalConfigRepositoryProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventsBusProvider != null;
    this.eventsBusProvider = eventsBusProvider;
  }

  @Override
  public LinkedFromModel get() {  
    // Argument order must match the LinkedFromModel constructor: executor, error publisher,
    // payments service, resources, config, context, tracker. Each provider is called once per
    // model, so an unscoped provider gives each model its own instance.
    LinkedFromModel model = new LinkedFromModel(executorServiceProvider.get(), errorEventPublisherProvider.get(), paymentsServiceProvider.get(), servicesContainerProvider.get(), globalConfigRepositoryProvider.get(), contextProvider.get(), eventsBusProvider.get());
    // Injection happens after the constructor finishes, so constructor code cannot see injected
    // members.
    membersInjector.injectMembers(model);
    return model;
  }

  /**
   * Same argument order as the constructor; used by DaggerLinkedFromComponent.
   */
  public static Factory<LinkedFromModel> create(
      MembersInjector<LinkedFromModel> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<ResourceProvider> servicesContainerProvider,
      Provider<GlobalConfigRepository> globalConfigRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<PaymentTransferTracker> eventsBusProvider) {  
    return new LinkedFromModelFactory(
        membersInjector,
        executorServiceProvider,
        errorEventPublisherProvider,
        paymentsServiceProvider,
        servicesContainerProvider,
        globalConfigRepositoryProvider,
        contextProvider,
        eventsBusProvider);
  }
}
