/*
 * Builds the object graph for the country-selection screen from a SelectCountryModule and an
 * AppComponent. The presenter chain nests factories. CountryListPresenterImpl is built from an
 * executor service, an error-event publisher and a Context, and is handed to the module as the
 * SelectCountryView. That view goes back to the module to make the presenter. A separate members
 * injector fills a SelectCountryActivity through the BaseActivity and MvpActivity injectors, with
 * every dependency read through an AppComponent getter. Both are wired once by the private
 * constructor, and objects are only fetched when getPresenter or inject is called.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.phone.country.di;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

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
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.SelectCountryContract;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl.CountryListPresenterImpl;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl.CountryListPresenterImpl_Factory;
import au.com.norrafen.connect.payments.create.domestic.payee.phone.country.impl.SelectCountryActivity;
import javax.inject.Provider;

/**
 * Instances come only from Builder.build, which makes sure a module and an application component
 * are present before initialize runs.
 */
@SuppressWarnings("WeakerAccess")
public final class DaggerSelectCountryComponent implements SelectCountryComponent {
  /**
   * No caching wrapper surrounds this chain, so each get walks every nested factory again.
   */
  private Provider<SelectCountryContract.SelectCountryPresenter> presenterProvider;

  /**
   * Built once in initialize and reused by every inject call.
   */
  private MembersInjector<SelectCountryActivity> activityMembersInjector;

