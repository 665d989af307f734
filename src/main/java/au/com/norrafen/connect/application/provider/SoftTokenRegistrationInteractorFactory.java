/*
 * Supplies Dagger with a SoftTokenRegistrationInteractor made by
 * ApplicationModule.createSoftTokenRegistrationInteractor from an Android Context and an
 * IdentityService. Both are resolved only inside provideSoftTokenRegistrationInteractor on each
 * get(), so constructing the factory does no work. A null result is turned into a
 * NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.sdk.softtoken.SoftTokenRegistrationInteractor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SoftTokenRegistrationInteractorFactory implements Factory<SoftTokenRegistrationInteractor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IdentityService> identityServiceProvider;

  public SoftTokenRegistrationInteractorFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<IdentityService> identityServiceProvider) {
    // These checks only take effect with assertions enabled. Without them, a null provider fails
    // at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert identityServiceProvider != null;
    this.identityServiceProvider = identityServiceProvider;
  }

  @Override
  public SoftTokenRegistrationInteractor get() {
    return provideSoftTokenRegistrationInteractor();
  }

  public SoftTokenRegistrationInteractor provideSoftTokenRegistrationInteractor() {
    // The Context is requested before the IdentityService because arguments are evaluated left to
    // right. A failure in either leaves the module uncalled.
    SoftTokenRegistrationInteractor provided = module.createSoftTokenRegistrationInteractor(contextProvider.get(), identityServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SoftTokenRegistrationInteractor> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<IdentityService> identityServiceProvider) {
    return new SoftTokenRegistrationInteractorFactory(module, contextProvider, identityServiceProvider);
  }
}
