/*
 * Builds a new CreateDomesticPaymentPresenter on each get from four dependency providers, then
 * runs a members injector on it. The providers are resolved inside get, not in the constructor, so
 * nothing is fetched until a presenter is requested. The static create and the constructor are
 * interchangeable ways to set up the factory.
 */
package au.com.norrafen.connect.payments.create.domestic.model;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CreateDomesticPaymentPresenterFactory
        implements Factory<CreateDomesticPaymentPresenter> {
  /**
   * Runs after construction; a no-op injector leaves the instance with only its constructor
   * dependencies.
   */
  private final MembersInjector<CreateDomesticPaymentPresenter> presenterMembersInjector;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ErrorEventPublisher> eventPublisherProvider;

  /**
   * These two providers supply the presenter's network client and global config repository.
   */
  private final Provider<NetworkClient> networkClientProvider;
  private final Provider<GlobalConfigRepository> globalConfigProvider;

  public CreateDomesticPaymentPresenterFactory(
          MembersInjector<CreateDomesticPaymentPresenter> presenterMembersInjector,
          Provider<ExecutorService> executorProvider,
          Provider<ErrorEventPublisher> eventPublisherProvider,
          Provider<NetworkClient> networkClientProvider,
          Provider<GlobalConfigRepository> globalConfigProvider) {
    // The asserts only run with assertions enabled; without them a null provider fails on the
    // first get instead.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert eventPublisherProvider != null;
    this.eventPublisherProvider = eventPublisherProvider;
    assert networkClientProvider != null;
    this.networkClientProvider = networkClientProvider;
    assert globalConfigProvider != null;
    this.globalConfigProvider = globalConfigProvider;
  }

  @Override
  public CreateDomesticPaymentPresenter get() {
    return newPresenter();
  }

  /**
   * Every call fetches all four dependencies again, in the order the presenter constructor takes
   * them. Any of those providers may throw, and then no presenter is returned.
   */
  public CreateDomesticPaymentPresenter newPresenter() {
    CreateDomesticPaymentPresenter instance =
            new CreateDomesticPaymentPresenter(
                executorProvider.get(),
                eventPublisherProvider.get(),
                networkClientProvider.get(),
                globalConfigProvider.get());
    // Field and method injection must come after the constructor, because the injector needs an
    // instance to work on.
    presenterMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Behaves exactly like the constructor and returns the factory typed as Factory.
   */
  public static Factory<CreateDomesticPaymentPresenter> create(
          MembersInjector<CreateDomesticPaymentPresenter> presenterMembersInjector,
          Provider<ExecutorService> executorProvider,
          Provider<ErrorEventPublisher> eventPublisherProvider,
          Provider<NetworkClient> networkClientProvider,
          Provider<GlobalConfigRepository> globalConfigProvider) {
    return new CreateDomesticPaymentPresenterFactory(
            presenterMembersInjector,
            executorProvider,
            eventPublisherProvider,
            networkClientProvider,
            globalConfigProvider);
  }
}
