/*
 * Dagger factory that builds a PaymentPageLoader from eight providers, one for each constructor
 * parameter. Each get call pulls a value from every provider and makes a new loader; whether
 * loaders share the executor, the service or other objects depends on what those providers return.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PaymentPageLoaderFactory implements Factory<PaymentPageLoader> {
  /**
   * Supplies the executor that the loader submits its page fetches to; unlike the details loader,
   * the page loader does not create its own.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<PaymentsService> paymentsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ResourceProvider> sessionStoreProvider;

  private final Provider<PermissionCache> connectivityProvider;

  private final Provider<SessionManager> preferencesProvider;

  private final Provider<DateHolder> dateSourceProvider;

  private final Provider<ErrorEventPublisher> errorHandlerProvider;

  public PaymentPageLoaderFactory(Provider<ExecutorService> executorProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<ResourceProvider> sessionStoreProvider,
      Provider<PermissionCache> connectivityProvider,
      Provider<SessionManager> preferencesProvider, Provider<DateHolder> dateSourceProvider,
      Provider<ErrorEventPublisher> errorHandlerProvider) {  
    // Assertions are checked only when they are enabled in the JVM; without them a null provider
    // surfaces as a NullPointerException the first time get runs.
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert dateSourceProvider != null;
    this.dateSourceProvider = dateSourceProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * The arguments follow the PaymentPageLoader constructor order; because all eight types differ,
   * a misordered argument fails to compile instead of passing the wrong dependency.
   */
  @Override 
  public PaymentPageLoader get() {  
    return new PaymentPageLoader(executorProvider.get(), paymentsServiceProvider.get(), configurationProvider.get(), sessionStoreProvider.get(), connectivityProvider.get(), preferencesProvider.get(), dateSourceProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Same as calling the constructor, returned as the Factory interface.
   */
  public static Factory<PaymentPageLoader> create(Provider<ExecutorService> executorProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<ResourceProvider> sessionStoreProvider,
      Provider<PermissionCache> connectivityProvider,
      Provider<SessionManager> preferencesProvider, Provider<DateHolder> dateSourceProvider,
      Provider<ErrorEventPublisher> errorHandlerProvider) {  
    return new PaymentPageLoaderFactory(executorProvider, paymentsServiceProvider, configurationProvider, sessionStoreProvider, connectivityProvider, preferencesProvider, dateSourceProvider, errorHandlerProvider);
  }
}
