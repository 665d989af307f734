/*
 * Dagger factory for the payment register tracker. It holds the module and the providers for
 * context, identity store, session manager and profile data. Each get() resolves all four
 * providers and passes their values to the module's provide method. A null result throws at once
 * rather than reaching the code that injects it.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.PaymentRegisterTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidePaymentRegisterTrackerFactory implements Factory<PaymentRegisterTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IdentityStore> identityProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ProfileData> profileProvider;

  public ProvidePaymentRegisterTrackerFactory(
      TrackerModule module,
      Provider<Context> contextProvider,
      Provider<IdentityStore> identityProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ProfileData> profileProvider) {
    // Assertions guard against null arguments only when the runtime has them enabled; otherwise
    // nulls are accepted.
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
  public PaymentRegisterTracker get() {
    // No caching happens here: every call resolves the providers again and asks the module again.
    PaymentRegisterTracker provided =
        module.providePaymentRegisterTracker(
            contextProvider.get(), identityProvider.get(), sessionProvider.get(), profileProvider.get());
    // A null result from the module causes a NullPointerException instead of being returned.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that simply calls the constructor with the same arguments.
   */
  public static Factory<PaymentRegisterTracker> create(
      TrackerModule module,
      Provider<Context> contextProvider,
      Provider<IdentityStore> identityProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ProfileData> profileProvider) {
    return new ProvidePaymentRegisterTrackerFactory(
        module, contextProvider, identityProvider, sessionProvider, profileProvider);
  }
}
