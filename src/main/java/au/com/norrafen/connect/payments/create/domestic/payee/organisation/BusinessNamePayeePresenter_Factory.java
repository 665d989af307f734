/*
 * Builds BusinessNamePayeePresenter instances for Dagger. The factory keeps one javax.inject
 * Provider for each constructor argument, plus a MembersInjector. Each get() call pulls a value
 * from every provider, constructs a new presenter with those values, and then runs member
 * injection on it before returning it. The static create method wraps the constructor and returns
 * the result typed as Factory.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.organisation;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class BusinessNamePayeePresenter_Factory implements Factory<BusinessNamePayeePresenter> {
  /**
   * Runs after construction to fill any injectable members that the constructor arguments do not
   * cover.
   */
  private final MembersInjector<BusinessNamePayeePresenter> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  /**
   * Supplies the ErrorEventPublisher, which is the second argument in the presenter constructor
   * call.
   */
  private final Provider<ErrorEventPublisher> helperProvider;

  private final Provider<PermissionCache> settingsProvider;

  private final Provider<PaymentsService> paymentsServiceProvider;

  private final Provider<NetworkClient> networkHelperProvider;

  private final Provider<ResourceProvider> sessionProvider;

  private final Provider<PayAnyoneTracker> accessDataProvider;

  public BusinessNamePayeePresenter_Factory(
      MembersInjector<BusinessNamePayeePresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> helperProvider,
      Provider<PermissionCache> settingsProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<NetworkClient> networkHelperProvider,
      Provider<ResourceProvider> sessionProvider,
      Provider<PayAnyoneTracker> accessDataProvider) {
    // The assert checks run only when the JVM has assertions enabled. With assertions off, a null
    // provider is stored, and the NullPointerException surfaces at the first get() that
    // dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert networkHelperProvider != null;
    this.networkHelperProvider = networkHelperProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert accessDataProvider != null;
    this.accessDataProvider = accessDataProvider;
  }

  @Override
  public BusinessNamePayeePresenter get() {
    // The providers are asked for values on every call, in constructor argument order. Whether any
    // instance is shared therefore depends on each provider's scoping, not on this factory.
    // Because the argument order must match the presenter constructor exactly, a reordered
    // constructor needs this call changed too.
    BusinessNamePayeePresenter instance =
        new BusinessNamePayeePresenter(
            executorServiceProvider.get(),
            helperProvider.get(),
            settingsProvider.get(),
            paymentsServiceProvider.get(),
            networkHelperProvider.get(),
            sessionProvider.get(),
            accessDataProvider.get());
    // Member injection happens after the constructor has returned, so any injected members are
    // still unset while the constructor runs.
    membersInjector.injectMembers(instance);
    // Each call returns a fresh presenter, and this factory keeps no reference to it.
    return instance;
  }

  public static Factory<BusinessNamePayeePresenter> create(
      MembersInjector<BusinessNamePayeePresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> helperProvider,
      Provider<PermissionCache> settingsProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<NetworkClient> networkHelperProvider,
      Provider<ResourceProvider> sessionProvider,
      Provider<PayAnyoneTracker> accessDataProvider) {
    // Equivalent to calling the constructor directly, so the same assert checks apply.
    return new BusinessNamePayeePresenter_Factory(
        membersInjector,
        executorServiceProvider,
        helperProvider,
        settingsProvider,
        paymentsServiceProvider,
        networkHelperProvider,
        sessionProvider,
        accessDataProvider);
  }
}
