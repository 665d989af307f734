/*
 * Supplies the SSL certificate hash repository by passing the InitDataStore from its provider to
 * AppStartupModule.provideSslCertificateHashesRepository, which wraps it in a
 * SignedXmlContentRepository.
 */
package au.com.norrafen.connect.application.provider;

import au.com.norrafen.appstartupsdk.domain.sslcertificatehashes.SslCertificateHashesRepository;
import au.com.norrafen.connect.initialisation.store.impl.InitDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SslCertificateHashesRepositoryFactory implements Factory<SslCertificateHashesRepository> {
  private final AppStartupModule module;

  /**
   * The init data store also supplies the validation public key to the start-up service builder,
   * so both read from the same store type.
   */
  private final Provider<InitDataStore> securityRepository;

  public SslCertificateHashesRepositoryFactory(
      AppStartupModule module, Provider<InitDataStore> securityRepository) {
    assert module != null;
    this.module = module;
    assert securityRepository != null;
    this.securityRepository = securityRepository;
  }

  @Override
  public SslCertificateHashesRepository get() {
    return provideSslCertificateHashesRepository();
  }

  public static Factory<SslCertificateHashesRepository> create(
      AppStartupModule module, Provider<InitDataStore> securityRepository) {
    return new SslCertificateHashesRepositoryFactory(module, securityRepository);
  }

  /**
   * Proxies {@link AppStartupModule#provideSslCertificateHashesRepository(InitDataStore)}.
   */
  public SslCertificateHashesRepository provideSslCertificateHashesRepository() {
    // Each call wraps the store that the provider currently gives in a new repository; a null is
    // rejected below.
    SslCertificateHashesRepository repository =
        module.provideSslCertificateHashesRepository(securityRepository.get());
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }
}
