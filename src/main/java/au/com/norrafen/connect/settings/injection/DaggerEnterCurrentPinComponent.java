/*
 * Builds the object graph that fills in an EnterCurrentPinActivity's fields. A Builder collects an
 * EnterCurrentPinModule and an AppComponent, and build() passes itself to the private constructor,
 * which wires every provider and member injector once in initialize. Values drawn from the
 * AppComponent are fetched again on every get(), while the module's two values and the
 * ConfirmResetPresenter sit behind ScopedProvider and are reused for the life of the component.
 * inject hands the activity to a chain of member injectors built from
 * BaseSessionActivityMembersInjector over BaseActivityMembersInjector, which are given the
 * presenter provider and the shared helpers.
 */
package au.com.norrafen.connect.settings.injection;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.presentation.base.BasePresenter;
import au.com.norrafen.connect.common.presentation.base.BasePresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenterMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseActivity;
import au.com.norrafen.connect.common.presentation.view.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivity;
import au.com.norrafen.connect.common.presentation.view.BaseSessionActivityMembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.help.presentation.view.BaseHelpActivity;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.settings.module.EnterCurrentPinModule;
import au.com.norrafen.connect.settings.module.EnterCurrentPinPresenterFactory;
import au.com.norrafen.connect.settings.module.EnterCurrentPinViewModelFactory;
import au.com.norrafen.connect.settings.presentation.softtoken.ConfirmResetPresenter;
import au.com.norrafen.connect.settings.presentation.softtoken.ConfirmResetPresenter_Factory;
import au.com.norrafen.connect.settings.presentation.view.EnterCurrentPinActivity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Only Builder.build() can create an instance, so a component never exists without both the module
 * and the AppComponent set.
 */
public final class DaggerEnterCurrentPinComponent implements EnterCurrentPinComponent{ 
  /**
   * The assert only acts when the JVM runs with assertions enabled; the real null checks have
   * already happened in Builder.build().
   */
  private DaggerEnterCurrentPinComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Callers chain enterCurrentPinModule(...) and initialize(...) on the returned Builder, then
   * call build().
   */
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Every provider and injector field is assigned once, in initialize, and afterwards only read,
   * either by fields built later from it or by inject.
   */
  private Provider<MemoryTrimState> applicationComponentProvider;
  
  private Provider<InitialisationManager> initialisationHelperProvider;
  
  private Provider<SessionManager> sessionProvider;
  
  private Provider<Configuration> configurationProvider;
  
  private Provider<Bus> busProvider;
  
  private Provider<Executor> executorProvider;
  
  private Provider<ErrorEventPublisher> helperProvider;
  
  private Provider<ConfirmResetPresenter.View2> settingsViewProvider;
  
  private Provider<ConfirmResetPresenter.Navigator> settingsModelProvider;
  
  /**
   * MembersInjector fields fill the fields of an object that already exists, unlike the Provider
   * fields, which hand out objects.
   */
  private MembersInjector<BasePresenter<ConfirmResetPresenter.View2, ConfirmResetPresenter.Navigator>> presenterProvider;
  
  private MembersInjector<ConfiguredPresenter<ConfirmResetPresenter.View2, ConfirmResetPresenter.Navigator>> baseViewPresenterProvider;
  
  private MembersInjector<au.com.norrafen.connect.help.presentation.presenter.BasePresenter<ConfirmResetPresenter.View2, ConfirmResetPresenter.Navigator>> helpPresenterProvider;
  
  private MembersInjector<ConfirmResetPresenter> settingsPresenterProvider;
  
  private Provider<FeatureToggles> featureTogglesProvider;
  
  private Provider<ConfirmResetPresenter> enterCurrentPinPresenterProvider;
  
  private Provider<AccessibilityManager> accessibilityManagerProvider;
  
  private Provider<AccessibilityAnnouncer> preferencesProvider;
  
  private Provider<AndroidResources> navigatorProvider;
  
