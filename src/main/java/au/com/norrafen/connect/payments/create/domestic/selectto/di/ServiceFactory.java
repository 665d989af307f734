/*
 * Dagger factory for CreateDomesticPaymentPresenter. Each get() resolves the four providers in the
 * order executor service, network client, error publisher, config, and hands them to
 * SelectDomesticToModule.provideService. That method constructs a new instance every time, so
 * nothing is cached between calls. SelectDomesticToComponent passes the result to PresenterFactory
 * as the service behind the MethodPresenter.
 */
package au.com.norrafen.connect.payments.create.domestic.selectto.di;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<CreateDomesticPaymentPresenter> {
  private final SelectDomesticToModule module;
  private final Provider<ExecutorService> executorService;
  private final Provider<NetworkClient> networkClient;
  private final Provider<ErrorEventPublisher> errorEventPublisher;
  private final Provider<GlobalConfigRepository> config;

  public ServiceFactory(
      SelectDomesticToModule module,
      Provider<ExecutorService> executorService,
      Provider<NetworkClient> networkClient,
      Provider<ErrorEventPublisher> errorEventPublisher,
      Provider<GlobalConfigRepository> config) {
    // The asserts run only when assertions are enabled; in normal runs a null provider surfaces as
    // a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert executorService != null;
    this.executorService = executorService;
    assert networkClient != null;
    this.networkClient = networkClient;
    assert errorEventPublisher != null;
    this.errorEventPublisher = errorEventPublisher;
    assert config != null;
    this.config = config;
  }

  @Override
  public CreateDomesticPaymentPresenter get() {
    // The provider order here matches the parameters of provideService, not the
    // CreateDomesticPaymentPresenter constructor, which takes the error publisher second.
    CreateDomesticPaymentPresenter provided = module.provideService(
        executorService.get(),
        networkClient.get(),
        errorEventPublisher.get(),
        config.get());
    // provideService always returns a newly constructed object as written, so this branch is
    // reached only if that method changes to return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreateDomesticPaymentPresenter> create(
      SelectDomesticToModule module,
      Provider<ExecutorService> executorService,
      Provider<NetworkClient> networkClient,
      Provider<ErrorEventPublisher> errorEventPublisher,
      Provider<GlobalConfigRepository> config) {
    return new ServiceFactory(module, executorService, networkClient, errorEventPublisher, config);
  }
}
