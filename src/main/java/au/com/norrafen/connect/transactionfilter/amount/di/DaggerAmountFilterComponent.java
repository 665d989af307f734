/*
 * Builds the amount filter screen's object graph from an AppComponent and an AmountFilterModule.
 * The Builder collects both. initialize then chains providers in dependency order: the bus and
 * executor feed an ErrorEventPublisher, which with the executor service builds FilterAmountModel,
 * which the module exposes as the view and then wraps in a presenter. Fragment injection combines
 * base-class members (object registry, accessibility announcer, page tracker, executor) with a
 * KeyboardHelper. No provider here is wrapped for caching, so each getPresenter call runs the
 * whole chain again.
 */
package au.com.norrafen.connect.transactionfilter.amount.di;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import com.squareup.otto.Bus;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.transactionfilter.TransactionFilterFragment;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterPresenter;
import au.com.norrafen.connect.transactionfilter.amount.AmountFilter.AmountFilterView;
import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountIntervalFragment;
import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountIntervalFragment_MembersInjector;
import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountModel;
import au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountModel_Factory;

public final class DaggerAmountFilterComponent implements AmountFilterInjector {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each field below is set once in initialize and only read afterwards; go by its declared type
     * rather than its name.
     */
    private Provider<ExecutorService> executorServiceProvider;

    private Provider<Bus> eventBusProvider;

    private Provider<Executor> executorProvider;

    private Provider<ErrorEventPublisher> dispatcherProvider;

    /**
     * Yields FilterAmountModel objects and feeds amountFilterViewFactoryProvider below.
     */
    private Provider<FilterAmountModel> amountFilterPresenterProvider;

    private Provider<AmountFilterView> amountFilterViewFactoryProvider;

    private Provider<AmountFilterPresenter> amountFilterPresenterFactoryProvider;

    private Provider<ObjectRegistryContract> settingsProvider;

    private Provider<AccessibilityAnnouncer> utilProvider;

    /**
     * Assigned through a raw MembersInjector cast in initialize to fit this field's type
     * parameters.
     */
    private MembersInjector<BaseMvpFragment<AmountFilterPresenter, AmountFilterView, AmountFilterInjector>>
            filterIntervalProvider;

    /**
     * Forwards to filterIntervalProvider, so the TransactionFilterFragment level injects nothing
     * of its own.
     */
    private MembersInjector<TransactionFilterFragment<AmountFilterPresenter, AmountFilterView, AmountFilterInjector>>
            filterIntervalPresenterProvider;

    private Provider<KeyboardHelper> pProvider;

    private MembersInjector<au.com.norrafen.connect.transactionfilter.amount.impl.FilterAmountIntervalFragment>
            fragmentInjector;

    /**
     * Reached only from Builder.build, which has already checked that connectApplicationComponent
     * is set.
     */
    private DaggerAmountFilterComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Order matters: each create call stores the provider fields as they are at that moment. If
     * dispatcherProvider were assigned after amountFilterPresenterProvider, the model factory
     * would capture null and fail on its first get.
     */
    private void initialize(final Builder builder) {

        this.executorServiceProvider =
                new Factory<ExecutorService>() {
                    // The AppComponent is copied into the provider at creation, so later changes
                    // to the Builder do not reach it; each get still asks the AppComponent again.
                    private final AppComponent appComponent = builder.connectApplicationComponent;

                    @Override
                    public ExecutorService get() {
                        ExecutorService provided = appComponent.getExecutorService();
                        // A null result fails fast here instead of surfacing later inside a
                        // consumer; the same check repeats in every AppComponent-backed provider
                        // below.
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.eventBusProvider =
                new Factory<Bus>() {
                    private final AppComponent appComponent = builder.connectApplicationComponent;

                    @Override
                    public Bus get() {
                        Bus provided = appComponent.getBus();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.executorProvider =
                new Factory<Executor>() {
                    private final AppComponent appComponent = builder.connectApplicationComponent;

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

        // Combines the bus and executor providers into the ErrorEventPublisher that the model is
        // built with.
        this.dispatcherProvider =
                ErrorEventPublisherFactory.create(this.eventBusProvider, this.executorProvider);

        // The model factory gets a no-op members injector, the executor service and the error
        // publisher, and nothing else.
        this.amountFilterPresenterProvider =
                FilterAmountModel_Factory.create(
                        MembersInjectors.noOp(),
                        this.executorServiceProvider,
                        this.dispatcherProvider);

        // The view binding is the model itself; this factory and the presenter factory below share
        // builder.filterAmountIntervalModule.
        this.amountFilterViewFactoryProvider =
                AmountFilterViewFactory.create(
                        builder.filterAmountIntervalModule, this.amountFilterPresenterProvider);

        // On every get this pulls a view through the provider above, so each presenter sits over a
        // model resolved at that moment.
        this.amountFilterPresenterFactoryProvider =
                AmountFilterPresenterFactory.create(
                        builder.filterAmountIntervalModule, this.amountFilterViewFactoryProvider);

        this.settingsProvider =
                new Factory<ObjectRegistryContract>() {
                    private final AppComponent appComponent = builder.connectApplicationComponent;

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

        this.utilProvider =
                new Factory<AccessibilityAnnouncer>() {
                    private final AppComponent appComponent = builder.connectApplicationComponent;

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

        // PageTrackerProvider.instance() is the one base-fragment dependency not read from the
        // AppComponent.
        this.filterIntervalProvider =
                (MembersInjector)
                        BaseMvpFragmentMembersInjector.create(
                                MembersInjectors.noOp(),
                                this.settingsProvider,
                                this.utilProvider,
                                PageTrackerProvider.instance(),
                                this.executorProvider);

        this.filterIntervalPresenterProvider =
                MembersInjectors.delegatingTo(this.filterIntervalProvider);

        // Supplies the KeyboardHelper that fragmentInjector adds on top of the base-class members.
        this.pProvider =
                new Factory<KeyboardHelper>() {
                    private final AppComponent appComponent = builder.connectApplicationComponent;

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

        // Combines the base-class injection with the KeyboardHelper, which comes from
        // getKeyboardHelper.
        this.fragmentInjector =
                FilterAmountIntervalFragment_MembersInjector.create(
                        this.filterIntervalPresenterProvider, this.pProvider);
    }

    /**
     * Not cached: each call asks the presenter factory anew, which also resolves the view again.
     */
    @Override
    public AmountFilterPresenter getPresenter() {
        return amountFilterPresenterFactoryProvider.get();
    }

    /**
     * Fills the fragment's base-class members through the delegating injector and its
     * KeyboardHelper from the AppComponent.
     */
    @Override
    public void inject(FilterAmountIntervalFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Setters reject null. build supplies a default AmountFilterModule but requires an
     * AppComponent.
     */
    public static final class Builder {

        private AmountFilterModule filterAmountIntervalModule;

        private AppComponent connectApplicationComponent;

        private Builder() {
        }

        public AmountFilterInjector build() {
            // AmountFilterModule has no fields, so a default instance behaves like any other.
            if (filterAmountIntervalModule == null) {
                this.filterAmountIntervalModule = new AmountFilterModule();
            }
            // Every AppComponent-backed provider reads this component, so build refuses to
            // continue without it.
            if (connectApplicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerAmountFilterComponent(this);
        }

        public Builder filterAmountIntervalModule(
                AmountFilterModule filterAmountIntervalModule) {
            if (filterAmountIntervalModule == null) {
                throw new NullPointerException("filterAmountIntervalModule");
            }
            this.filterAmountIntervalModule = filterAmountIntervalModule;
            return this;
        }

        public Builder connectApplicationComponent(AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.connectApplicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
