/*
 * Dagger Factory that returns ConnectModule.getContext on each get(), keeping nothing between
 * calls.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextProvider implements Factory<Context> {
  private final ConnectModule module;

  @Override
  public Context get() {
    Context context = module.getContext();
    // Null is refused with a NullPointerException, so dependents of this factory never receive a
    // null Context.
    if (context == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return context;
  }

  public ContextProvider(ConnectModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Context> create(ConnectModule module) {
    return new ContextProvider(module);
  }
}
