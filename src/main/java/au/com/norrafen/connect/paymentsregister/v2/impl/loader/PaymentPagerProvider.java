/*
 * Dependency-injection factory that builds a PaymentPager from eight providers: the executor, the
 * payments service, configuration, the resource provider, the permission cache, the session
 * manager, the last-sync date holder and the error publisher. Each get calls every provider once
 * and passes the results to a new pager, so whether pagers share an executor or other parts
 * depends on how those providers are bound. create wraps the same eight providers in a new
 * factory.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl.loader;

import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.ExecutorService;

public final class PaymentPagerProvider implements dagger.internal.Factory<PaymentPager> {
  private final javax.inject.Provider<ExecutorService> executorProvider;

  private final javax.inject.Provider<PaymentsService> paymentsServiceProvider;

  private final javax.inject.Provider<Configuration> configurationProvider;

  private final javax.inject.Provider<ResourceProvider> itemResolverProvider;

  private final javax.inject.Provider<PermissionCache> connectivityProvider;

  private final javax.inject.Provider<SessionManager> sessionProvider;

  private final javax.inject.Provider<DateHolder> lastSyncProvider;

  private final javax.inject.Provider<ErrorEventPublisher> errorHandlerProvider;

  @Override
  public PaymentPager get() {
    // Builds a new pager each time, with its own empty cache and page index.
    return createPager();
  }

  public PaymentPagerProvider(
      javax.inject.Provider<ExecutorService> executorProvider,
      javax.inject.Provider<PaymentsService> paymentsServiceProvider,
      javax.inject.Provider<Configuration> configurationProvider,
      javax.inject.Provider<ResourceProvider> itemResolverProvider,
      javax.inject.Provider<PermissionCache> connectivityProvider,
      javax.inject.Provider<SessionManager> sessionProvider,
      javax.inject.Provider<DateHolder> lastSyncProvider,
      javax.inject.Provider<ErrorEventPublisher> errorHandlerProvider) {
    // The asserts only run when the JVM enables assertions; otherwise a null provider is stored
    // and fails only at get.
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert itemResolverProvider != null;
    this.itemResolverProvider = itemResolverProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert lastSyncProvider != null;
    this.lastSyncProvider = lastSyncProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public PaymentPager createPager() {
    // The argument order must match the PaymentPager constructor: the executor comes first, the
    // session comes before the last-sync holder, and the error publisher comes last.
    return new PaymentPager(
        executorProvider.get(),
        paymentsServiceProvider.get(),
        configurationProvider.get(),
        itemResolverProvider.get(),
        connectivityProvider.get(),
        sessionProvider.get(),
        lastSyncProvider.get(),
        errorHandlerProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it does no checks beyond those the
   * constructor makes.
   */
  public static dagger.internal.Factory<PaymentPager> create(
      javax.inject.Provider<ExecutorService> executorProvider,
      javax.inject.Provider<PaymentsService> paymentsServiceProvider,
      javax.inject.Provider<Configuration> configurationProvider,
      javax.inject.Provider<ResourceProvider> itemResolverProvider,
      javax.inject.Provider<PermissionCache> connectivityProvider,
      javax.inject.Provider<SessionManager> sessionProvider,
      javax.inject.Provider<DateHolder> lastSyncProvider,
      javax.inject.Provider<ErrorEventPublisher> errorHandlerProvider) {
    return new PaymentPagerProvider(
        executorProvider,
        paymentsServiceProvider,
        configurationProvider,
        itemResolverProvider,
        connectivityProvider,
        sessionProvider,
        lastSyncProvider,
        errorHandlerProvider);
  }

}
