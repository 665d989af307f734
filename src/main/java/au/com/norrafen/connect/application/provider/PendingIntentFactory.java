/*
 * Obtains a PendingIntent from the module's createNabConnectHeartbeatIntent, given a Context taken
 * from the injected provider. Each get() takes the Context again and asks the module for a new
 * result.
 */
package au.com.norrafen.connect.application.provider;

import android.app.PendingIntent;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PendingIntentFactory implements Factory<PendingIntent> {
  private final ConnectModule module;

  private final Provider<Context> contextProvider;

  public PendingIntentFactory(ConnectModule module, Provider<Context> contextProvider) {
    // These checks take effect only when assertions are enabled. Without them, a null argument
    // shows up later as a NullPointerException.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingIntent get() {
    PendingIntent intent = module.createNabConnectHeartbeatIntent(contextProvider.get());
    // The module method must not return null. A null result is rejected here with a
    // NullPointerException.
    if (intent == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return intent;
  }

  public static Factory<PendingIntent> create(ConnectModule module,
      Provider<Context> contextProvider) {
    return new PendingIntentFactory(module, contextProvider);
  }
}
