/*
 * Creates EmailPayeePresenter instances for the dependency graph. get() takes one value from each
 * of seven providers, passes them to the constructor, then runs the members injector on the new
 * object before returning it. Each get() builds a new presenter, so code that needs one shared
 * instance has to keep it itself. The static create method only wraps the providers.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email;

import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.banking.NetworkClient;
import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class EmailPayeePresenter_Factory implements
        Factory<EmailPayeePresenter> {
  /**
   * Runs on each new presenter after construction; with a no-op injector the instance stays as
   * constructed.
   */
  private final MembersInjector<EmailPayeePresenter> membersInjector;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private final Provider<PermissionCache> permissionCacheProvider;

  private final Provider<PaymentsService> paymentsServiceProvider;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<PayAnyoneTracker> payAnyoneTrackerProvider;

  /**
   * Takes the members injector plus one provider for each constructor argument of the presenter.
   */
  public EmailPayeePresenter_Factory(
      MembersInjector<EmailPayeePresenter> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<PermissionCache> permissionCacheProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<PayAnyoneTracker> payAnyoneTrackerProvider) {
    // These asserts run only when JVM assertions are enabled; without them the arguments are
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert errorEventPublisherProvider != null;
    this.errorEventPublisherProvider = errorEventPublisherProvider;
    assert permissionCacheProvider != null;
    this.permissionCacheProvider = permissionCacheProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert networkClientProvider != null;
    this.networkClientProvider = networkClientProvider;
    assert resourceProviderProvider != null;
    this.resourceProviderProvider = resourceProviderProvider;
    assert payAnyoneTrackerProvider != null;
    this.payAnyoneTrackerProvider = payAnyoneTrackerProvider;
  }

  @Override
  public EmailPayeePresenter get() {
    // Arguments follow the constructor order: executor, error publisher, permission cache,
    // payments service, network client, resources, tracker. Each has a distinct type, so a swapped
    // pair would not compile.
    EmailPayeePresenter instance = new EmailPayeePresenter(
        executorProvider.get(),
        errorEventPublisherProvider.get(),
        permissionCacheProvider.get(),
        paymentsServiceProvider.get(),
        networkClientProvider.get(),
        resourceProviderProvider.get(),
        payAnyoneTrackerProvider.get());
    // Injection runs after the constructor has returned, so fields it fills are not yet set while
    // the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point used by components; it creates no presenter until get() is called.
   */
  public static Factory<EmailPayeePresenter> create(
      MembersInjector<EmailPayeePresenter> membersInjector,
      Provider<ExecutorService> executorProvider,
      Provider<ErrorEventPublisher> errorEventPublisherProvider,
      Provider<PermissionCache> permissionCacheProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<NetworkClient> networkClientProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<PayAnyoneTracker> payAnyoneTrackerProvider) {  
    return new EmailPayeePresenter_Factory(
        membersInjector, executorProvider, errorEventPublisherProvider, permissionCacheProvider, paymentsServiceProvider, networkClientProvider, resourceProviderProvider, payAnyoneTrackerProvider);
  }
}
