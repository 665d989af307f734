/*
 * Creates PhonePayeeAliasPresenter instances for dependency injection. It holds one provider for
 * each constructor argument plus a members injector. Each call to get pulls a value from every
 * provider, constructs a new presenter from those values and then injects its fields. create is a
 * static shortcut that calls the constructor with the same arguments in the same order.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.ExecutorService;

public final class PhonePayeeAliasPresenter_Factory implements Factory<PhonePayeeAliasPresenter> {
  private final MembersInjector<PhonePayeeAliasPresenter> membersInjector;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ErrorEventPublisher> commonProvider;

  private final Provider<PermissionCache> settingsProvider;

  private final Provider<PaymentsService> paymentsServiceProvider;

  private final Provider<NetworkClient> hostProvider;

  private final Provider<ResourceProvider> accountProvider;

  private final Provider<PayAnyoneTracker> configProvider;

  public PhonePayeeAliasPresenter_Factory(
      MembersInjector<PhonePayeeAliasPresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> commonProvider,
      Provider<PermissionCache> settingsProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<NetworkClient> hostProvider,
      Provider<ResourceProvider> accountProvider,
      Provider<PayAnyoneTracker> configProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise nothing here rejects a
    // null argument, and the error appears only when get calls that provider.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert paymentsServiceProvider != null;
    this.paymentsServiceProvider = paymentsServiceProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public PhonePayeeAliasPresenter get() {
    // Every call to get queries every provider, so whether dependencies are shared with other
    // objects depends on how each provider is scoped. The presenter itself is new on every call.
    PhonePayeeAliasPresenter instance =
        new PhonePayeeAliasPresenter(
            executorServiceProvider.get(),
            commonProvider.get(),
            settingsProvider.get(),
            paymentsServiceProvider.get(),
            hostProvider.get(),
            accountProvider.get(),
            configProvider.get());
    // Field injection happens after construction, so injected fields are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PhonePayeeAliasPresenter> create(
      MembersInjector<PhonePayeeAliasPresenter> membersInjector,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ErrorEventPublisher> commonProvider,
      Provider<PermissionCache> settingsProvider,
      Provider<PaymentsService> paymentsServiceProvider,
      Provider<NetworkClient> hostProvider,
      Provider<ResourceProvider> accountProvider,
      Provider<PayAnyoneTracker> configProvider) {
    // Each call returns a new factory; nothing is cached between calls.
    return new PhonePayeeAliasPresenter_Factory(
        membersInjector,
        executorServiceProvider,
        commonProvider,
        settingsProvider,
        paymentsServiceProvider,
        hostProvider,
        accountProvider,
        configProvider);
  }
}