  private DaggerSelectCountryComponent(Builder builder) {
    // This is only checked when assertions are enabled, and build always passes its own builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Reading from the inside out, CountryListPresenterImpl_Factory makes the implementation,
    // ViewProviderFactory turns it into the view, and PresenterProviderFactory turns the view into
    // the presenter. The noOp members injector means this component injects no fields into
    // CountryListPresenterImpl after it is constructed.
    this.presenterProvider =
        PresenterProviderFactory.create(
            builder.selectCountryModuleField, ViewProviderFactory.create(
              builder.selectCountryModuleField,
              CountryListPresenterImpl_Factory
                .create(
                    MembersInjectors.<CountryListPresenterImpl>noOp(),
                    new Factory<ExecutorService>() {
                      // Each adapter copies the builder's AppComponent reference when it is
                      // created, so setting a different component on the Builder later does not
                      // change what this component reads.
                      private final AppComponent applicationComponent =
                          builder.applicationComponentField;

                      @Override
                      public ExecutorService get() {
                        ExecutorService provided =
                            applicationComponent.getExecutorService();
                        // The getter runs on each get and not at build time, so a null from
                        // AppComponent only shows up as this exception when a presenter is
                        // requested.
                        if (provided == null) {
                          throw new NullPointerException(
                              "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                      }
                    },
                    ErrorEventPublisherFactory
                        .create(
                            new Factory<com.squareup.otto.Bus>() {
                              // Supplies the Bus input of ErrorEventPublisherFactory, and the
                              // Executor adapter below supplies its second input.
                              private final AppComponent applicationComponent =
                                  builder.applicationComponentField;

                              @Override
                              public com.squareup.otto.Bus get() {
                                com.squareup.otto.Bus provided = applicationComponent.getBus();
                                if (provided == null) {
                                  throw new NullPointerException(
                                      "Cannot return null from a non-@Nullable component method");
                                }
                                return provided;
                              }
                            },
                            new Factory<Executor>() {
                              private final AppComponent applicationComponent =
                                  builder.applicationComponentField;

                              @Override
                              public Executor get() {
                                Executor provided = applicationComponent.getExecutor();
                                if (provided == null) {
                                  throw new NullPointerException(
                                      "Cannot return null from a non-@Nullable component method");
                                }
                                return provided;
                              }
                            }),
                    new Factory<Context>() {
                      private final AppComponent applicationComponent =
                          builder.applicationComponentField;

                      @Override
                      public Context get() {
                        // The Context comes from the application component, not from the activity
                        // being injected.
                        Context provided = applicationComponent.getContext();
                        if (provided == null) {
                          throw new NullPointerException(
                              "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                      }
                    })));

    // The MVP activity injector is widened step by step down to the concrete activity type.
    this.activityMembersInjector =
        MembersInjectors.delegatingTo(
          MembersInjectors.<IdleTimeoutActivity<
                  SelectCountryContract.SelectCountryPresenter,
                  SelectCountryContract.SelectCountryView,
                  SelectCountryComponent>>delegatingTo(
            MvpActivity_MembersInjector
              .create(
                  BaseActivityMembersInjector
                      .create(
                          MembersInjectors.<androidx.appcompat.app.AppCompatActivity>noOp(),
                          new Factory<MemoryTrimState>() {
                            // This is the first AppComponent-backed input to
                            // BaseActivityMembersInjector, whose AppCompatActivity level is a noOp
                            // injector, so nothing is injected at that level.
                            private final AppComponent applicationComponent =
                                builder.applicationComponentField;

                            @Override
                            public MemoryTrimState get() {
                              MemoryTrimState provided = applicationComponent.getMemoryTrimState();
                              if (provided == null) {
                                throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                              }
                              return provided;
                            }
                          },
                          new Factory<AccessibilityManager>() {
                            private final AppComponent applicationComponent =
                                builder.applicationComponentField;

                            @Override
                            public AccessibilityManager get() {
                              // The AccessibilityManager is read from AppComponent like the other
                              // inputs, so a null there fails inject with the same
                              // NullPointerException.
                              AccessibilityManager provided =
                                  applicationComponent.getAccessibilityManager();
                              if (provided == null) {
                                throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                              }
                              return provided;
                            }
                          },
                          new Factory<AccessibilityAnnouncer>() {
                            private final AppComponent applicationComponent =
                                builder.applicationComponentField;

                            @Override
                            public AccessibilityAnnouncer get() {
                              AccessibilityAnnouncer provided =
                                  applicationComponent.getAccessibilityAnnouncer();
                              if (provided == null) {
                                throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                              }
                              return provided;
                            }
                          },
                          new Factory<AndroidResources>() {
                            private final AppComponent applicationComponent =
                                builder.applicationComponentField;

                            @Override
                            public AndroidResources get() {
                              AndroidResources provided =
                                  applicationComponent.getAndroidResources();
                              if (provided == null) {
                                throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                              }
                              return provided;
                            }
                          },
                          new Factory<KeyboardHelper>() {
                            private final AppComponent applicationComponent =
                                builder.applicationComponentField;

                            @Override
                            public KeyboardHelper get() {
                              KeyboardHelper provided =
                                  applicationComponent.getKeyboardHelper();
                              if (provided == null) {
                                throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                              }
                              return provided;
                            }
                          },
                          PageTrackerProvider.instance()),
                  new Factory<ObjectRegistryContract>() {
                    // From here the ObjectRegistry, Executor and AccessibilityAnnouncer adapters
                    // feed MvpActivity_MembersInjector. They sit outside the BaseActivity
                    // injector, which was given PageTrackerProvider.instance() as its last input.
                    private final AppComponent applicationComponent =
                        builder.applicationComponentField;

                    @Override
                    public ObjectRegistryContract get() {
                      ObjectRegistryContract provided = applicationComponent.getObjectRegistry();
                      if (provided == null) {
                        throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                      }
                      return provided;
                    }
                  },
                  new Factory<Executor>() {
                    private final AppComponent applicationComponent =
                        builder.applicationComponentField;

                    @Override
                    public Executor get() {
                      // This calls the same getExecutor getter as the adapter that feeds
                      // ErrorEventPublisherFactory, but it is a separate Factory object serving
                      // the activity injector.
                      Executor provided = applicationComponent.getExecutor();
                      if (provided == null) {
                        throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                      }
                      return provided;
                    }
                  },
                  new Factory<AccessibilityAnnouncer>() {
                    // This second announcer factory reads the same getAccessibilityAnnouncer getter as the
                    // BaseActivity one. Both levels receive whatever that getter returns on each
                    // call.
                    private final AppComponent applicationComponent =
                        builder.applicationComponentField;

                    @Override
                    public AccessibilityAnnouncer get() {
                      AccessibilityAnnouncer provided = applicationComponent.getAccessibilityAnnouncer();
                      if (provided == null) {
                        throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                      }
                      return provided;
                    }
                  })));
  }

  @Override
  public SelectCountryContract.SelectCountryPresenter getPresenter() {
    // Each call runs the whole chain, so providePresenter receives a view from a fresh
    // ViewProviderFactory.get call and builds a new CountryScreenPresenter around it.
    return presenterProvider.get();
  }

  @Override
  public void inject(SelectCountryActivity activity) {
    // This can throw NullPointerException from the adapters above when any AppComponent getter
    // used by the activity injector returns null.
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs, and only the application component is mandatory.
   */
  public static final class Builder {
    private SelectCountryModule selectCountryModuleField;

    private AppComponent applicationComponentField;

    private Builder() {}

    public SelectCountryComponent build() {
      // A missing module is replaced by a new default SelectCountryModule, so build succeeds with
      // only the application component set.
      if (selectCountryModuleField == null) {
        this.selectCountryModuleField = new SelectCountryModule();
      }
      if (applicationComponentField == null) {
        // Without an AppComponent no adapter could supply anything, so build fails at once instead
        // of at first use.
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerSelectCountryComponent(this);
    }

    public Builder selectCountryModule(SelectCountryModule selectCountryModule) {
      // Null is rejected here, so the default in build only applies when this setter is never
      // called.
      if (selectCountryModule == null) {
        throw new NullPointerException("selectCountryModule");
      }
      this.selectCountryModuleField = selectCountryModule;
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      // Null is rejected here. Never calling this setter fails later, in build, with
      // IllegalStateException.
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponentField = applicationComponent;
      return this;
    }
  }
}
