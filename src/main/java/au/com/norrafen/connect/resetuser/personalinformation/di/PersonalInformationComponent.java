/*
 * Wires the personal-information reset step by hand in the shape of a Dagger component. Each
 * application-wide dependency is read through its own Factory from the AppComponent held by the
 * Builder. These feed one chain from a PersonalInformationPresenter instance, used as the model,
 * to the presenter made by PersonalInformationModule, and another from the base activity members
 * injector up to the one for PersonalInformationActivity. Nothing is cached, so every get on a
 * provider goes back to the AppComponent or the module. Callers go through builder(), must set an
 * AppComponent, and then use getPresenter and inject on the returned PersonalInformationInjector.
 */
package au.com.norrafen.connect.resetuser.personalinformation.di;

import android.view.accessibility.AccessibilityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationActivity;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationActivityMembersInjector;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationPresenter;
import au.com.norrafen.connect.resetuser.personalinformation.impl.PersonalInformationPresenter_Factory;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.securitysdk.PinMangler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PersonalInformationComponent implements PersonalInformationInjector {
  private Provider<ExecutorService> executorServiceProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<Executor> executorProvider;

  private Provider<ErrorEventPublisher> errorEventPublisherProvider;

  private Provider<IdpAuthService> idpAuthServiceProvider;

  private Provider<CrashReporter> crashReporterProvider;

  /**
   * Supplies PersonalInformationPresenter instances; modelProvider passes each one on unchanged as
   * the PersonalInformationModel.
   */
  private Provider<PersonalInformationPresenter> interactorProvider;

  private Provider<PersonalInformationContract.PersonalInformationModel> modelProvider;

  /**
   * Supplies the PersonalInformationInteractor that PersonalInformationModule builds around a
   * model, typed as the contract's presenter.
   */
  private Provider<PersonalInformationContract.PersonalInformationPresenter> presenterProvider;

  private Provider<MemoryTrimState> memoryTrimStateProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  private Provider<AndroidResources> androidResourcesProvider;

  private Provider<KeyboardHelper> keyboardHelperProvider;

  private MembersInjector<BaseActivity> baseActivityInjector;

  private Provider<ObjectRegistryContract> objectRegistryProvider;

  /**
   * Typed for MvpActivity with this step's presenter, model and injector types, and built from
   * baseActivityInjector.
   */
  private MembersInjector<MvpActivity<PersonalInformationContract.PersonalInformationPresenter, PersonalInformationContract.PersonalInformationModel, PersonalInformationInjector>>
      mvpActivityInjector;

  private Provider<PinMangler> pinManglerProvider;

  private MembersInjector<PersonalInformationActivity> activityInjector;

  private PersonalInformationComponent(Builder builder) {
    // The constructor is private and only Builder.build calls it, passing itself; the assert runs
    // only with assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters, because each provider is read from its field when a later one is
   * built, and one used before its own line has run would be captured as null. For example,
   * errorEventPublisherProvider needs busProvider and executorProvider. Likewise, activityInjector
   * needs mvpActivityInjector, which needs baseActivityInjector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.executorServiceProvider =
        new Factory<ExecutorService>() {
          // Copied into the anonymous factory when initialize runs, so a later change to the
          // Builder's appComponent does not reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ExecutorService get() {
            ExecutorService executorService = appComponent.getExecutorService();
            // The null check happens on each get, not at build time, so an AppComponent that
            // returns null fails only when this dependency is requested. The same check repeats in
            // every AppComponent-backed factory below.
            if (executorService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return executorService;
          }
        };
    this.busProvider =
        new Factory<com.squareup.otto.Bus>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public com.squareup.otto.Bus get() {
            com.squareup.otto.Bus bus = appComponent.getBus();
            if (bus == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return bus;
          }
        };
    this.executorProvider =
        new Factory<Executor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Executor get() {
            Executor executor = appComponent.getExecutor();
            if (executor == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return executor;
          }
        };
    // Must come after busProvider and executorProvider, which it receives as arguments.
    this.errorEventPublisherProvider =
        ErrorEventPublisherFactory.create(this.busProvider, this.executorProvider);
    this.idpAuthServiceProvider =
        new Factory<IdpAuthService>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IdpAuthService get() {
            IdpAuthService idpAuthService = appComponent.getIdpAuthService();
            if (idpAuthService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return idpAuthService;
          }
        };
    this.crashReporterProvider =
        new Factory<CrashReporter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CrashReporter get() {
            CrashReporter crashReporter = appComponent.getCrashReporter();
            if (crashReporter == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return crashReporter;
          }
        };
    // MembersInjectors.noOp() leaves the created PersonalInformationPresenter with no field
    // injection.
    this.interactorProvider =
        PersonalInformationPresenter_Factory.create(
            MembersInjectors.<PersonalInformationPresenter>noOp(),
            executorServiceProvider,
            errorEventPublisherProvider,
            idpAuthServiceProvider,
            crashReporterProvider);
    // The module turns each PersonalInformationPresenter from interactorProvider into the model by
    // returning it as is.
    this.modelProvider =
        PersonalInformationModelFactory.create(builder.module, interactorProvider);
    // Each model from modelProvider is wrapped by the module in a new
    // PersonalInformationInteractor, which becomes the presenter.
    this.presenterProvider =
        PersonalInformationPresenterFactory.create(builder.module, modelProvider);
    this.memoryTrimStateProvider =
        new Factory<MemoryTrimState>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState memoryTrimState = appComponent.getMemoryTrimState();
            if (memoryTrimState == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return memoryTrimState;
          }
        };
    this.accessibilityManagerProvider =
        new Factory<AccessibilityManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager manager = appComponent.getAccessibilityManager();
            if (manager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return manager;
          }
        };
    this.accessibilityAnnouncerProvider =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
            if (announcer == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return announcer;
          }
        };
    this.androidResourcesProvider =
        new Factory<AndroidResources>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AndroidResources get() {
            AndroidResources resources = appComponent.getAndroidResources();
            if (resources == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return resources;
          }
        };
    this.keyboardHelperProvider =
        new Factory<KeyboardHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper keyboardHelper = appComponent.getKeyboardHelper();
            if (keyboardHelper == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return keyboardHelper;
          }
        };
    // Innermost of the three activity injectors; mvpActivityInjector and then activityInjector are
    // each built from the one before.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.noOp(),
            memoryTrimStateProvider,
            accessibilityManagerProvider,
            accessibilityAnnouncerProvider,
            androidResourcesProvider,
            keyboardHelperProvider,
            PageTrackerProvider.instance());
    this.objectRegistryProvider =
        new Factory<ObjectRegistryContract>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ObjectRegistryContract get() {
            ObjectRegistryContract registry = appComponent.getObjectRegistry();
            if (registry == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return registry;
          }
        };
    // Reuses executorProvider, so this injector and the error publisher both get their Executor
    // from appComponent.getExecutor().
    this.mvpActivityInjector =
        MvpActivity_MembersInjector.create(baseActivityInjector, objectRegistryProvider, executorProvider, accessibilityAnnouncerProvider);
    this.pinManglerProvider =
        new Factory<PinMangler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PinMangler get() {
            PinMangler mangler = appComponent.getPinMangler();
            if (mangler == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return mangler;
          }
        };
    // Last in the chain and the one inject uses; it is built on mvpActivityInjector and also
    // receives the PinMangler provider.
    this.activityInjector =
        PersonalInformationActivityMembersInjector.create(mvpActivityInjector, pinManglerProvider);
  }

  @Override
  public PersonalInformationContract.PersonalInformationPresenter getPresenter() {
    // Nothing is scoped, so every call runs the whole chain. It returns a new
    // PersonalInformationInteractor around whatever model interactorProvider returns for that
    // call.
    return presenterProvider.get();
  }

  @Override
  public void inject(PersonalInformationActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PersonalInformationModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Returns the component typed as PersonalInformationInjector, so callers see only getPresenter
     * and inject.
     */
    public PersonalInformationInjector build() {
      if (module == null) {
        // A missing module is replaced by a default one; PersonalInformationModule has no fields
        // to configure.
        this.module = new PersonalInformationModule();
      }
      if (appComponent == null) {
        // There is no default AppComponent, and most providers read from it, so build fails here
        // instead of at first use.
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new PersonalInformationComponent(this);
    }

    public Builder module(PersonalInformationModule module) {
      // Setters reject null at once with a NullPointerException naming the missing part; build
      // only falls back to a default module when none was ever set.
      if (module == null) {
        throw new NullPointerException("personalInformationModule");
      }
      this.module = module;
      return this;
    }

    public Builder appComponent(AppComponent app) {
      if (app == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.appComponent = app;
      return this;
    }
  }
}
