/*
 * Builds the linked-payment flow's object graph from Dagger factories. App-level objects come from
 * the app component, and an error publisher is made from its bus and executor. A PaymentDraft is
 * made from an executor service and that publisher, and the module then turns it into the view and
 * presenter. A chain of members injectors fills the activity using the MVP-activity and
 * base-activity injectors. The view and presenter providers keep nothing between calls, so each
 * getPresenter call asks the draft provider again and builds a new presenter. The builder requires
 * the app component and defaults the module.
 */
package au.com.norrafen.connect.payments.create.linked.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.FragmentStackActivity;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.payments.create.linked.LinkedPaymentContract;
import au.com.norrafen.connect.payments.create.linked.impl.CreateLinkedAccountTransferPaymentActivity;
import au.com.norrafen.connect.payments.create.linked.impl.PaymentDraft;
import au.com.norrafen.connect.payments.create.linked.impl.PaymentDraftFactory;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class DaggerLinkedPaymentComponent implements LinkedPaymentComponent {
	/**
	 * Every provider and injector field is assigned once in initialize. Several are shared:
	 * executorProvider feeds both the error publisher and the MVP-activity injector, and
	 * utilProvider feeds both activity injectors.
	 */
	private Provider<ExecutorService> executorServiceProvider;
	private Provider<com.squareup.otto.Bus> clientProvider;
	private Provider<Executor> executorProvider;
	private Provider<ErrorEventPublisher> dispatcherProvider;
	private Provider<PaymentDraft> paymentViewProvider;
	private Provider<LinkedPaymentContract.LinkedPaymentView> viewProvider;
	private Provider<LinkedPaymentContract.LinkedPaymentPresenter> presenterProvider;
	private Provider<MemoryTrimState> applicationProvider;
	private Provider<AccessibilityManager> accessibilityManagerProvider;
	private Provider<AccessibilityAnnouncer> utilProvider;
	private Provider<AndroidResources> resourceProvider;
	private Provider<KeyboardHelper> preferencesProvider;
	private MembersInjector<BaseActivity> baseActivityMembersInjector;
	private Provider<ObjectRegistryContract> analyticsProvider;
	private MembersInjector<MvpActivity<LinkedPaymentContract.LinkedPaymentPresenter, LinkedPaymentContract.LinkedPaymentView, LinkedPaymentComponent>>
	mvpActivityMembersInjector;
	private MembersInjector<IdleTimeoutActivity<LinkedPaymentContract.LinkedPaymentPresenter, LinkedPaymentContract.LinkedPaymentView, LinkedPaymentComponent>>
	idleTimeoutActivityMembersInjector;
	private MembersInjector<FragmentStackActivity<LinkedPaymentContract.LinkedPaymentPresenter, LinkedPaymentContract.LinkedPaymentView, LinkedPaymentComponent>>
	fragmentStackActivityMembersInjector;
	private MembersInjector<CreateLinkedAccountTransferPaymentActivity>
	createLinkedAccountTransferPaymentActivityMembersInjector;

	private DaggerLinkedPaymentComponent(Builder builder) {
		// Checked only when assertions are enabled; the private constructor's only caller is
		// build(), which always passes its own builder.
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Order matters because each create call receives the current value of the fields it depends
	 * on. A provider must be assigned before any provider built from it, or null would be captured
	 * instead. The unchecked warning covers the raw Provider and MembersInjector casts below.
	 */
	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {
		// Each app-component factory captures the component once and calls its getter on every
		// get(). A null result therefore fails with a NullPointerException at the first lookup,
		// not when the component is built.
		this.executorServiceProvider = new Factory<ExecutorService>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public ExecutorService get() {
				ExecutorService executorService = appComponent.getExecutorService();
				if (executorService == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return executorService;
			}
		};
		// The value comes from getBus(). Together with executorProvider, it is one of the
		// inputs of the error publisher.
		this.clientProvider = new Factory<com.squareup.otto.Bus>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public com.squareup.otto.Bus get() {
				com.squareup.otto.Bus client = appComponent.getBus();
				if (client == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return client;
			}
		};
		// Shared by the error publisher below and by the MVP-activity injector, both of which call
		// this getter each time they resolve an executor.
		this.executorProvider = new Factory<Executor>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public Executor get() {
				Executor executor = appComponent.getExecutor();
				if (executor == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return executor;
			}
		};
		// Built from the bus and executor factories above, so both fields must already be assigned
		// at this point.
		this.dispatcherProvider =
				(Provider) ErrorEventPublisherFactory.create(clientProvider, executorProvider);
		// The draft has no members of its own injected, because of noOp, and is built from the
		// executor service and the error publisher; it is the start of the chain that ends in the
		// presenter.
		this.paymentViewProvider =
				(Provider)
						PaymentDraftFactory.create(
								MembersInjectors.noOp(), executorServiceProvider, dispatcherProvider);
		// Passes the draft through the module's provideView, which returns it unchanged as the
		// view.
		this.viewProvider = LinkedPaymentViewProvider.create(builder.createLinkedAccountTransferPaymentModule, paymentViewProvider);
		// Each get() here calls the view provider again, so every presenter is built over the view
		// fetched for it at that moment.
		this.presenterProvider =
				LinkedPaymentPresenterProvider.create(
						builder.createLinkedAccountTransferPaymentModule, viewProvider);
		this.applicationProvider = new Factory<MemoryTrimState>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public MemoryTrimState get() {
				MemoryTrimState memoryTrimState = appComponent.getMemoryTrimState();
				if (memoryTrimState == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return memoryTrimState;
			}
		};
		this.accessibilityManagerProvider = new Factory<AccessibilityManager>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public AccessibilityManager get() {
				AccessibilityManager manager = appComponent.getAccessibilityManager();
				if (manager == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return manager;
			}
		};
		this.utilProvider = new Factory<AccessibilityAnnouncer>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public AccessibilityAnnouncer get() {
				AccessibilityAnnouncer announcer = appComponent.getAccessibilityAnnouncer();
				if (announcer == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return announcer;
			}
		};
		this.resourceProvider = new Factory<AndroidResources>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public AndroidResources get() {
				AndroidResources resources = appComponent.getAndroidResources();
				if (resources == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return resources;
			}
		};
		this.preferencesProvider = new Factory<KeyboardHelper>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public KeyboardHelper get() {
				KeyboardHelper keyboardHelper = appComponent.getKeyboardHelper();
				if (keyboardHelper == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return keyboardHelper;
			}
		};
		// Covers the BaseActivity layer with memory-trim state, the accessibility manager, the
		// announcer, resources, the keyboard helper and the page tracker instance. The noOp
		// injector means nothing is injected at the AppCompatActivity level.
		this.baseActivityMembersInjector =
				BaseActivityMembersInjector.create(
						MembersInjectors.<androidx.appcompat.app.AppCompatActivity>noOp(),
						applicationProvider,
						accessibilityManagerProvider,
						utilProvider,
						resourceProvider,
						preferencesProvider,
						PageTrackerProvider.instance());
		this.analyticsProvider = new Factory<ObjectRegistryContract>() {
			private final AppComponent appComponent = builder.connectApplicationComponent;

			@Override
			public ObjectRegistryContract get() {
				ObjectRegistryContract registry = appComponent.getObjectRegistry();
				if (registry == null) {
					throw new NullPointerException("Cannot return null from a non-@Nullable component method");
				}
				return registry;
			}
		};
		// Layers the MVP-activity members on top of the BaseActivity injector: the object
		// registry, the shared executor and the announcer. The raw cast lets the
		// BaseActivity-typed injector serve as the superclass injector.
		this.mvpActivityMembersInjector =
				MvpActivity_MembersInjector.create(
						(MembersInjector)
								baseActivityMembersInjector, analyticsProvider, executorProvider, utilProvider);
		// Each activity subclass injects through its superclass's injector
		this.idleTimeoutActivityMembersInjector =
				MembersInjectors.delegatingTo(mvpActivityMembersInjector);
		this.fragmentStackActivityMembersInjector =
				MembersInjectors.delegatingTo(idleTimeoutActivityMembersInjector);
		// The raw cast lets the FragmentStackActivity injector be reused for the concrete activity
		// type.
		this.createLinkedAccountTransferPaymentActivityMembersInjector =
				MembersInjectors.delegatingTo((MembersInjector) fragmentStackActivityMembersInjector);
	}

	@Override
	public LinkedPaymentContract.LinkedPaymentPresenter getPresenter() {
		return presenterProvider.get();
	}

	@Override
	public void inject(CreateLinkedAccountTransferPaymentActivity createLinkedAccountTransferPaymentActivity) {
		createLinkedAccountTransferPaymentActivityMembersInjector.injectMembers(createLinkedAccountTransferPaymentActivity);
	}

	/**
	 * Collects the module and the app component before build(). Both setters reject null at once,
	 * while build() only requires that the app component was set.
	 */
	public static final class Builder {
		private CreateLinkedAccountTransferPaymentModule createLinkedAccountTransferPaymentModule;
		private AppComponent connectApplicationComponent;

		private Builder() {}

		public LinkedPaymentComponent build() {
			// A missing module is replaced by a new default one, which is enough because the
			// module has no fields.
			if (createLinkedAccountTransferPaymentModule == null) {
				this.createLinkedAccountTransferPaymentModule = new CreateLinkedAccountTransferPaymentModule();
			}
			// The app component has no default: every app-level factory reads from it, so build()
			// fails with IllegalStateException without it.
			if (connectApplicationComponent == null) {
				throw new IllegalStateException("connectApplicationComponent must be set");
			}
			return new DaggerLinkedPaymentComponent(this);
		}

		public Builder createLinkedAccountTransferPaymentModule(CreateLinkedAccountTransferPaymentModule createLinkedAccountTransferPaymentModule) {
			if (createLinkedAccountTransferPaymentModule == null) {
				throw new NullPointerException("createLinkedAccountTransferPaymentModule");
			}
			this.createLinkedAccountTransferPaymentModule = createLinkedAccountTransferPaymentModule;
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
