/*
 * Builds an IdentityStore from two injected dependencies, an Android Context and a CryptoUtils, by
 * passing both to the module's createIdentityCryptoProvider. The factory holds only the module and
 * the two providers, so every get() pulls fresh values from both and builds the result again.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.securitysdk.util.CryptoUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IdentityVaultFactory implements Factory<IdentityStore> {
  private final ConnectModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CryptoUtils> cryptoUtilsProvider;

  public IdentityVaultFactory(ConnectModule module,
      Provider<Context> contextProvider,
      Provider<CryptoUtils> cryptoUtilsProvider) {
    // Each assert guards one constructor argument, but only when assertions are enabled. Otherwise
    // a null is kept and fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cryptoUtilsProvider != null;
    this.cryptoUtilsProvider = cryptoUtilsProvider;
  }

  @Override
  public IdentityStore get() {
    // Java evaluates arguments from left to right, so the Context provider is always called before
    // the CryptoUtils provider. An exception from the first stops the second from running.
    IdentityStore store =
        module.createIdentityCryptoProvider(contextProvider.get(), cryptoUtilsProvider.get());
    // A null store from the module becomes a NullPointerException here.
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }

  public static Factory<IdentityStore> create(ConnectModule module,
      Provider<Context> contextProvider,
      Provider<CryptoUtils> cryptoUtilsProvider) {
    return new IdentityVaultFactory(module, contextProvider, cryptoUtilsProvider);
  }
}
