/*
 * Supplies Dagger with CryptoUtils made by SharedModule.createCryptoUtils from an Android Context
 * that is read off its provider on each get(). A null result is rejected with a
 * NullPointerException.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.securitysdk.util.CryptoUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CryptoUtilsFactory implements Factory<CryptoUtils> {
  private final SharedModule module;

  private final Provider<Context> contextProvider;

  public CryptoUtilsFactory(SharedModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CryptoUtils get() {
    return provideCryptoUtils();
  }

  public CryptoUtils provideCryptoUtils() {
    // The Context is fetched on each call rather than held, so this factory keeps only the
    // provider and never a Context of its own.
    CryptoUtils provided = module.createCryptoUtils(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CryptoUtils> create(
      SharedModule module, Provider<Context> contextProvider) {
    return new CryptoUtilsFactory(module, contextProvider);
  }
}
