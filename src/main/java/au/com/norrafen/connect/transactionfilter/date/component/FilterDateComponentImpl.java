/*
 * Dagger-style component for the date filter screen, built through its Builder from an
 * AppComponent and an optional FilterDateModule. initialize links providers in dependency order.
 * App-level services are pulled from AppComponent and feed the error publisher, model, view and
 * presenter factories, while a chain of members injectors serves inject. presenter() goes through
 * DateFilterPresenterFactory and DateFilterViewFactory, which keep no result, so each call builds
 * a new presenter from a newly requested view.
 */
package au.com.norrafen.connect.transactionfilter.date.component;

import androidx.fragment.app.Fragment;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.transactionfilter.TransactionFilterFragment;
import au.com.norrafen.connect.transactionfilter.date.DateFilterContract;
import au.com.norrafen.connect.transactionfilter.date.impl.DateFilterModelFactory;
import au.com.norrafen.connect.transactionfilter.date.impl.FilterDateIntervalFragment;
import au.com.norrafen.connect.transactionfilter.date.impl.FilterDateModel;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class FilterDateComponentImpl implements FilterDateComponent {
    /**
     * Each provider below is set once in initialize and read by the factories created after it.
     */
    private Provider<ExecutorService> executorServiceProvider;

    private Provider<Bus> eventBusProvider;

    private Provider<Executor> executorProvider;

    private Provider<ErrorEventPublisher> errorEventPublisherProvider;

    private Provider<FilterDateModel> filterDateModelProvider;

    private Provider<DateFilterContract.View2> filterDateViewProvider;

    private Provider<DateFilterContract.Presenter> filterDatePresenterProvider;

    private Provider<ObjectRegistryContract> objectRegistryProvider;

    private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

    /**
     * Fills the members declared on BaseMvpFragment; the two injectors after it delegate all their
     * work to it.
     */
    private MembersInjector<
            BaseMvpFragment<
                    DateFilterContract.Presenter, DateFilterContract.View2, FilterDateComponent>>
            baseMvpInjector;

    private MembersInjector<
            TransactionFilterFragment<
                    DateFilterContract.Presenter, DateFilterContract.View2, FilterDateComponent>>
            transactionFilterInjector;

    private MembersInjector<FilterDateIntervalFragment> dateFilterIntervalInjector;

    /**
     * Private so instances come only from Builder.build, which has already checked the app
     * component and defaulted the module.
     */
    private FilterDateComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each app-level provider copies builder.appComponent into a field when created, so later
        // changes to the builder do not affect it. It forwards every get call to that component
        // and turns a null result into a NullPointerException.
        this.executorServiceProvider =
                new Factory<ExecutorService>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ExecutorService get() {
                        ExecutorService executorService = appComponent.getExecutorService();
                        if (executorService == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return executorService;
                    }
                };

        this.eventBusProvider =
                new Factory<Bus>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Bus get() {
                        Bus eventBus = appComponent.getBus();
                        if (eventBus == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return eventBus;
                    }
                };

        this.executorProvider =
                new Factory<Executor>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Executor get() {
                        Executor executor = appComponent.getExecutor();
                        if (executor == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return executor;
                    }
                };

        // Created only after the bus and executor providers exist, because the factory is given
        // these fields as they stand at this point; moving it above them would pass null.
        this.errorEventPublisherProvider =
                ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);

        // MembersInjectors.noOp() adds no field injection to the model; its inputs are the
        // executor service and the error publisher.
        this.filterDateModelProvider =
                DateFilterModelFactory.create(
                        MembersInjectors.noOp(), executorServiceProvider, errorEventPublisherProvider);

        // View and presenter share builder.module, so a module passed to the Builder decides both
        // how the model is exposed as View2 and which presenter is made.
        this.filterDateViewProvider =
                DateFilterViewFactory.create(builder.module, filterDateModelProvider);

        this.filterDatePresenterProvider =
                DateFilterPresenterFactory.create(builder.module, filterDateViewProvider);

        this.objectRegistryProvider =
                new Factory<ObjectRegistryContract>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ObjectRegistryContract get() {
                        ObjectRegistryContract objectRegistry = appComponent.getObjectRegistry();
                        if (objectRegistry == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return objectRegistry;
                    }
                };

        this.accessibilityAnnouncerProvider =
                new Factory<AccessibilityAnnouncer>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AccessibilityAnnouncer get() {
                        AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
                        if (announcer == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return announcer;
                    }
                };

        // executorProvider is reused here, so the fragment and the error publisher draw their
        // executor from the same AppComponent method; the page tracker provider comes from
        // PageTrackerProvider.instance() rather than from AppComponent.
        this.baseMvpInjector =
                BaseMvpFragmentMembersInjector.create(
                        MembersInjectors.<Fragment>noOp(),
                        objectRegistryProvider,
                        accessibilityAnnouncerProvider,
                        PageTrackerProvider.instance(),
                        executorProvider);

        // Neither TransactionFilterFragment nor FilterDateIntervalFragment adds members of its own
        // here; injecting either fills only what baseMvpInjector sets.
        this.transactionFilterInjector = MembersInjectors.delegatingTo(baseMvpInjector);

        this.dateFilterIntervalInjector = MembersInjectors.delegatingTo(transactionFilterInjector);
    }

    /**
     * Builds through the presenter factory chain on every call; callers that need one presenter
     * must keep the result.
     */
    @Override
    public DateFilterContract.Presenter presenter() {
        return filterDatePresenterProvider.get();
    }

    /**
     * Fills the fragment's members through the delegation chain ending at baseMvpInjector.
     */
    @Override
    public void inject(FilterDateIntervalFragment filterDateIntervalFragment) {
        dateFilterIntervalInjector.injectMembers(filterDateIntervalFragment);
    }

    public static final class Builder {
        private FilterDateModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * The module is optional and defaults to a new FilterDateModule; the app component is
         * required, and building without it throws IllegalStateException.
         */
        public FilterDateComponent build() {
            if (module == null) {
                this.module = new FilterDateModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new FilterDateComponentImpl(this);
        }

        /**
         * Rejects null at once, so a module set here is never replaced by the default in build.
         */
        public Builder module(FilterDateModule module) {
            if (module == null) {
                throw new NullPointerException("filterDateIntervalModule");
            }
            this.module = module;
            return this;
        }

        /**
         * Must be called before build; a null argument throws NullPointerException here rather
         * than at build.
         */
        public Builder appComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
