/*
 * Dagger members injector for BaseActivity. The constructor keeps one provider per injected field
 * plus the injector for AppCompatActivity. injectMembers first runs that supertype injector, then
 * assigns each field from its provider. The presenter type T is fixed through create, so each
 * caller supplies its own presenter provider. lifecycleBus is not fetched at injection time but
 * wrapped in a lazy handle that queries the provider on its first get() and reuses that result
 * afterwards.
 */
package au.com.norrafen.connect.common.presentation.view;

import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;

import au.com.norrafen.connect.analytics.tracking.OmnitureConfigurator;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.presentation.base.PresenterCallbacks;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<T extends PresenterCallbacks> implements MembersInjector<BaseActivity<T>> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;

  private final Provider<MemoryTrimState> applicationProvider;

  private final Provider<T> presenterProvider;

  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  private final Provider<AccessibilityAnnouncer> messageHelperProvider;

  private final Provider<AndroidResources> settingsProvider;

  private final Provider<KeyboardHelper> keyboardHelperProvider;

  private final Provider<OmnitureConfigurator> lifecycleBusProvider;

  public BaseActivityMembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<MemoryTrimState> applicationProvider,
      Provider<T> presenterProvider,
      Provider<AccessibilityManager> accessibilityManagerProvider,
      Provider<AccessibilityAnnouncer> messageHelperProvider,
      Provider<AndroidResources> settingsProvider,
      Provider<KeyboardHelper> keyboardHelperProvider,
      Provider<OmnitureConfigurator> lifecycleBusProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert accessibilityManagerProvider != null;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
    assert messageHelperProvider != null;
    this.messageHelperProvider = messageHelperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert keyboardHelperProvider != null;
    this.keyboardHelperProvider = keyboardHelperProvider;
    assert lifecycleBusProvider != null;
    this.lifecycleBusProvider = lifecycleBusProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.applicationState = applicationProvider.get();
    // Each injectMembers call asks every provider again; whether that yields a new object or a
    // shared one depends on the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.accessibilityManager = accessibilityManagerProvider.get();
    instance.messageHelper = messageHelperProvider.get();
    instance.settings = settingsProvider.get();
    instance.keyboardHelper = keyboardHelperProvider.get();
    // Because the handle is lazy, the provider is first called from lifecycleBus.get() in
    // onResume, not here.
    instance.lifecycleBus = dagger.internal.DoubleCheckLazy.create(lifecycleBusProvider);
  }

  /**
   * Static factory taking the same arguments as the constructor.
   */
  public static <T extends PresenterCallbacks> MembersInjector<BaseActivity<T>> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<MemoryTrimState> applicationProvider,
      Provider<T> presenterProvider,
      Provider<AccessibilityManager> accessibilityManagerProvider,
      Provider<AccessibilityAnnouncer> messageHelperProvider,
      Provider<AndroidResources> settingsProvider,
      Provider<KeyboardHelper> keyboardHelperProvider,
      Provider<OmnitureConfigurator> lifecycleBusProvider) {
    return new BaseActivityMembersInjector<T>(supertypeInjector, applicationProvider, presenterProvider, accessibilityManagerProvider, messageHelperProvider, settingsProvider, keyboardHelperProvider, lifecycleBusProvider);
  }
}
