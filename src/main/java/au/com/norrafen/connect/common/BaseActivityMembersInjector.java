package au.com.norrafen.connect.common;

import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;
import au.com.norrafen.connect.analytics.tracking.OmnitureConfigurator;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the fields of a BaseActivity from the providers it is built
 * with.
 */
public final class BaseActivityMembersInjector
  implements MembersInjector<BaseActivity>
{
  private final MembersInjector<AppCompatActivity> baseInjector;
  private final Provider<MemoryTrimState> application;
  private final Provider<AccessibilityManager> accessibilityManager;
  private final Provider<AccessibilityAnnouncer> utilities;
  private final Provider<AndroidResources> dateHolderProvider;
  private final Provider<KeyboardHelper> keyboardHelperProvider;
  private final Provider<OmnitureConfigurator> serviceProvider;
  
  /**
   * Field names differ from the types they hold. For example, application holds the
   * MemoryTrimState provider, so go by the assignments rather than the names.
   */
  public BaseActivityMembersInjector(MembersInjector<AppCompatActivity> appCompatActivityInjector, Provider<MemoryTrimState> memoryTrimStateProvider, Provider<AccessibilityManager> accessibilityManagerProvider, Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<AndroidResources> androidResourcesProvider, Provider<KeyboardHelper> keyboardHelperProvider, Provider<OmnitureConfigurator> omnitureConfiguratorProvider)
  {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored
    // without a check.
    assert (appCompatActivityInjector != null);
    baseInjector = appCompatActivityInjector;
    assert (memoryTrimStateProvider != null);
    application = memoryTrimStateProvider;
    assert (accessibilityManagerProvider != null);
    accessibilityManager = accessibilityManagerProvider;
    assert (accessibilityAnnouncerProvider != null);
    utilities = accessibilityAnnouncerProvider;
    assert (androidResourcesProvider != null);
    dateHolderProvider = androidResourcesProvider;
    assert (keyboardHelperProvider != null);
    this.keyboardHelperProvider = keyboardHelperProvider;
    assert (omnitureConfiguratorProvider != null);
    serviceProvider = omnitureConfiguratorProvider;
  }
  
  @Override
  public void injectMembers(BaseActivity activity)
  {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected first, so AppCompatActivity state is in place before the
    // BaseActivity fields are set.
    baseInjector.injectMembers(activity);
    // Each get() runs on every injection. Whether activities share an instance depends on how each
    // provider is scoped.
    activity.applicationState = application.get();
    activity.accessibilityManager = accessibilityManager.get();
    activity.accessibilityHelper = utilities.get();
    activity.navigator = dateHolderProvider.get();
    activity.keyboardHelper = keyboardHelperProvider.get();
    // Unlike the fields above, no get() is called on this provider here.
    activity.sessionManagerProvider = dagger.internal.DoubleCheckLazy.create(serviceProvider);
  }
  
  public static MembersInjector<BaseActivity> create(MembersInjector<AppCompatActivity> appCompatActivityInjector, Provider<MemoryTrimState> memoryTrimStateProvider, Provider<AccessibilityManager> accessibilityManagerProvider, Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<AndroidResources> androidResourcesProvider, Provider<KeyboardHelper> keyboardHelperProvider, Provider<OmnitureConfigurator> omnitureConfiguratorProvider)
  {
    return new BaseActivityMembersInjector(appCompatActivityInjector, memoryTrimStateProvider, accessibilityManagerProvider, accessibilityAnnouncerProvider, androidResourcesProvider, keyboardHelperProvider, omnitureConfiguratorProvider);
  }
}
