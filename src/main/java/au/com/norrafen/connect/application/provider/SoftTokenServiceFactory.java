/*
 * Supplies Dagger with a SoftTokenService from ApplicationModule.createSoftTokenService, given the
 * Android Context resolved on each get(). The factory keeps only the module and the Context
 * provider.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.sdk.softtoken.service.SoftTokenService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SoftTokenServiceFactory implements Factory<SoftTokenService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public SoftTokenServiceFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SoftTokenService get() {
    return provideSoftTokenService();
  }

  public SoftTokenService provideSoftTokenService() {
    SoftTokenService provided = module.createSoftTokenService(contextProvider.get());
    // Turns a null from the module into a NullPointerException, so injected code never sees a null
    // SoftTokenService.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SoftTokenService> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new SoftTokenServiceFactory(module, contextProvider);
  }
}
