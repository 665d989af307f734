/*
 * Supplies Dagger with a session signing interceptor built by
 * ApplicationModule.createSessionSigningInterceptor from the SigningTokenHolder read on each
 * get(). Unlike the other factories here, get() and provideSigningInterceptor are marked @Nullable
 * and pass the module's result straight through. Callers must therefore allow a null interceptor.
 */
package au.com.norrafen.connect.application.provider;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.common.SigningTokenHolder;
import au.com.norrafen.connect.sdk.core.network.NabConnectSessionSigningInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SigningInterceptorFactory implements Factory<NabConnectSessionSigningInterceptor> {
  private final ApplicationModule module;

  private final Provider<SigningTokenHolder> signingTokenHolderProvider;

  public SigningInterceptorFactory(ApplicationModule module,
      Provider<SigningTokenHolder> signingTokenHolderProvider) {
    assert module != null;
    this.module = module;
    assert signingTokenHolderProvider != null;
    this.signingTokenHolderProvider = signingTokenHolderProvider;
  }

  @Nullable
  @Override
  public NabConnectSessionSigningInterceptor get() {
    return provideSigningInterceptor();
  }

  @Nullable
  public NabConnectSessionSigningInterceptor provideSigningInterceptor() {
    // There is no null check here. Whatever the module returns, null included, reaches the
    // injected consumer.
    return module.createSessionSigningInterceptor(signingTokenHolderProvider.get());
  }

  public static Factory<NabConnectSessionSigningInterceptor> create(ApplicationModule module,
      Provider<SigningTokenHolder> signingTokenHolderProvider) {
    return new SigningInterceptorFactory(module, signingTokenHolderProvider);
  }
}
