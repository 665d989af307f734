/*
 * Builds the object graph for the payment recurrence screen from Dagger provider and
 * members-injector types. initialize wires every provider once, in dependency order, from the
 * AppComponent held by the Builder and from SelectRecurrenceModule. Most app-wide objects come
 * from AppComponent through small anonymous factories that ask it again on every get and reject
 * null. The model and presenter providers chain RecurrenceModelImpl_Factory, ModelFactory and
 * PresenterFactory. Callers reach the graph through builder, presenter() and injectMembers, and an
 * AppComponent must be set before build.
 */
package au.com.norrafen.connect.payments.create.common.selectrecurrence.di;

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
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.SelectRecurrenceContract;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.SelectPaymentRecurrenceActivity;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.RecurrenceModelImpl;
import au.com.norrafen.connect.payments.create.common.selectrecurrence.impl.RecurrenceModelImpl_Factory;

import com.squareup.otto.Bus;

import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DaggerSelectRecurrenceComponent implements SelectRecurrenceComponent {
  private Provider<ExecutorService> executorService;

  /**
   * Supplies the otto Bus from AppComponent.getBus; despite its name, it is only passed to
   * ErrorEventPublisherFactory.
   */
  private Provider<com.squareup.otto.Bus> tracker;

  private Provider<Executor> executor;

  private Provider<ErrorEventPublisher> dispatcher;

  /**
   * Provides RecurrenceModelImpl instances, which ModelFactory exposes as Model2.
   */
  private Provider<RecurrenceModelImpl> interactor;

  private Provider<SelectRecurrenceContract.Model2> model;

  private Provider<SelectRecurrenceContract.Presenter> presenter;

  /**
   * Supplies the object registry from AppComponent for the MvpActivity injector.
   */
  private Provider<ObjectRegistryContract> session;

  /**
   * Supplies the AccessibilityAnnouncer and is shared by both the BaseActivity and the MvpActivity
   * injectors.
   */
  private Provider<AccessibilityAnnouncer> utils;

  private Provider<AndroidResources> appConfig;

  /**
   * Supplies KeyboardHelper from AppComponent, for the BaseActivity injector.
   */
  private Provider<KeyboardHelper> analytics;

  /**
   * Supplies MemoryTrimState from AppComponent, for the BaseActivity injector.
   */
  private Provider<MemoryTrimState> application;

  private Provider<AccessibilityManager> accessibilityManager;

  private MembersInjector<MvpActivity<SelectRecurrenceContract.Presenter, SelectRecurrenceContract.Model2, SelectRecurrenceComponent>> mvpActivityInjector;

  private MembersInjector<BaseActivity> baseActivityInjector;

  private MembersInjector<IdleTimeoutActivity<SelectRecurrenceContract.Presenter, SelectRecurrenceContract.Model2, SelectRecurrenceComponent>> idleTimeoutActivityInjector;

  private MembersInjector<SelectPaymentRecurrenceActivity> activityInjector;

  private DaggerSelectRecurrenceComponent(Builder builder) {
    // Java asserts run only when assertions are enabled; build() always passes its own Builder
    // here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Covers the raw MembersInjector cast at the end of this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters: each create call receives a provider field's current value, so a field must
    // be assigned before any line that passes it on, or a null provider would be captured.
    this.executorService =
        new Factory<ExecutorService>() {
          // Read once, when this factory is constructed, so later changes to the builder do not
          // reach it; get() still asks AppComponent on each call rather than holding the result.
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public ExecutorService get() {
            ExecutorService provided = appComponent.getExecutorService();
            // A null from AppComponent surfaces as NullPointerException at the first get(), not
            // when build() runs.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.tracker =
        new Factory<com.squareup.otto.Bus>(){
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public com.squareup.otto.Bus get() {
            com.squareup.otto.Bus provided = appComponent.getBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;

          }
        };

    this.executor =
        new Factory<Executor>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public Executor get() {
            Executor provided = appComponent.getExecutor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Built from the bus and executor providers, so both must already be assigned above.
    this.dispatcher =
        ErrorEventPublisherFactory.create(tracker, executor);

    // The no-op injector means RecurrenceModelImpl gets no field injection; it receives only the
    // executor service and error publisher providers.
    this.interactor =
        RecurrenceModelImpl_Factory.create(MembersInjectors.<RecurrenceModelImpl>noOp(), executorService, dispatcher);

    // No provider here caches, so each presenter() call goes back through the model factory and
    // builds a new RecurrencePresenterImpl.
    this.model = ModelFactory.create(builder.module, interactor);

    this.presenter =
        PresenterFactory.create(builder.module, model);

    this.application =
        new Factory<MemoryTrimState>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public MemoryTrimState get() {
            MemoryTrimState provided = appComponent.getMemoryTrimState();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.accessibilityManager =
        new Factory<AccessibilityManager>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public AccessibilityManager get() {
            AccessibilityManager provided = appComponent.getAccessibilityManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.utils =
        new Factory<AccessibilityAnnouncer>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public AccessibilityAnnouncer get() {
            AccessibilityAnnouncer provided = appComponent.getAccessibilityAnnouncer();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.appConfig =
        new Factory<AndroidResources>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public AndroidResources get() {
            AndroidResources provided = appComponent.getAndroidResources();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.analytics =
        new Factory<KeyboardHelper>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public KeyboardHelper get() {
            KeyboardHelper provided = appComponent.getKeyboardHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Supplies BaseActivity's dependencies: five providers come from AppComponent, and the page
    // tracker provider comes from PageTrackerProvider.instance() instead. The AppCompatActivity
    // level injects nothing.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.<androidx.appcompat.app.AppCompatActivity>noOp(),
            application,
            accessibilityManager,
            utils,
            appConfig,
            analytics,
            PageTrackerProvider.instance());

    this.session =
        new Factory<ObjectRegistryContract>() {
          private final AppComponent appComponent = builder.applicationComponent;

          @Override
          public ObjectRegistryContract get() {
            ObjectRegistryContract provided = appComponent.getObjectRegistry();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Layered on baseActivityInjector. It is given no presenter provider.
    this.mvpActivityInjector =
        MvpActivity_MembersInjector.create(
            baseActivityInjector, session, executor, utils);

    // IdleTimeoutActivity adds no injection of its own and reuses the MvpActivity injector.
    this.idleTimeoutActivityInjector =
        MembersInjectors.delegatingTo(mvpActivityInjector);

    // The raw cast is needed because the two injectors' generic types differ;
    // SelectPaymentRecurrenceActivity gets nothing beyond the inherited chain.
    this.activityInjector =
        MembersInjectors.delegatingTo((MembersInjector) idleTimeoutActivityInjector);
  }

  @Override
  public SelectRecurrenceContract.Presenter presenter() {
    // Callers that need one presenter for the whole screen must keep the returned instance.
    return presenter.get();
  }

  @Override
  public void injectMembers(SelectPaymentRecurrenceActivity activity) {
    // Goes through idleTimeoutActivityInjector to the MvpActivity injector, which is layered on
    // the BaseActivity injector.
    activityInjector.injectMembers(activity);
  }

  /**
   * Collects the module and the AppComponent; build() works with only the AppComponent set.
   */
  public static final class Builder {
    private SelectRecurrenceModule module;
    private AppComponent applicationComponent;

    private Builder() {
    }

    public SelectRecurrenceComponent build() {
      // The default module has no fields, so omitting it is the same as passing a fresh one.
      if (module == null) {
        this.module = new SelectRecurrenceModule();
      }
      if (applicationComponent == null) {
        // There is no fallback for AppComponent, because every anonymous factory in initialize
        // reads from it.
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerSelectRecurrenceComponent(this);
    }

    public Builder module(SelectRecurrenceModule module) {
      // Passing null throws here rather than falling back to the default module.
      if (module == null) {
        throw new NullPointerException("selectPaymentRecurrenceModule");
      }
      this.module = module;
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }

  }
}
