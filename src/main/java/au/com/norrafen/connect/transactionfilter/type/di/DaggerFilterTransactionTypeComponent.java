/*
 * Wires the transaction type filter screen with Dagger's factory and injector types: services from
 * the application component feed an ErrorEventPublisher and a FilterTransactionTypeModel, which
 * the module exposes as the contract model and wraps in the presenter returned by getPresenter. A
 * separate chain of member injectors fills a FilterTransactionTypeFragment through its base
 * classes with the registry, accessibility announcer, page tracker and executor. No scoping
 * wrapper is applied here, so each getPresenter call runs the provider chain again. The Builder
 * must be given the application component before build.
 */
package au.com.norrafen.connect.transactionfilter.type.di;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.transactionfilter.TransactionFilterFragment;
import au.com.norrafen.connect.transactionfilter.type.FilterTransactionTypeContract;
import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypeFragment;
import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypeModel;
import au.com.norrafen.connect.transactionfilter.type.impl.FilterTransactionTypeModel_Factory;

public final class DaggerFilterTransactionTypeComponent implements FilterTransactionTypeComponent {
    private Provider<ExecutorService> executorServiceProvider;

    /**
     * Supplies the application's Otto Bus, which feeds the ErrorEventPublisher.
     */
    private Provider<com.squareup.otto.Bus> restClientProvider;

    private Provider<Executor> executorProvider;

    /**
     * ErrorEventPublisher built from the Bus and the Executor providers.
     */
    private Provider<ErrorEventPublisher> schedulerProvider;

    /**
     * Builds FilterTransactionTypeModel from the executor service and the error publisher.
     */
    private Provider<FilterTransactionTypeModel> repositoryProvider;

    private Provider<FilterTransactionTypeContract.Model> modelProvider;

    private Provider<FilterTransactionTypeContract.Presenter> presenterProvider;

    private Provider<ObjectRegistryContract> serializerProvider;

    private Provider<AccessibilityAnnouncer> utilProvider;

    /**
     * Injects the members that BaseMvpFragment declares, for this component's type arguments.
     */
    private dagger.MembersInjector<BaseMvpFragment<FilterTransactionTypeContract.Presenter, FilterTransactionTypeContract.Model, FilterTransactionTypeComponent>>
            presenterFactoryProvider;

    /**
     * Delegates to the base fragment injector, so this level adds no members of its own.
     */
    private dagger.MembersInjector<TransactionFilterFragment<FilterTransactionTypeContract.Presenter,
            FilterTransactionTypeContract.Model,
            FilterTransactionTypeComponent>> filterPresenterProvider;

    /**
     * Entry point used by inject; it runs down the delegation chain to the BaseMvpFragment
     * injector.
     */
    private dagger.MembersInjector<FilterTransactionTypeFragment> fragmentMembersInjector;

    private DaggerFilterTransactionTypeComponent(Builder builder) {
        // The assert runs only with assertions enabled; build never passes null in any case.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Providers backed by the application component
        this.executorServiceProvider = new Factory<ExecutorService>() {
            // The app component is captured when initialize runs, so the Builder must already hold
            // it.
            private final AppComponent appComponent = builder.applicationComponent;

            @Override public ExecutorService get() {
                ExecutorService service = appComponent.getExecutorService();
                if (service == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return service;
            }
        };

        this.restClientProvider = new Factory<com.squareup.otto.Bus>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override public com.squareup.otto.Bus get() {
                com.squareup.otto.Bus restClient = appComponent.getBus();
                if (restClient == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return restClient;
            }
        };

        this.executorProvider = new Factory<Executor>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override public Executor get() {
                Executor executor = appComponent.getExecutor();
                if (executor == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executor;
            }
        };

        // Order matters: the Bus and Executor providers must be assigned above, because the
        // publisher factory receives the provider objects at this point.
        this.schedulerProvider = ErrorEventPublisherFactory.create(restClientProvider, executorProvider);

        // noOp means no members are injected into the model after its constructor runs.
        this.repositoryProvider = FilterTransactionTypeModel_Factory.create(MembersInjectors.noOp(), executorServiceProvider, schedulerProvider);

        // Passes the concrete model through module.provideModel so it is exposed as the contract
        // interface.
        this.modelProvider =
                au.com.norrafen.connect.transactionfilter.type.di.ModelFactory.create(builder.filterTransactionTypeModule, repositoryProvider);

        // Uses the module the Builder holds, a default FilterTransactionTypeModule when none was
        // set.
        this.presenterProvider =
                au.com.norrafen.connect.transactionfilter.type.di.PresenterFactory.create(builder.filterTransactionTypeModule, modelProvider);

        this.serializerProvider = new Factory<ObjectRegistryContract>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override public ObjectRegistryContract get() {
                ObjectRegistryContract registry = appComponent.getObjectRegistry();
                if (registry == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return registry;
            }
        };

        this.utilProvider = new Factory<AccessibilityAnnouncer>() {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override public AccessibilityAnnouncer get() {
                AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
                if (announcer == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return announcer;
            }
        };

        // PageTrackerProvider.instance() is the only dependency here not taken from the
        // application component.
        this.presenterFactoryProvider =
                BaseMvpFragmentMembersInjector.create(MembersInjectors.noOp(),
                        serializerProvider, utilProvider, PageTrackerProvider.instance(), executorProvider);

        this.filterPresenterProvider = MembersInjectors.delegatingTo(presenterFactoryProvider);

        this.fragmentMembersInjector = MembersInjectors.delegatingTo(filterPresenterProvider);
    }

    /**
     * Each call goes through presenterProvider again, so two calls give two distinct presenters,
     * each built from its own provideModel call.
     */
    @Override public FilterTransactionTypeContract.Presenter getPresenter() {
        return presenterProvider.get();
    }

    /**
     * The injector chain is given the registry, announcer, page tracker and executor providers,
     * not the presenter provider.
     */
    @Override public void inject(FilterTransactionTypeFragment fragment) {
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private FilterTransactionTypeModule filterTransactionTypeModule;

        private AppComponent applicationComponent;

        private Builder() {
        }

        public FilterTransactionTypeComponent build() {
            // A missing module is replaced by a default one, but the application component has no
            // default, so build fails with IllegalStateException without it.
            if (filterTransactionTypeModule == null) {
                this.filterTransactionTypeModule = new FilterTransactionTypeModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerFilterTransactionTypeComponent(this);
        }

        public Builder setFilterTransactionTypeModule(FilterTransactionTypeModule filterTransactionTypeModule) {
            // Setters reject null at once with NullPointerException instead of leaving it to
            // build.
            if (filterTransactionTypeModule == null) {
                throw new NullPointerException("filterTransactionTypeModule");
            }
            this.filterTransactionTypeModule = filterTransactionTypeModule;
            return this;
        }

        public Builder setConnectApplicationComponent(AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.applicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
