/*
 * Wires the objects of the payments authorisation feature from an application-level component and
 * a feature module. The builder must receive the application component; the module defaults to a
 * new instance. initialize builds one chain of providers per component. Application dependencies
 * are wrapped in anonymous factories and combined into an error publisher and the interactor. The
 * module passes the interactor through as the presenter, which then goes with the detail loader
 * and history presenter into the screen. A second chain of members injectors fills fields on the
 * activity, and getScreen and inject are the only ways in.
 */
package au.com.norrafen.connect.paymentsauthorisation.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenter;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenterFactory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentHistoryPresenterMembersInjector;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader_Factory;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader_MembersInjector;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationPresenter;
import au.com.norrafen.connect.paymentsauthorisation.PaymentsAuthorisationContract.PaymentsAuthorisationScreen;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationActivity;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationActivityMembersInjector;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationInteractor;
import au.com.norrafen.connect.paymentsauthorisation.impl.PaymentsAuthorisationInteractorFactory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.analytics.StatementTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerPaymentsAuthorisationComponent implements PaymentsAuthorisationComponent {
    private Provider<com.squareup.otto.Bus> busProvider;
    private Provider<Executor> executorProvider;
    /**
     * Holds the ErrorEventPublisher provider built from the bus and executor providers, not a
     * scheduler.
     */
    private Provider<ErrorEventPublisher> schedulerProvider;
    private Provider<ResourceProvider> utilsProvider;
    private Provider<StatementTracker> configProvider;
    /**
     * Supplies the interactor; authorisationPresenterProvider hands out the same object typed as
     * the presenter interface.
     */
    private Provider<PaymentsAuthorisationInteractor> presenterProvider;
    private Provider<PaymentsAuthorisationPresenter> authorisationPresenterProvider;
    private Provider<PaymentsService> paymentsServiceProvider;
    /**
     * Members injector built from the payments service, executor service and error publisher
     * providers; paymentPresenterProvider uses it to produce loaders.
     */
    private MembersInjector<PaymentInformationLoader> paymentPresenterFactory;
    private Provider<PaymentInformationLoader> paymentPresenterProvider;
    private MembersInjector<PaymentHistoryPresenter> paymentModelFactory;
    private Provider<PaymentHistoryPresenter> paymentModelProvider;
    /**
     * End of the screen chain, read by getScreen.
     */
    private Provider<PaymentsAuthorisationScreen> screenProvider;

    /**
     * Only Builder.build calls this, after it has checked the application component; the assert is
     * checked only when assertions are enabled.
     */
    private DaggerPaymentsAuthorisationComponent(Builder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create call receives the current value of a field, so every
     * provider must be assigned before any later line that takes it as an argument, or that line
     * would capture null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Application-level dependencies are read from the component on every get().
        this.executorServiceProvider = new Factory<ExecutorService>() {
            // Copied from the builder once, so a later setApplicationComponent on the same builder
            // does not reach this factory.
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public ExecutorService get() {
                // A null from the application component fails here, on each get, with a
                // NullPointerException, rather than surfacing later inside the feature.
                return checkNotNull(applicationComponent.getExecutorService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.busProvider = new Factory<com.squareup.otto.Bus>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public com.squareup.otto.Bus get() {
                return checkNotNull(applicationComponent.getBus(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.executorProvider = new Factory<Executor>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public Executor get() {
                return checkNotNull(applicationComponent.getExecutor(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The error publisher needs the bus and the executor, so both providers are assigned just
        // above.
        this.schedulerProvider = ErrorEventPublisherFactory.create(this.busProvider, this.executorProvider);
        this.utilsProvider = new Factory<ResourceProvider>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public ResourceProvider get() {
                return checkNotNull(applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.configProvider = new Factory<StatementTracker>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public StatementTracker get() {
                return checkNotNull(applicationComponent.getStatementTracker(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The no-op members injector means nothing is field-injected into the interactor; its
        // inputs come only through the four providers passed here.
        this.presenterProvider = PaymentsAuthorisationInteractorFactory.create(MembersInjectors.noOp(), this.executorServiceProvider, this.schedulerProvider, this.utilsProvider, this.configProvider);
        // The module's providePresenter returns the interactor unchanged, typed as
        // PaymentsAuthorisationPresenter.
        this.authorisationPresenterProvider = PresenterFactory.create(builder.presenterModule, this.presenterProvider);
        this.paymentsServiceProvider = new Factory<PaymentsService>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public PaymentsService get() {
                return checkNotNull(applicationComponent.getPaymentsService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The payments service provider is assigned just above because both detail injectors below
        // need it.
        this.paymentPresenterFactory = PaymentInformationLoader_MembersInjector.create(paymentsServiceProvider, this.executorServiceProvider, this.schedulerProvider);
        this.paymentPresenterProvider = PaymentInformationLoader_Factory.create(this.paymentPresenterFactory);
        this.paymentModelFactory = PaymentHistoryPresenterMembersInjector.create(this.executorServiceProvider, paymentsServiceProvider, this.schedulerProvider);
        this.paymentModelProvider = PaymentHistoryPresenterFactory.create(this.paymentModelFactory);
        // Created last in this chain because it needs the presenter, the loader and the history
        // presenter providers to exist already.
        this.screenProvider = ScreenFactory.create(builder.presenterModule, this.authorisationPresenterProvider, this.paymentPresenterProvider, this.paymentModelProvider);
        this.applicationProvider = new Factory<MemoryTrimState>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public MemoryTrimState get() {
                return checkNotNull(applicationComponent.getMemoryTrimState(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public AccessibilityManager get() {
                return checkNotNull(applicationComponent.getAccessibilityManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.helperProvider = new Factory<AccessibilityAnnouncer>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public AccessibilityAnnouncer get() {
                return checkNotNull(applicationComponent.getAccessibilityAnnouncer(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.navigationProvider = new Factory<AndroidResources>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public AndroidResources get() {
                return checkNotNull(applicationComponent.getAndroidResources(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.sessionProvider = new Factory<KeyboardHelper>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public KeyboardHelper get() {
                return checkNotNull(applicationComponent.getKeyboardHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Starts the activity injection chain with five application providers and the shared
        // PageTrackerProvider instance; the no-op first argument adds no supertype step.
        this.baseActivityFactory = BaseActivityMembersInjector.create(MembersInjectors.noOp(), this.applicationProvider, this.accessibilityManagerProvider, this.helperProvider, this.navigationProvider, this.sessionProvider, PageTrackerProvider.instance());
        this.resourceProvider = new Factory<ObjectRegistryContract>() {
            private final AppComponent applicationComponent = builder.applicationComponent;

            @Override
            public ObjectRegistryContract get() {
                return checkNotNull(applicationComponent.getObjectRegistry(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Builds on the BaseActivity injector and adds the object registry, the executor and the
        // announcer.
        this.basePresenterFactory = MvpActivity_MembersInjector.create(this.baseActivityFactory, resourceProvider, this.executorProvider, this.helperProvider);
        // IdleTimeoutActivity adds nothing of its own, so its injector just delegates to the
        // MvpActivity one.
        this.baseViewPresenterFactory = MembersInjectors.delegatingTo(basePresenterFactory);
        // Outermost injector, used by inject; it adds the accessibility manager on top of the
        // chain.
        this.activityInjectorFactory = PaymentsAuthorisationActivityMembersInjector.create(this.baseViewPresenterFactory, accessibilityManagerProvider);
    }

    /**
     * Java sets these to null before the constructor runs, so declaring them after initialize does
     * not change anything; initialize assigns each of them.
     */
    private Provider<ExecutorService> executorServiceProvider;
    private MembersInjector<MvpActivity<PaymentsAuthorisationScreen, PaymentsAuthorisationPresenter, PaymentsAuthorisationComponent>> basePresenterFactory;
    private MembersInjector<IdleTimeoutActivity<PaymentsAuthorisationScreen, PaymentsAuthorisationPresenter, PaymentsAuthorisationComponent>> baseViewPresenterFactory;
    private Provider<MemoryTrimState> applicationProvider;
    private Provider<AccessibilityManager> accessibilityManagerProvider;
    private Provider<AccessibilityAnnouncer> helperProvider;
    private Provider<AndroidResources> navigationProvider;
    private Provider<KeyboardHelper> sessionProvider;
    private MembersInjector<BaseActivity> baseActivityFactory;
    private Provider<ObjectRegistryContract> resourceProvider;
    private MembersInjector<PaymentsAuthorisationActivity> activityInjectorFactory;

    @Override
    public PaymentsAuthorisationScreen getScreen() {
        return screenProvider.get();
    }

    @Override
    public void inject(PaymentsAuthorisationActivity activity) {
        activityInjectorFactory.injectMembers(activity);
    }

    /**
     * Returns the reference unchanged so it can be used inline; a null throws NullPointerException
     * carrying the given message.
     */
    private static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * Collects the two inputs of the component. The setters reject null at once, so a missing
     * value can only mean its setter was never called.
     */
    public static final class Builder {
        private AppComponent applicationComponent;
        private PaymentsAuthorisationModule presenterModule;

        private Builder() {}

        /**
         * Example: builder().build() throws IllegalStateException because the application
         * component has no default, while builder().setApplicationComponent(c).build() succeeds
         * with a fresh module.
         */
        public PaymentsAuthorisationComponent build() {
            if (presenterModule == null) {
                this.presenterModule = new PaymentsAuthorisationModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerPaymentsAuthorisationComponent(this);
        }

        public Builder setModule(PaymentsAuthorisationModule module) {
            // The message is the name of the missing argument, not a sentence.
            this.presenterModule = checkNotNull(module, "paymentsAuthorisationModule");
            return this;
        }

        public Builder setApplicationComponent(AppComponent applicationComponent) {
            this.applicationComponent = checkNotNull(applicationComponent, "connectApplicationComponent");
            return this;
        }
    }
}
