/*
 * Dagger factory for the AccessibilityManager binding, taken from the module's
 * getAccessibilityManager for the Context its provider yields. No result is kept between calls, so
 * every get() asks the module again.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessibilityManagerProvider implements Factory<AccessibilityManager> {
  private final ConnectModule module;
  private final Provider<Context> contextProvider;

  public AccessibilityManagerProvider(
      ConnectModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityManager get() {
    AccessibilityManager provided = module.getAccessibilityManager(contextProvider.get());
    // A null manager is refused with a NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccessibilityManager> create(
      ConnectModule module, Provider<Context> contextProvider) {
    return new AccessibilityManagerProvider(module, contextProvider);
  }
}
