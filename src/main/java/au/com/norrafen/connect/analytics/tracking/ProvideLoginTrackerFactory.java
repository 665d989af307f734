/*
 * Dagger factory for the login tracker. It keeps the module and four providers, and on each get()
 * it takes fresh values from the providers and passes them to the module's provide method. The
 * non-null result is returned as is, so any caching depends on the module rather than on this
 * factory.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import au.com.norrafen.connect.analytics.LoginTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideLoginTrackerFactory implements Factory<LoginTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IdentityStore> identityProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<ProfileData> profileProvider;

  public ProvideLoginTrackerFactory(
      TrackerModule module,
      Provider<Context> contextProvider,
      Provider<IdentityStore> identityProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ProfileData> profileProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later in get().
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
  public LoginTracker get() {
    // Each call asks every provider again and calls the module again, so whether repeated calls
    // share one tracker depends on the module and the providers.
    LoginTracker provided =
        module.provideLoginTracker(
            contextProvider.get(), identityProvider.get(), sessionProvider.get(), profileProvider.get());
    // A null result is rejected here instead of being handed to the code that injects it.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation point, equivalent to calling the constructor with the same five arguments.
   */
  public static Factory<LoginTracker> create(
      TrackerModule module,
      Provider<Context> contextProvider,
      Provider<IdentityStore> identityProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ProfileData> profileProvider) {
    return new ProvideLoginTrackerFactory(
        module, contextProvider, identityProvider, sessionProvider, profileProvider);
  }
}
