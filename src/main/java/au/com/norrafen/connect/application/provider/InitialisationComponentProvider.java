package au.com.norrafen.connect.application.provider;

import android.content.Context;

import au.com.norrafen.connect.initialisation.store.impl.StateStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Resolves the context on every get() and returns the store from createStateStore.
 * The module is asked again each time, and a null store throws NullPointerException.
 */
public final class InitialisationComponentProvider implements Factory<StateStore> {
  private final ConnectModule module;

  private final Provider<Context> context;

  public InitialisationComponentProvider(ConnectModule module, Provider<Context> context) {
    // Both asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public StateStore get() {
    StateStore store = module.createStateStore(context.get());
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }

  public static Factory<StateStore> create(ConnectModule module, Provider<Context> context) {
    return new InitialisationComponentProvider(module, context);
  }
}
