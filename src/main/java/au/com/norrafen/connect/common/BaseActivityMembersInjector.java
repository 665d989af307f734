/*
 * Fills the injectable fields of a BaseActivity once the activity exists. The AppCompatActivity
 * injector runs first, then each remaining field is set from its own provider. Every injectMembers
 * call asks each provider again, so whether two activities share an object depends on the
 * provider. The analytics configurator is the exception: it is wrapped in a lazy holder and not
 * resolved at injection time. create is the static entry point that builds the injector from the
 * same seven arguments.
 */
package au.com.norrafen.connect.common;

import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;
import au.com.norrafen.connect.analytics.tracking.OmnitureConfigurator;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import javax.inject.Provider;

public final class BaseActivityMembersInjector
  implements MembersInjector<BaseActivity>
{
  private final MembersInjector<AppCompatActivity> baseInjector;
  private final Provider<MemoryTrimState> memoryTrimStateProvider;
  private final Provider<AccessibilityManager> accessibilityManager;
  private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
  private final Provider<AndroidResources> androidResourcesProvider;
  private final Provider<KeyboardHelper> keyboardHelperProvider;
  private final Provider<OmnitureConfigurator> omnitureConfiguratorProvider;
  
  /**
   * The asserts catch null dependencies only when the JVM runs with assertions enabled. Otherwise
   * a null is stored and fails later, on the first get or injectMembers.
   */
  public BaseActivityMembersInjector(MembersInjector<AppCompatActivity> appCompatActivityInjector, Provider<MemoryTrimState> memoryTrimStateProvider, Provider<AccessibilityManager> accessibilityManagerProvider, Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<AndroidResources> androidResourcesProvider, Provider<KeyboardHelper> keyboardHelperProvider, Provider<OmnitureConfigurator> omnitureConfiguratorProvider)
  {
    assert (appCompatActivityInjector != null);
    baseInjector = appCompatActivityInjector;
    assert (memoryTrimStateProvider != null);
    this.memoryTrimStateProvider = memoryTrimStateProvider;
    assert (accessibilityManagerProvider != null);
    accessibilityManager = accessibilityManagerProvider;
    assert (accessibilityAnnouncerProvider != null);
    this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
    assert (androidResourcesProvider != null);
    this.androidResourcesProvider = androidResourcesProvider;
    assert (keyboardHelperProvider != null);
    this.keyboardHelperProvider = keyboardHelperProvider;
    assert (omnitureConfiguratorProvider != null);
    this.omnitureConfiguratorProvider = omnitureConfiguratorProvider;
  }
  
  @Override
  public void injectMembers(BaseActivity activity)
  {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first so the superclass fields are in place before the BaseActivity fields. Field names
    // differ from their types: applicationState holds the MemoryTrimState and accessibilityHelper
    // holds the AccessibilityAnnouncer.
    baseInjector.injectMembers(activity);
    activity.applicationState = memoryTrimStateProvider.get();
    activity.accessibilityManager = accessibilityManager.get();
    activity.accessibilityHelper = accessibilityAnnouncerProvider.get();
    activity.androidResources = androidResourcesProvider.get();
    activity.keyboardHelper = keyboardHelperProvider.get();
    // DoubleCheckLazy waits to call the provider until the first get on the lazy, then returns
    // that same configurator on later gets.
    activity.omnitureConfigurator = dagger.internal.DoubleCheckLazy.create(omnitureConfiguratorProvider);
  }
  
  public static MembersInjector<BaseActivity> create(MembersInjector<AppCompatActivity> appCompatActivityInjector, Provider<MemoryTrimState> memoryTrimStateProvider, Provider<AccessibilityManager> accessibilityManagerProvider, Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider, Provider<AndroidResources> androidResourcesProvider, Provider<KeyboardHelper> keyboardHelperProvider, Provider<OmnitureConfigurator> omnitureConfiguratorProvider)
  {
    return new BaseActivityMembersInjector(appCompatActivityInjector, memoryTrimStateProvider, accessibilityManagerProvider, accessibilityAnnouncerProvider, androidResourcesProvider, keyboardHelperProvider, omnitureConfiguratorProvider);
  }
}
