/*
 * Dagger Factory for a PendingIntent that ConnectModule.createTimeoutWarningIntent builds from the
 * Context supplied by the injected provider.
 */
package au.com.norrafen.connect.application.provider;

import android.app.PendingIntent;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartbeatPendingIntentProvider implements Factory<PendingIntent> {
  private final ConnectModule module;

  private final Provider<Context> context;

  @Override
  public PendingIntent get() {
    // The Context and the intent are both produced on each get(), with nothing kept in this
    // factory.
    PendingIntent intent = module.createTimeoutWarningIntent(context.get());
    if (intent == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return intent;
  }

  public HeartbeatPendingIntentProvider(ConnectModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    // assert checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails on the first get().
    assert context != null;
    this.context = context;
  }

  public static Factory<PendingIntent> create(ConnectModule module, Provider<Context> context) {
    return new HeartbeatPendingIntentProvider(module, context);
  }
}