  private Provider<KeyboardHelper> analyticsProvider;
  
  private MembersInjector<BaseActivity<ConfirmResetPresenter>> baseActivityInjectorProvider;
  
  private MembersInjector<BaseSessionActivity<ConfirmResetPresenter>> viewInjectorProvider;
  
  private MembersInjector<BaseHelpActivity<ConfirmResetPresenter>> helpViewInjectorProvider;
  
  private MembersInjector<EnterCurrentPinActivity> enterCurrentPinActivityInjector;
  
  // Dependencies exposed by the application component are wrapped in factories
  // that reject null, then chained into the activity's member injectors.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    
    // Each anonymous Factory copies the AppComponent reference when it is created and calls the
    // matching getter on every get() with no caching. A null from the AppComponent becomes a
    // NullPointerException at injection time, not a null field in the activity.
    this.applicationComponentProvider = new Factory<MemoryTrimState>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public MemoryTrimState get() {
        MemoryTrimState memoryTrimState = component.getMemoryTrimState();
        if (memoryTrimState == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return memoryTrimState;
      }
    };
    
    this.initialisationHelperProvider = new Factory<InitialisationManager>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public InitialisationManager get() {
        InitialisationManager initialisationManager = component.getInitialisationManager();
        if (initialisationManager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return initialisationManager;
      }
    };
    
    this.sessionProvider = new Factory<SessionManager>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public SessionManager get() {
        SessionManager sessionManager = component.getSessionManager();
        if (sessionManager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return sessionManager;
      }
    };
    
    this.configurationProvider = new Factory<Configuration>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public Configuration get() {
        Configuration configuration = component.getConfiguration();
        if (configuration == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return configuration;
      }
    };
    
    this.busProvider = new Factory<Bus>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public Bus get() {
        Bus bus = component.getBus();
        if (bus == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return bus;
      }
    };
    
    this.executorProvider = new Factory<Executor>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public Executor get() {
        Executor executor = component.getExecutor();
        if (executor == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return executor;
      }
    };
    
