/*
 * Supplies PaymentListTracker instances by holding a TrackerModule and four collaborator
 * providers, and by calling providePaymentListTracker on each get(). The providers are queried on
 * every call and their values are passed as context, identity store, session manager, profile
 * data. With TrackerModule as shown, each call builds a new PaymentSummaryTracker.
 */
package au.com.norrafen.connect.analytics.tracking;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import au.com.norrafen.connect.analytics.PaymentListTracker;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.identity.storage.IdentityStore;

public final class PaymentListTrackerFactory implements Factory<PaymentListTracker> {
  private final TrackerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IdentityStore> identityProvider;

  private final Provider<SessionManager> commonProvider;

  private final Provider<ProfileData> sessionProvider;

  public PaymentListTrackerFactory(TrackerModule module, Provider<Context> contextProvider, Provider<IdentityStore> identityProvider, Provider<SessionManager> commonProvider, Provider<ProfileData> sessionProvider) {  
    // These checks run only with Java assertions enabled. Without them, a null argument is stored
    // and shows up as a NullPointerException inside get().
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
  public PaymentListTracker get() {  
    PaymentListTracker tracker = module.providePaymentListTracker(contextProvider.get(), identityProvider.get(), commonProvider.get(), sessionProvider.get());
    // A null from the module becomes a NullPointerException instead of being returned.
    if (tracker == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return tracker;
  }

  /**
   * Static counterpart of the constructor, typed as Factory<PaymentListTracker>.
   */
  public static Factory<PaymentListTracker> create(TrackerModule module, Provider<Context> contextProvider, Provider<IdentityStore> identityProvider, Provider<SessionManager> commonProvider, Provider<ProfileData> sessionProvider) {  
    return new PaymentListTrackerFactory(module, contextProvider, identityProvider, commonProvider, sessionProvider);
  }
}
