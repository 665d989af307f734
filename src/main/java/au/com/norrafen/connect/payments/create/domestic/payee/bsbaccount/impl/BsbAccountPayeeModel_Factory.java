/*
 * Builds BsbAccountPayeeModel for dependency injection. The eight dependencies arrive once through
 * the constructor or create and are kept in final fields. Each call to get takes a value from each
 * of the seven providers, passes them to the model's constructor in parameter order, and then runs
 * the members injector on the new instance. Field injection therefore always happens after the
 * constructor, so the constructor cannot rely on any injected field.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.bsbaccount.impl;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class BsbAccountPayeeModel_Factory implements Factory<BsbAccountPayeeModel> {
  /**
   * Runs after construction, so it sets fields on a model that is already built.
   */
  private final MembersInjector<BsbAccountPayeeModel> membersInjector;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> eventsProvider;

  private final Provider<PermissionCache> settingsProvider;

  private final Provider<PaymentsService> paymentsServiceProvider;

  /**
   * Supplies the NetworkClient that the model passes to its base class and also uses for BSB
   * lookups.
   */
  private final Provider<NetworkClient> apiProvider;

  private final Provider<ResourceProvider> sessionProvider;

  private final Provider<PayAnyoneTracker> dependenciesProvider;

  public BsbAccountPayeeModel_Factory(MembersInjector<BsbAccountPayeeModel> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> eventsProvider, Provider<PermissionCache> settingsProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<NetworkClient> apiProvider, Provider<ResourceProvider> sessionProvider, Provider<PayAnyoneTracker> dependenciesProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert dependenciesProvider != null;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public BsbAccountPayeeModel get() {
    // Each call makes a new model. Whether the dependencies are shared between models depends on
    // how each provider is scoped.
    BsbAccountPayeeModel instance = new BsbAccountPayeeModel(executorProvider.get(), eventsProvider.get(), settingsProvider.get(), paymentsServiceProvider.get(), apiProvider.get(), sessionProvider.get(), dependenciesProvider.get());
    // Field injection comes second, so values set by the constructor can be overwritten by
    // injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor directly.
   */
  public static Factory<BsbAccountPayeeModel> create(MembersInjector<BsbAccountPayeeModel> membersInjector, Provider<ExecutorService> executorProvider, Provider<ErrorEventPublisher> eventsProvider, Provider<PermissionCache> settingsProvider, Provider<PaymentsService> paymentsServiceProvider, Provider<NetworkClient> apiProvider, Provider<ResourceProvider> sessionProvider, Provider<PayAnyoneTracker> dependenciesProvider) {
    return new BsbAccountPayeeModel_Factory(membersInjector, executorProvider, eventsProvider, settingsProvider, paymentsServiceProvider, apiProvider, sessionProvider, dependenciesProvider);
  }
}
