/*
 * Assembles the email payee dependency graph by hand from an application component and two
 * modules. The builder requires the application component and defaults both modules. initialize
 * then wires a chain of providers: thin adapters over the application component's getters,
 * factories for the error publisher, EmailPayeePresenter, input presenter, domestic payment
 * presenter and screen presenter, and a stack of members injectors ending at EmailPayeeFragment.
 * providePresenter and inject are the only ways out. Each walks those providers again on every
 * call, because this component adds no caching around them.
 */
package au.com.norrafen.connect.payments.create.domestic.payee.email.di;

import au.com.norrafen.banking.NetworkClient;
import au.com.norrafen.connect.analytics.PayAnyoneTracker;
import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseMvpFragment;
import au.com.norrafen.connect.common.base.BaseMvpFragmentMembersInjector;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.domestic.model.CreateDomesticPaymentPresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.common.CreateAliasPayeeFragmentInjector;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.CreateServiceFactory;
import au.com.norrafen.connect.payments.create.domestic.payee.common.di.PayeeCommonModule;
import au.com.norrafen.connect.payments.create.domestic.payee.email.PayeeContracts;
import au.com.norrafen.connect.payments.create.domestic.payee.email.EmailPayeeFragment;
import au.com.norrafen.connect.payments.create.domestic.payee.email.EmailPayeePresenter;
import au.com.norrafen.connect.payments.create.domestic.payee.email.EmailPayeePresenter_Factory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import com.squareup.otto.Bus;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerCreateEmailPayeeComponent implements CreateEmailPayeeComponent {
    /**
     * initialize fills all of these fields once, and nothing reassigns them afterwards.
     */
    private Provider<ExecutorService> executorServiceProvider;
    private Provider<com.squareup.otto.Bus> eventBusProvider;
    private Provider<Executor> executorProvider;
    private Provider<ErrorEventPublisher> errorPublisherProvider;
    private Provider<PermissionCache> permissionCacheProvider;
    private Provider<PaymentsService> paymentsServiceProvider;
    private Provider<NetworkClient> networkProvider;
    private Provider<ResourceProvider> resourceProvider;
    private Provider<PayAnyoneTracker> payAnyoneTrackerProvider;
    private Provider<EmailPayeePresenter> emailPayeePresenterProvider;
    private Provider<PayeeContracts.PayeeInputPresenter> payeeInputPresenterProvider;
    private Provider<GlobalConfigRepository> globalConfigProvider;
    private Provider<CreateDomesticPaymentPresenter> domesticPresenterProvider;
    private Provider<PayeeContracts.PayeePresenter> presenterProvider;
    private Provider<ObjectRegistryContract> registryProvider;
    private Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
    private MembersInjector<BaseMvpFragment<PayeeContracts.PayeePresenter, PayeeContracts.PayeeInputPresenter, CreateEmailPayeeComponent>> baseFragmentMembersInjector;
    private Provider<KeyboardHelper> keyboardHelperProvider;
    private MembersInjector<CreateAliasPayeeFragment<PayeeContracts.PayeePresenter, PayeeContracts.PayeeInputPresenter, CreateEmailPayeeComponent>> fragmentMembersInjector;
    private MembersInjector<EmailPayeeFragment> emailPayeeInjector;

    /**
     * build has already checked the builder's inputs; this assert runs only with assertions
     * enabled.
     */
    private DaggerCreateEmailPayeeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here, because each create call receives the provider fields as values at that
     * moment. A provider must be assigned before any line that passes it on; moving the
     * errorPublisherProvider line above eventBusProvider, for example, would hand its factory a
     * null.
     */
    private void initialize(final Builder builder) {
        this.executorServiceProvider = new Factory<ExecutorService>() {
            // The application component is copied from the builder when this adapter is created,
            // so later changes to the builder do not affect it; every adapter below works the same
            // way.
            private final AppComponent appComponent = builder.applicationComponent;

            // Each call asks the application component again, and a null result becomes a
            // NullPointerException instead of entering the graph; the other adapters follow the
            // same rule.
            public ExecutorService get() {
                ExecutorService provided = appComponent.getExecutorService();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.eventBusProvider = new Factory<com.squareup.otto.Bus>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public com.squareup.otto.Bus get() {
                com.squareup.otto.Bus provided = appComponent.getBus();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.executorProvider = new Factory<Executor>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public Executor get() {
                Executor provided = appComponent.getExecutor();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // The error publisher is built from the event bus and Executor providers, so both must
        // already be assigned at this point.
        this.errorPublisherProvider = ErrorEventPublisherFactory.create(eventBusProvider, executorProvider);
        this.permissionCacheProvider = new Factory<PermissionCache>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public PermissionCache get() {
                PermissionCache provided = appComponent.getPermissionCache();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.paymentsServiceProvider = new Factory<PaymentsService>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public PaymentsService get() {
                PaymentsService provided = appComponent.getPaymentsService();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.networkProvider = new Factory<NetworkClient>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public NetworkClient get() {
                NetworkClient provided = appComponent.getNetworkClient();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.resourceProvider = new Factory<ResourceProvider>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public ResourceProvider get() {
                ResourceProvider provided = appComponent.getResourceProvider();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.payAnyoneTrackerProvider = new Factory<PayAnyoneTracker>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public PayAnyoneTracker get() {
                PayAnyoneTracker provided = appComponent.getPayAnyoneTracker();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // MembersInjectors.noOp() means the EmailPayeePresenter gets no field injection after
        // construction, so everything it needs comes through these seven providers.
        this.emailPayeePresenterProvider = EmailPayeePresenter_Factory.create(MembersInjectors.noOp(), executorServiceProvider, errorPublisherProvider, permissionCacheProvider, paymentsServiceProvider, networkProvider, resourceProvider, payAnyoneTrackerProvider);
        // The input presenter is the EmailPayeePresenter itself, handed through the module's
        // provideView.
        this.payeeInputPresenterProvider = PayeeInputPresenterFactory.create(builder.payeeModule, emailPayeePresenterProvider);
        // In this component, global config is read only to build the domestic payment presenter
        // below.
        this.globalConfigProvider = new Factory<GlobalConfigRepository>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public GlobalConfigRepository get() {
                GlobalConfigRepository provided = appComponent.getGlobalConfigRepository();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // The shared domestic payment presenter comes from the common module, built from the
        // executor service, network client, error publisher and global config providers.
        this.domesticPresenterProvider = CreateServiceFactory.create(builder.payeeCommonModule, executorServiceProvider, networkProvider, errorPublisherProvider, globalConfigProvider);
        // This is the top of the chain: each screen presenter request pulls an input presenter and
        // a domestic presenter from the providers above and has the module wrap them.
        this.presenterProvider = PayeePresenterFactory.create(builder.payeeModule, payeeInputPresenterProvider, domesticPresenterProvider);
        // The registry and announcer adapters exist only to feed the base fragment injector.
        this.registryProvider = new Factory<ObjectRegistryContract>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public ObjectRegistryContract get() {
                ObjectRegistryContract provided = appComponent.getObjectRegistry();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.accessibilityAnnouncerProvider = new Factory<AccessibilityAnnouncer>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public AccessibilityAnnouncer get() {
                AccessibilityAnnouncer provided = appComponent.getAccessibilityAnnouncer();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Fragment injection is layered, and this base injector is given the registry, the
        // accessibility announcer, the shared PageTrackerProvider.instance() and the Executor
        // provider.
        this.baseFragmentMembersInjector = BaseMvpFragmentMembersInjector.create(MembersInjectors.noOp(), registryProvider, accessibilityAnnouncerProvider, PageTrackerProvider.instance(), executorProvider);
        // The keyboard helper is likewise used only by the alias fragment injector.
        this.keyboardHelperProvider = new Factory<KeyboardHelper>() {
            private final AppComponent appComponent = builder.applicationComponent;

            public KeyboardHelper get() {
                KeyboardHelper provided = appComponent.getKeyboardHelper();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // The alias fragment injector is built from the base injector plus the keyboard helper
        // provider.
        this.fragmentMembersInjector = CreateAliasPayeeFragmentInjector.create(baseFragmentMembersInjector, keyboardHelperProvider);
        // Injection of an EmailPayeeFragment is delegated entirely to the alias fragment injector
        // through a raw-typed cast, so only the fields known to that injector chain are set.
        this.emailPayeeInjector = MembersInjectors.<EmailPayeeFragment>delegatingTo((MembersInjector) fragmentMembersInjector);
    }

    @Override
    public PayeeContracts.PayeePresenter providePresenter() {
        // Each call runs the whole presenter chain again, so two calls give two separate screen
        // presenters.
        return presenterProvider.get();
    }

    @Override
    public void inject(EmailPayeeFragment fragment) {
        // The fragment must already exist; this call only sets its fields.
        emailPayeeInjector.injectMembers(fragment);
    }

    /**
     * Collects the modules and the application component for the constructor; only the application
     * component is mandatory.
     */
    public static final class Builder {
        private CreateEmailPayeeModule payeeModule;
        /**
         * No setter exists for this module, so build always supplies a fresh PayeeCommonModule.
         */
        private PayeeCommonModule payeeCommonModule;
        /**
         * Every adapter in initialize reads this field, and it stays null until
         * setApplicationComponent is called.
         */
        private AppComponent applicationComponent;

        private Builder() {
        }

        /**
         * Missing modules are replaced with new default ones, but a missing application component
         * stops the build with IllegalStateException, since every adapter reads from it.
         */
        public CreateEmailPayeeComponent build() {
            if (payeeModule == null) {
                this.payeeModule = new CreateEmailPayeeModule();
            }
            if (payeeCommonModule == null) {
                this.payeeCommonModule = new PayeeCommonModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException("connectApplicationComponent must be set");
            }
            return new DaggerCreateEmailPayeeComponent(this);
        }

        /**
         * Replaces the default CreateEmailPayeeModule, and a null argument is rejected immediately
         * rather than at build time.
         */
        public Builder setModule(CreateEmailPayeeModule createEmailPayeeModule) {
            if (createEmailPayeeModule == null) {
                throw new NullPointerException("createEmailPayeeModule");
            }
            this.payeeModule = createEmailPayeeModule;
            return this;
        }

        /**
         * Must be called before build; passing null fails here, with the parameter name as the
         * message.
         */
        public Builder setApplicationComponent(AppComponent connectApplicationComponent) {
            if (connectApplicationComponent == null) {
                throw new NullPointerException("connectApplicationComponent");
            }
            this.applicationComponent = connectApplicationComponent;
            return this;
        }
    }
}
