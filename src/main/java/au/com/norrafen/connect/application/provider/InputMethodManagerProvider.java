/*
 * Dagger Factory returning the InputMethodManager that ConnectModule.getInputMethodManager derives
 * from a supplied Context.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputMethodManagerProvider implements Factory<InputMethodManager> {
  private final ConnectModule module;

  private final Provider<Context> context;

  @Override
  public InputMethodManager get() {
    // The Context is resolved before the module call on each get(), and nothing is cached here, so
    // repeat calls go back to the module.
    InputMethodManager manager = module.getInputMethodManager(context.get());
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public InputMethodManagerProvider(ConnectModule module, Provider<Context> context) {
    // With assertions disabled, a null module is stored and only surfaces on the first get().
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }


  public static Factory<InputMethodManager> create(ConnectModule module, Provider<Context> context) {
    return new InputMethodManagerProvider(module, context);
  }
}
