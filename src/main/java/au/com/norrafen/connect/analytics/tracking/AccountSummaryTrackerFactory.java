/*
 * Supplies AccountSummaryTracker instances by holding a TrackerModule and providers for its four
 * collaborators, and by calling provideAccountSummaryTracker on each get(). The providers are read
 * again at every get(), so which collaborators a tracker receives depends on how those providers
 * are scoped. With TrackerModule as shown, each call yields a new AccountSummaryTrackerImpl.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.connect.analytics.AccountSummaryTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;

public final class AccountSummaryTrackerFactory implements Factory<AccountSummaryTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IdentityStore> identityProvider;

  private final Provider<SessionManager> commonProvider;

  private final Provider<ProfileData> sessionProvider;

  public AccountSummaryTrackerFactory(TrackerModule module, Provider<Context> contextProvider, Provider<IdentityStore> identityProvider, Provider<SessionManager> commonProvider, Provider<ProfileData> sessionProvider) {  
    // Java assert statements run only when assertions are enabled. With them off, a null module or
    // provider is stored anyway and surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert identityProvider != null;
    this.identityProvider = identityProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountSummaryTracker get() {  
    // Arguments go in the order context, identity store, session manager, profile data, matching
    // the module method's parameters.
    AccountSummaryTracker tracker = module.provideAccountSummaryTracker(contextProvider.get(), identityProvider.get(), commonProvider.get(), sessionProvider.get());
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    if (tracker == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return tracker;
  }

  /**
   * Static counterpart of the constructor; it returns the new instance typed as
   * Factory<AccountSummaryTracker>.
   */
  public static Factory<AccountSummaryTracker> create(TrackerModule module, Provider<Context> contextProvider, Provider<IdentityStore> identityProvider, Provider<SessionManager> commonProvider, Provider<ProfileData> sessionProvider) {  
    return new AccountSummaryTrackerFactory(module, contextProvider, identityProvider, commonProvider, sessionProvider);
  }
}
