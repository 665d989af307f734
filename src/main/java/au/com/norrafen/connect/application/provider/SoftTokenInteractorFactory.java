/*
 * Supplies Dagger with a SoftTokenInteractor from ApplicationModule.createSoftTokenInteractor,
 * using the Android Context read from its provider on every get(). A null from the module becomes
 * a NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SoftTokenInteractorFactory implements Factory<SoftTokenInteractor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public SoftTokenInteractorFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SoftTokenInteractor get() {
    return provideSoftTokenInteractor();
  }

  public SoftTokenInteractor provideSoftTokenInteractor() {
    // Each get() makes a new module call, so single-instance behaviour must come from the module
    // or the component, not from this factory.
    SoftTokenInteractor provided = module.createSoftTokenInteractor(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SoftTokenInteractor> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new SoftTokenInteractorFactory(module, contextProvider);
  }
}
