/*
 * Dagger component for the transaction filter host screen. initialize turns getters of the app
 * component into providers, builds the activity's member injectors from them, and builds the model
 * and presenter providers from the host module; inject and getPresenter then use these. The
 * Builder insists on an app component and supplies a default host module. No provider caches its
 * result, so each request asks its source again.
 */
package au.com.norrafen.connect.transactionfilter.host.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.transactionfilter.host.TransactionFilterHostContract;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostActivity;
import au.com.norrafen.connect.transactionfilter.host.impl.TransactionFilterHostModelFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerTransactionFilterHostComponent implements TransactionFilterHostComponent {
  /**
   * Gives a new presenter on each get, wrapped around a model taken from modelProvider.
   */
  private Provider<TransactionFilterHostContract.Presenter> presenterProvider;

  /**
   * Supplies AndroidResources from the app component.
   */
  private Provider<AndroidResources> settingsProvider;

  /**
   * Supplies KeyboardHelper from the app component.
   */
  private Provider<KeyboardHelper> policyProvider;

  private MembersInjector<BaseActivity> baseActivityInjector;

  private Provider<MemoryTrimState> applicationProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<AccessibilityAnnouncer> utilProvider;

  private Provider<Executor> executorProvider;

  private MembersInjector<MvpActivity<TransactionFilterHostContract.Presenter, TransactionFilterHostContract.Model2, TransactionFilterHostComponent>> presenterInjector;

  private Provider<ObjectRegistryContract> sessionProvider;

  private MembersInjector<IdleTimeoutActivity<TransactionFilterHostContract.Presenter, TransactionFilterHostContract.Model2, TransactionFilterHostComponent>> presenterMembersInjector;

  private MembersInjector<TransactionFilterHostActivity> activityInjector;

  private Provider<TransactionFilterHostContract.Model2> modelProvider;

  private DaggerTransactionFilterHostComponent(final Builder builder) {
    // The assert only runs with assertions enabled; builder() and build() never pass null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must already be assigned when it is passed to the injector or
   * factory that uses it, or that consumer would hold null.
   */
  private void initialize(final Builder builder) {

    this.applicationProvider = new Factory<MemoryTrimState>() {
      // Each factory reads builder.applicationComponent once, when initialize runs. It then calls
      // the app component getter again on every get and throws NullPointerException if that getter
      // returns null.
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public MemoryTrimState get() {
        return memoryTrimState();
      }

      public MemoryTrimState memoryTrimState() {
        MemoryTrimState reference = appComponent.getMemoryTrimState();
        if (reference == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
      }

    };

    this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public AccessibilityManager get() {
        return accessibilityManager();
      }

      public AccessibilityManager accessibilityManager() {
        AccessibilityManager reference = appComponent.getAccessibilityManager();
        if (reference == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
      }

    };

    this.utilProvider = new Factory<AccessibilityAnnouncer>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public AccessibilityAnnouncer get() {
        return accessibilityAnnouncer();
      }

      public AccessibilityAnnouncer accessibilityAnnouncer() {
        AccessibilityAnnouncer reference = appComponent.getAccessibilityAnnouncer();
        if (reference == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
      }

    };

    this.settingsProvider = new Factory<AndroidResources>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public AndroidResources get() {
        return androidResources();
      }

      public AndroidResources androidResources() {
        AndroidResources reference = appComponent.getAndroidResources();
        if (reference == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
      }

    };

    this.policyProvider = new Factory<KeyboardHelper>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public KeyboardHelper get() {
        return keyboardHelper();
      }

      public KeyboardHelper keyboardHelper() {
        KeyboardHelper reference = appComponent.getKeyboardHelper();
        if (reference == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
      }

    };

    // The base activity injector takes the memory-trim, accessibility manager, announcer,
    // resources and keyboard providers in this order, plus the shared page tracker provider. The
    // step for AppCompatActivity injects nothing.
    this.baseActivityInjector =
        BaseActivityMembersInjector.create(
            MembersInjectors.<androidx.appcompat.app.AppCompatActivity>noOp(),
            this.applicationProvider,
            this.accessibilityManagerProvider,
            this.utilProvider,
            this.settingsProvider,
            this.policyProvider,
            PageTrackerProvider.instance());

    this.sessionProvider = new Factory<ObjectRegistryContract>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public ObjectRegistryContract get() {
        return objectRegistry();
      }

      public ObjectRegistryContract objectRegistry() {
        ObjectRegistryContract reference = appComponent.getObjectRegistry();
        if (reference == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
      }

    };

    this.executorProvider = new Factory<Executor>() {
      private final AppComponent appComponent = builder.applicationComponent;

      @Override
      public Executor get() {
        return executor();
      }

      public Executor executor() {
        Executor reference = appComponent.getExecutor();
        if (reference == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return reference;
      }

    };

    // The MvpActivity injector adds the object registry, executor and announcer providers on top
    // of the base injector.
    this.presenterInjector =
        MvpActivity_MembersInjector.create(
            this.baseActivityInjector, this.sessionProvider, this.executorProvider, utilProvider);

    // IdleTimeoutActivity and the host activity get no injector of their own here, so both
    // delegate to the MvpActivity injector. The raw cast below lets the generic types line up.
    this.presenterMembersInjector =
        MembersInjectors.<IdleTimeoutActivity<TransactionFilterHostContract.Presenter, TransactionFilterHostContract.Model2, TransactionFilterHostComponent>>delegatingTo(
            presenterInjector);

    this.activityInjector =
        MembersInjectors.<TransactionFilterHostActivity>delegatingTo((MembersInjector) presenterMembersInjector);

    // The model comes from the host module, which is handed an instance from
    // TransactionFilterHostModelFactory's provider.
    this.modelProvider =
        ModelFactory.create(
            builder.hostModule, TransactionFilterHostModelFactory.provideFactory());

    // Each getPresenter call goes through PresenterFactory and then modelProvider, so every call
    // builds a new presenter around a model obtained for that call.
    this.presenterProvider = PresenterFactory.create(builder.hostModule, modelProvider);
  }

  @Override
  public void inject(TransactionFilterHostActivity activity) {
    // Fills the activity's inherited members through the delegating chain built in initialize.
    activityInjector.injectMembers(activity);
  }

  @Override
  public TransactionFilterHostContract.Presenter getPresenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private TransactionFilterHostModule hostModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public TransactionFilterHostComponent build() {
      // A missing host module is replaced by a default one.
      if (hostModule == null) {
        this.hostModule = new TransactionFilterHostModule();
      }
      if (applicationComponent == null) {
        // The app component is required because every app-level provider reads from it.
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerTransactionFilterHostComponent(this);
    }

    public Builder hostModule(TransactionFilterHostModule hostModule) {
      // Null arguments are rejected at once rather than left for build to default.
      if (hostModule == null) {
        throw new NullPointerException("transactionFilterHostModule");
      }
      this.hostModule = hostModule;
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
