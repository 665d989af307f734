/*
 * Dagger factory for the payment transfer tracker. It stores the module and four providers. Each
 * get() resolves the context, identity, session and profile providers and passes their values to
 * the module's provideTransferTracker method. A null result throws instead of being returned.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.PaymentTransferTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideTransferTrackerFactory implements Factory<PaymentTransferTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IdentityStore> identityProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ProfileData> profileProvider;

  public ProvideTransferTrackerFactory(
      TrackerModule module,
      Provider<Context> contextProvider,
      Provider<IdentityStore> identityProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ProfileData> profileProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument is stored and only
    // causes trouble when get() uses it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert profileProvider != null;
    this.profileProvider = profileProvider;
  }

  @Override
  public PaymentTransferTracker get() {
    // Every call resolves all providers again and calls the module again, so this factory shares
    // no instance between calls.
    PaymentTransferTracker provided =
        module.provideTransferTracker(
            contextProvider.get(), identityProvider.get(), sessionProvider.get(), profileProvider.get());
    // A null from the module is turned into a NullPointerException here.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static helper that is the same as calling the constructor directly.
   */
  public static Factory<PaymentTransferTracker> create(
      TrackerModule module,
      Provider<Context> contextProvider,
      Provider<IdentityStore> identityProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ProfileData> profileProvider) {
    return new ProvideTransferTrackerFactory(
        module, contextProvider, identityProvider, sessionProvider, profileProvider);
  }
}
