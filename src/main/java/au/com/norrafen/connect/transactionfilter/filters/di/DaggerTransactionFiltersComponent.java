/*
 * Builds the object graph for the transaction filters screen from a module and an application
 * component, both collected by the Builder. initialize() chains providers so that the app-level
 * ExecutorService, Bus and Executor feed an ErrorEventPublisher, which feeds a FilterModel; the
 * module adapts that model to the contract type and hands it to the presenter. A second chain
 * feeds the object registry, accessibility announcer, page tracker and executor into the base
 * fragment's members injector, which inject() uses. No provider here caches, so every
 * getPresenter() call builds a new presenter around a new FilterModel.
 */
package au.com.norrafen.connect.transactionfilter.filters.di;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.transactionfilter.filters.TransactionFiltersContract;
import au.com.norrafen.connect.transactionfilter.filters.impl.FilterModel;
import au.com.norrafen.connect.transactionfilter.filters.impl.FilterModelProvider;
import au.com.norrafen.connect.transactionfilter.filters.impl.TransactionFiltersFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Implementation of the filter component for the transaction list screen to request/reconfigure
 * filter selection details for display.
 *
 * @see BaseMvpFragmentMembersInjector
 */
public final class DaggerTransactionFiltersComponent implements TransactionFiltersComponent
{
    /**
     * Providers for dependencies taken from the application component; each get() asks the
     * component again rather than keeping the first result.
     */
    private Provider<com.squareup.otto.Bus> busProvider;
    private Provider<Executor> executorProvider;
    private Provider<ErrorEventPublisher> notifierProvider;
    private Provider<AccessibilityAnnouncer> utilProvider;
    private Provider<ObjectRegistryContract> serializerProvider;
    private Provider<ExecutorService> executorServiceProvider;

    /**
     * Creates a new concrete FilterModel on every get().
     */
    private Provider<FilterModel> modelImplProvider;

    /**
     * Exposes the model as the contract interface by passing each new FilterModel through the
     * module's bindModel.
     */
    private Provider<TransactionFiltersContract.FilterModelHolder> modelProvider;
    private Provider<TransactionFiltersContract.FilterPresenter> presenterProvider;
    private MembersInjector<TransactionFiltersFragment> fragmentInjector;

    /**
     * Reached only through Builder.build(), which has already ensured that a module and an
     * application component are present.
     */
    private DaggerTransactionFiltersComponent(final Builder builder)
    {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Order matters: each create(...) call captures the provider fields as they stand at that
     * moment. busProvider and executorProvider must be assigned before notifierProvider, and the
     * serializer and announcer providers before the base fragment injector; moving a line above
     * its inputs would pass null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder)
    {
        this.executorServiceProvider = new Factory<ExecutorService>()
        {
            // Read once when the factory is built, so later changes to the builder do not reach
            // it.
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public ExecutorService get()
            {
                final ExecutorService executorService = appComponent.getExecutorService();
                // A null from the application component fails here at lookup, instead of later
                // where the executor service is used.
                if (executorService == null)
                {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executorService;
            }
        };

        // Same pattern as the executor service factory: fetch the event bus from the application
        // component and reject null.
        this.busProvider = new Factory<com.squareup.otto.Bus>()
        {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public com.squareup.otto.Bus get()
            {
                final com.squareup.otto.Bus bus = appComponent.getBus();
                if (bus == null)
                {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return bus;
            }
        };

        this.executorProvider = new Factory<Executor>()
        {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public Executor get()
            {
                final Executor executor = appComponent.getExecutor();
                if (executor == null)
                {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executor;
            }
        };

        this.notifierProvider = ErrorEventPublisherFactory.create(this.busProvider, this.executorProvider);

        // The no-op members injector means the model receives only its constructor arguments, the
        // executor service and the error publisher.
        this.modelImplProvider = FilterModelProvider.create(MembersInjectors.<FilterModel>noOp(), this.executorServiceProvider, this.notifierProvider);

        this.modelProvider = FiltersModelFactory.create(builder.module, this.modelImplProvider);

        this.presenterProvider = FiltersPresenterFactory.create(
            builder.module,
            this.modelProvider);

        this.serializerProvider = new Factory<ObjectRegistryContract>()
        {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public ObjectRegistryContract get()
            {
                final ObjectRegistryContract registry = appComponent.getObjectRegistry();
                if (registry == null)
                {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return registry;
            }
        };

        this.utilProvider = new Factory<AccessibilityAnnouncer>()
        {
            private final AppComponent appComponent = builder.applicationComponent;

            @Override
            public AccessibilityAnnouncer get()
            {
                final AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
                if (announcer == null)
                {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return announcer;
            }
        };

        this.presenterFactoryProvider =
            BaseMvpFragmentMembersInjector.create(
                MembersInjectors.noOp(),
                this.serializerProvider,
                this.utilProvider,
                PageTrackerProvider.instance(),
                this.executorProvider);

        // The fragment's injector delegates wholly to the base fragment injector, so inject() sets
        // only fields declared by BaseMvpFragment.
        this.fragmentInjector = MembersInjectors.delegatingTo(this.presenterFactoryProvider);
    }

    @Override
    public void inject(final TransactionFiltersFragment fragment)
    {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Runs the presenter chain anew: a fresh FilterModel, bound through the module, wrapped in a
     * fresh FilterPresenterImpl.
     */
    @Override
    public TransactionFiltersContract.FilterPresenter getPresenter()
    {
        return presenterProvider.get();
    }

    /**
     * Assigned in initialize() before fragmentInjector, which wraps it.
     */
    private MembersInjector<BaseMvpFragment<
        TransactionFiltersContract.FilterPresenter,
        TransactionFiltersContract.FilterModelHolder,
        TransactionFiltersComponent>> presenterFactoryProvider;

    public static final class Builder
    {
        private TransactionFiltersModule module;
        private AppComponent applicationComponent;

        private Builder()
        {
        }

        /**
         * A missing module is replaced with a default one, but a missing application component is
         * an error because every app-level provider reads from it.
         */
        public TransactionFiltersComponent build()
        {
            if (module == null)
            {
                this.module = new TransactionFiltersModule();
            }
            if (applicationComponent == null)
            {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerTransactionFiltersComponent(this);
        }

        /**
         * Rejects null immediately, so build() only has to supply a default when this setter was
         * never called.
         */
        public Builder setModule(final TransactionFiltersModule module)
        {
            if (module == null)
            {
                throw new NullPointerException("transactionFiltersModule");
            }
            this.module = module;
            return this;
        }

        /**
         * Sets the application component that should provide dependencies (eg. services).
         */
        public Builder setApplicationComponent(final AppComponent applicationComponent)
        {
            if (applicationComponent == null)
            {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
