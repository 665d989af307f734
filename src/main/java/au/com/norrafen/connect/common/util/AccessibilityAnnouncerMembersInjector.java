/*
 * Dagger members injector that assigns the context, resources, accessibility manager and notifier
 * fields of an AccessibilityAnnouncer from four providers. Those fields are package-private, so
 * this class must stay in the announcer's package to write them. The factory in this package
 * constructs the announcer and then calls injectMembers on it.
 */
package au.com.norrafen.connect.common.util;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.common.AndroidResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessibilityAnnouncerMembersInjector implements MembersInjector<AccessibilityAnnouncer> {
  private final Provider<Context> contextProvider;

  private final Provider<AndroidResources> resourceProviderProvider;

  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  private final Provider<au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer> notifierProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise a null provider is stored and only
   * surfaces as a NullPointerException during injectMembers.
   */
  public AccessibilityAnnouncerMembersInjector(Provider<Context> contextProvider, Provider<AndroidResources> resourceProviderProvider, Provider<AccessibilityManager> accessibilityManagerProvider, Provider<au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer> notifierProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resourceProviderProvider != null;
    this.resourceProviderProvider = resourceProviderProvider;
    assert accessibilityManagerProvider != null;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public void injectMembers(AccessibilityAnnouncer instance) {  
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so whether announcers share these
    // objects depends on how the providers are scoped.
    instance.context = contextProvider.get();
    instance.resourceProvider = resourceProviderProvider.get();
    instance.accessibilityManager = accessibilityManagerProvider.get();
    instance.notifier = notifierProvider.get();
  }

  public static MembersInjector<AccessibilityAnnouncer> create(Provider<Context> contextProvider, Provider<AndroidResources> resourceProviderProvider, Provider<AccessibilityManager> accessibilityManagerProvider, Provider<au.com.norrafen.nabcommonui.accessibility.AccessibilityAnnouncer> notifierProvider) {  
      return new AccessibilityAnnouncerMembersInjector(contextProvider, resourceProviderProvider, accessibilityManagerProvider, notifierProvider);
  }
}
