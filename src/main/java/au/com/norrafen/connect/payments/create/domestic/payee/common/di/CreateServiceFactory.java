/*
 * Builds a CreateDomesticPaymentPresenter for Dagger by taking an ExecutorService, NetworkClient,
 * ErrorEventPublisher and GlobalConfigRepository from four providers and passing them to
 * PayeeCommonModule.createService. The providers are read on each get, not at construction. Every
 * call therefore yields whatever the module returns at that moment, and PayeeCommonModule's
 * version constructs a new presenter each time.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.common.di;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CreateServiceFactory implements Factory<CreateDomesticPaymentPresenter> {
  private final PayeeCommonModule module;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<NetworkClient> clientProvider;

  /**
   * Supplies the ErrorEventPublisher, which goes to createService as its third argument.
   */
  private final Provider<ErrorEventPublisher> configProvider;

  private final Provider<GlobalConfigRepository> settingsProvider;

  public CreateServiceFactory(
      PayeeCommonModule module,
      Provider<ExecutorService> executorProvider,
      Provider<NetworkClient> clientProvider,
      Provider<ErrorEventPublisher> configProvider,
      Provider<GlobalConfigRepository> settingsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and surfaces later as a NullPointerException on get.
    assert module != null;
    this.module = module;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CreateDomesticPaymentPresenter get() {
    return provideService();
  }

  public CreateDomesticPaymentPresenter provideService() {
    // Each provider is queried in argument order on every call; a provider that throws stops the
    // build before createService runs.
    CreateDomesticPaymentPresenter provided = module.createService(executorProvider.get(), clientProvider.get(), configProvider.get(), settingsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreateDomesticPaymentPresenter> create(
      PayeeCommonModule module,
      Provider<ExecutorService> executorProvider,
      Provider<NetworkClient> clientProvider,
      Provider<ErrorEventPublisher> configProvider,
      Provider<GlobalConfigRepository> settingsProvider) {
    return new CreateServiceFactory(module, executorProvider, clientProvider, configProvider, settingsProvider);
  }
}