    // Must come after busProvider and executorProvider are assigned: create receives the current
    // field values, so moving this line up would pass null providers.
    this.helperProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);
    
    // ScopedProvider keeps the first value the module factory returns, so every later get()
    // returns that same View2. The factory throws NullPointerException if the module holds null.
    this.settingsViewProvider = ScopedProvider.create(EnterCurrentPinPresenterFactory.create(builder.enterCurrentPinModule));
    
    this.settingsModelProvider = ScopedProvider.create(EnterCurrentPinViewModelFactory.create(builder.enterCurrentPinModule));
    
    // Built from the six providers above, so all of them must be assigned before this line. The
    // ConfiguredPresenter injector below is then built on top of this one.
    this.presenterProvider = BasePresenterMembersInjector
        .create(
            initialisationHelperProvider, 
            sessionProvider, 
            configurationProvider, 
            helperProvider, 
            settingsViewProvider, 
            settingsModelProvider)
                ;
    this.baseViewPresenterProvider = ConfiguredPresenterMembersInjector
        .create(
            presenterProvider,
            sessionProvider,
            configurationProvider);
    // delegatingTo returns the same injector typed for a subtype, so these two levels add no
    // injection of their own. A ConfirmResetPresenter gets only what baseViewPresenterProvider
    // does.
    this.helpPresenterProvider = MembersInjectors.delegatingTo(baseViewPresenterProvider);
    this.settingsPresenterProvider = MembersInjectors.delegatingTo(helpPresenterProvider);
    
    this.featureTogglesProvider = new Factory<FeatureToggles>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public FeatureToggles get() {
        FeatureToggles featureToggles = component.getFeatureToggles();
        if (featureToggles == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return featureToggles;
      }
    };
    
    // Scoped, so activities injected through this component share one ConfirmResetPresenter. The
    // factory receives settingsPresenterProvider as its members injector, plus the session and
    // feature-toggle providers.
    this.enterCurrentPinPresenterProvider = ScopedProvider.create(ConfirmResetPresenter_Factory.create(
        settingsPresenterProvider, 
        sessionProvider, 
        featureTogglesProvider));
    
    this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public AccessibilityManager get() {
        AccessibilityManager accessibilityManager = component.getAccessibilityManager();
        if (accessibilityManager == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return accessibilityManager;
      }
    };
    
    this.preferencesProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public AccessibilityAnnouncer get() {
        AccessibilityAnnouncer accessibilityAnnouncer = component.getAccessibilityAnnouncer();
        if (accessibilityAnnouncer == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return accessibilityAnnouncer;
      }
    };
    
    this.navigatorProvider = new Factory<AndroidResources>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public AndroidResources get() {
        AndroidResources androidResources = component.getAndroidResources();
        if (androidResources == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return androidResources;
      }
    };
    
    this.analyticsProvider = new Factory<KeyboardHelper>() {
      private final AppComponent component = builder.connectApplicationComponent;
      
      @Override
      public KeyboardHelper get() {
        KeyboardHelper keyboardHelper = component.getKeyboardHelper();
        if (keyboardHelper == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return keyboardHelper;
      }
    };
    
    // noOp() takes the place where the later injectors pass the injector they build on, so nothing
    // runs before BaseActivity's own fields. PageTrackerProvider.instance() is passed as it is.
    this.baseActivityInjectorProvider = BaseActivityMembersInjector
        .create(MembersInjectors.noOp()
            , this.applicationComponentProvider, this.enterCurrentPinPresenterProvider, this.accessibilityManagerProvider, this.preferencesProvider, this.navigatorProvider, this.analyticsProvider, PageTrackerProvider.instance());
    // create reads the field values at this point, so every injector and provider passed here and
    // above must already be assigned.
    this.viewInjectorProvider = BaseSessionActivityMembersInjector.create(baseActivityInjectorProvider, this.sessionProvider);
    
    // delegatingTo adds nothing, so injecting an EnterCurrentPinActivity runs exactly the
    // BaseSessionActivity injector built above.
    this.helpViewInjectorProvider = MembersInjectors.delegatingTo(viewInjectorProvider);
    this.enterCurrentPinActivityInjector = MembersInjectors.delegatingTo(helpViewInjectorProvider);
  }

  @Override
  public void inject(EnterCurrentPinActivity enterCurrentPinActivity) {
    // Runs the injector chain built in initialize. The presenter comes through the scoped
    // provider, so a second activity injected by this same component gets the same
    // ConfirmResetPresenter.
    enterCurrentPinActivityInjector.injectMembers(enterCurrentPinActivity);
  }
  /**
   * Setters reject null at once with NullPointerException, while build() rejects an input that was
   * never set with IllegalStateException.
   */
  public static final class Builder {
    
    private EnterCurrentPinModule enterCurrentPinModule;
    
    private AppComponent connectApplicationComponent;
    private Builder() {
    }
    
    /**
     * Checks both inputs before constructing, so the component's initialize can read them without
     * null checks. For example, calling only enterCurrentPinModule(m) and then build() throws
     * IllegalStateException about connectApplicationComponent.
     */
    public EnterCurrentPinComponent build() {
      if (enterCurrentPinModule == null) {
        throw new IllegalStateException("enterCurrentPinModule must be set");
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerEnterCurrentPinComponent(this);
    }
    
    /**
     * A second call replaces the stored module. Components already built keep the module they
     * read.
     */
    public Builder enterCurrentPinModule(EnterCurrentPinModule enterCurrentPinModule) {
      if (enterCurrentPinModule == null) {
        throw new NullPointerException("enterCurrentPinModule");
      }
      this.enterCurrentPinModule = enterCurrentPinModule;
      return this;
    }
    
    /**
     * Stores the AppComponent that every anonymous Factory in the component reads from. A second
     * call replaces it, but a component already built keeps the reference its factories copied.
     */
    public Builder initialize(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
