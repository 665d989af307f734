/*
 * Builds the object graph for the linked to-account screen from an AppComponent and a
 * LinkedToAccountModule. initialize wraps each AppComponent getter in a provider, then chains
 * factories: the list presenter factory feeds the view factory, which feeds the presenter factory
 * behind getPresenter. None of these providers caches, so each getPresenter call creates a new
 * LinkedToAccountListPresenter and a new presenter around it. inject runs a chain of delegating
 * members injectors that ends in the base-fragment injector, which receives the object registry,
 * accessibility announcer, page tracker and executor.
 */
package au.com.norrafen.connect.payments.create.linked.to.di;

import android.content.Context;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.common.selectaccount.to.impl.SelectToPaymentAccountFragment;
import au.com.norrafen.connect.payments.create.linked.to.LinkedToAccountContract;
import au.com.norrafen.connect.payments.create.linked.to.impl.LinkedToAccountFragment;
import au.com.norrafen.connect.payments.create.linked.to.impl.LinkedToAccountListPresenter;
import au.com.norrafen.connect.payments.create.linked.to.impl.LinkedToAccountListPresenterFactory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DaggerLinkedToAccountComponent implements LinkedToAccountComponent {
    /**
     * Each provider field is assigned once in initialize. The AppComponent-backed ones call their
     * getter again on every get().
     */
    private Provider<Context> contextProvider;

    private Provider<PaymentsService> paymentsServiceProvider;

    /**
     * sessionProvider yields the ResourceProvider handed to the list presenter.
     */
    private Provider<ResourceProvider> sessionProvider;

    private Provider<ExecutorService> executorServiceProvider;

    private Provider<com.squareup.otto.Bus> busProvider;

    private Provider<Executor> executorProvider;

    /**
     * runnerProvider yields the ErrorEventPublisher built from busProvider and executorProvider.
     */
    private Provider<ErrorEventPublisher> runnerProvider;

    private Provider<LinkedToAccountListPresenter> listPresenterProvider;

    private Provider<LinkedToAccountContract.LinkedToAccountListView> listViewProvider;

    private Provider<LinkedToAccountContract.LinkedToAccountPresenter> presenterProvider;

    private Provider<ObjectRegistryContract> appStateProvider;

    /**
     * dateUtilsProvider yields the AccessibilityAnnouncer that the base-fragment injector
     * receives.
     */
    private Provider<AccessibilityAnnouncer> dateUtilsProvider;

    /**
     * adapterProvider is the base-fragment members injector; the two injectors below only delegate
     * to it.
     */
    private MembersInjector<BaseMvpFragment<LinkedToAccountContract.LinkedToAccountPresenter, LinkedToAccountContract.LinkedToAccountListView, LinkedToAccountComponent>> adapterProvider;

    private MembersInjector<SelectToPaymentAccountFragment<LinkedToAccountContract.LinkedToAccountPresenter, LinkedToAccountContract.LinkedToAccountListView, LinkedToAccountComponent>> fragmentMembersInjector;

    private MembersInjector<LinkedToAccountFragment> fragmentInjector;

    private DaggerLinkedToAccountComponent(LinkedToAccountComponentBuilder builder) {
        // Checked only when assertions are enabled; build() always passes its own builder.
        assert builder != null;
        initialize(builder);
    }

    public static LinkedToAccountComponentBuilder builder() {
        return new LinkedToAccountComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LinkedToAccountComponentBuilder builder) {

        // Captures builder.appComponent once, when the provider is constructed. get() calls the
        // getter every time without caching and fails fast with NullPointerException on a null
        // result. The other AppComponent-backed providers below follow the same pattern.
        this.executorServiceProvider = new Factory<ExecutorService>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public ExecutorService get() {
                ExecutorService executorService = component.getExecutorService();
                if (executorService == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executorService;
            }
        };

        this.busProvider = new Factory<com.squareup.otto.Bus>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public com.squareup.otto.Bus get() {
                com.squareup.otto.Bus bus = component.getBus();
                if (bus == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return bus;
            }
        };

        this.executorProvider = new Factory<Executor>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public Executor get() {
                Executor executor = component.getExecutor();
                if (executor == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return executor;
            }
        };

        // Must come after busProvider and executorProvider are assigned, because the factory
        // receives the field values as they stand here; moving this line up would hand it nulls.
        this.runnerProvider = ErrorEventPublisherFactory.create(busProvider, executorProvider);

        this.paymentsServiceProvider = new Factory<PaymentsService>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public PaymentsService get() {
                PaymentsService paymentsService = component.getPaymentsService();
                if (paymentsService == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return paymentsService;
            }
        };

        this.sessionProvider = new Factory<ResourceProvider>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public ResourceProvider get() {
                ResourceProvider resourceProvider = component.getResourceProvider();
                if (resourceProvider == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return resourceProvider;
            }
        };

        this.contextProvider = new Factory<Context>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public Context get() {
                Context context = component.getContext();
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return context;
            }
        };

        // The noOp members injector does nothing, since the list presenter gets all its
        // dependencies through its constructor. Every get() builds a new presenter from the
        // executor service, runner, payments service, session and context providers, in
        // constructor order.
        this.listPresenterProvider = LinkedToAccountListPresenterFactory.create(MembersInjectors.<LinkedToAccountListPresenter>noOp(), executorServiceProvider, runnerProvider, paymentsServiceProvider, sessionProvider, contextProvider);

        // Order matters: listViewProvider wraps listPresenterProvider and presenterProvider wraps
        // listViewProvider, so each field must be set before the next line reads it.
        this.listViewProvider = LinkedToAccountViewFactory.create(builder.module, listPresenterProvider);
        this.presenterProvider = LinkedToAccountPresenterFactory.create(builder.module, listViewProvider);

        this.appStateProvider = new Factory<ObjectRegistryContract>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public ObjectRegistryContract get() {
                ObjectRegistryContract registry = component.getObjectRegistry();
                if (registry == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return registry;
            }
        };

        this.dateUtilsProvider = new Factory<AccessibilityAnnouncer>() {
            private final AppComponent component = builder.appComponent;

            @Override
            public AccessibilityAnnouncer get() {
                AccessibilityAnnouncer announcer = component.getAccessibilityAnnouncer();
                if (announcer == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return announcer;
            }
        };

        // Builds the base-fragment injector from the registry, announcer, page tracker and
        // executor; noOp covers the androidx Fragment superclass, which needs nothing injected.
        this.adapterProvider = BaseMvpFragmentMembersInjector.create(MembersInjectors.<androidx.fragment.app.Fragment>noOp(), appStateProvider, dateUtilsProvider, PageTrackerProvider.instance(), executorProvider);
        this.fragmentMembersInjector = MembersInjectors.delegatingTo(adapterProvider);
        // The raw cast lets the generic SelectToPaymentAccountFragment injector serve its subclass
        // LinkedToAccountFragment. The unchecked warning is suppressed on initialize.
        this.fragmentInjector = MembersInjectors.delegatingTo((MembersInjector) fragmentMembersInjector);
    }

    @Override
    public LinkedToAccountContract.LinkedToAccountPresenter getPresenter() {
        // Returns a fresh presenter on each call, because no provider in the chain is scoped.
        return presenterProvider.get();
    }

    @Override
    public void inject(LinkedToAccountFragment fragment) {
        // Only the base-fragment members are filled, via the delegation chain set up in
        // initialize.
        fragmentInjector.injectMembers(fragment);
    }

    public static final class LinkedToAccountComponentBuilder {
        private LinkedToAccountModule module;

        private AppComponent appComponent;

        private LinkedToAccountComponentBuilder() {
        }

        public LinkedToAccountComponent build() {
            // The module is optional and defaults to a new instance. The AppComponent is required,
            // so build() throws IllegalStateException without it.
            if (module == null) this.module = new LinkedToAccountModule();
            if (appComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerLinkedToAccountComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException rather than leaving it for build(), and
         * returns this for chaining; setApplicationComponent works the same way.
         */
        public LinkedToAccountComponentBuilder setModule(LinkedToAccountModule selectLinkedToPaymentAccountModule) {
            if (selectLinkedToPaymentAccountModule == null) {
                throw new NullPointerException("selectLinkedToPaymentAccountModule");
            }
            this.module = selectLinkedToPaymentAccountModule;
            return this;
        }

        public LinkedToAccountComponentBuilder setApplicationComponent(AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.appComponent = connectApplicationComponent;
            return this;
        }
    }
}
