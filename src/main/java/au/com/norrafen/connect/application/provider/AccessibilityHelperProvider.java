/*
 * Dagger factory that supplies an AccessibilityAnnouncer. It passes the Context from its provider
 * to the module's createAccessibilityNavigator. Nothing is cached here, so each get() fetches a
 * Context and calls the module again.
 */
package au.com.norrafen.connect.application.provider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessibilityHelperProvider
    implements Factory<au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer> {
  private final ConnectModule module;
  private final Provider<Context> contextProvider;

  public AccessibilityHelperProvider(
      ConnectModule module, Provider<Context> contextProvider) {
    // These asserts check only when the runtime has assertions enabled; otherwise the arguments
    // are stored as given.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer get() {
    au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer provided =
        module.createAccessibilityNavigator(contextProvider.get());
    // A null from the module becomes an immediate NullPointerException, so get() never hands null
    // to an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point; it builds the same object as the constructor.
   */
  public static Factory<au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer> create(
      ConnectModule module, Provider<Context> contextProvider) {
    return new AccessibilityHelperProvider(module, contextProvider);
  }
}
