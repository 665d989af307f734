/*
 * Builds the object graph for the RTR quote screen from an AppComponent and a
 * PaymentsRTRQuoteModule. initialize wires one Provider or MembersInjector per dependency, in an
 * order where every provider exists before anything that takes it. Values from the application
 * component come through small anonymous factories that call the matching AppComponent getter on
 * each get(). Module-backed values go through QuoteRepositoryFactory, QuotePresenterFactory and
 * QuoteNavigatorFactory. getNavigator walks the chain navigator, view, presenter, and inject runs
 * a stack of activity injectors, one per class level; instances come only from Builder.build.
 */
package au.com.norrafen.connect.paymentsrtrquote.di;

import android.view.accessibility.AccessibilityManager;

import au.com.norrafen.connect.analytics.tracking.PageTrackerProvider;
import au.com.norrafen.connect.application.MemoryTrimState;
import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.BaseActivity;
import au.com.norrafen.connect.common.BaseActivityMembersInjector;
import au.com.norrafen.connect.common.KeyboardHelper;
import au.com.norrafen.connect.common.ObjectRegistryContract;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.base.ErrorEventPublisherFactory;
import au.com.norrafen.connect.common.base.IdleTimeoutActivity;
import au.com.norrafen.connect.common.base.MvpActivity;
import au.com.norrafen.connect.common.base.MvpActivity_MembersInjector;
import au.com.norrafen.connect.common.util.AccessibilityAnnouncer;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract;
import au.com.norrafen.connect.paymentsrtrquote.RtrQuoteContract.RtrQuoteView;
import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentStatusPoller;
import au.com.norrafen.connect.paymentsrtrquote.impl.PaymentsRTRQuoteActivity;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuoteActivityMembersInjector;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuotePresenter;
import au.com.norrafen.connect.paymentsrtrquote.impl.RtrQuotePresenterFactory;
import au.com.norrafen.connect.sdk.payments.PaymentsService;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DaggerPaymentsRTRQuoteComponent implements PaymentsRTRQuoteComponent {
  /**
   * Each field is assigned once, in initialize; the type argument, not the name, says what it
   * supplies, e.g. clock supplies the AccessibilityAnnouncer, httpClient the otto Bus and session
   * the ResourceProvider.
   */
  private Provider<MemoryTrimState> connectApplication;
  private Provider<AccessibilityManager> accessibilityManager;
  private Provider<AccessibilityAnnouncer> clock;
  private Provider<AndroidResources> errorReporter;
  private Provider<KeyboardHelper> logger;
  private MembersInjector<BaseActivity> commonModule;
  private Provider<ObjectRegistryContract> configStore;
  private Provider<Executor> executor;
  private MembersInjector<MvpActivity<RtrQuoteContract.RtrQuotePresenter, RtrQuoteView, PaymentsRTRQuoteComponent>> presenterProvider;
  private MembersInjector<IdleTimeoutActivity<RtrQuoteContract.RtrQuotePresenter, RtrQuoteView, 
      PaymentsRTRQuoteComponent>> membersInjector;
  private MembersInjector<PaymentsRTRQuoteActivity> activityInjector;
  private Provider<PaymentsService> paymentsService;
  private Provider<PaymentStatusPoller> quoteRepository;
  private Provider<ExecutorService> executorService;
  private Provider<RtrQuotePresenter> quotePresenterImpl;
  /**
   * Supplies the RtrQuoteView, which the module takes straight from quotePresenterImpl, so the
   * presenter implementation also serves as the view.
   */
  private Provider<RtrQuoteView> quotePresenter;
  /**
   * Top of the module chain: supplies the RtrQuotePresenter that getNavigator returns, an
   * RtrQuoteStateRenderer wrapping the view.
   */
  private Provider<RtrQuoteContract.RtrQuotePresenter> quoteNavigator;
  private Provider<com.squareup.otto.Bus> httpClient;
  private Provider<ErrorEventPublisher> schedulers;
  private Provider<ResourceProvider> session;

  /**
   * Reached only from Builder.build, after the builder has checked its AppComponent and filled in
   * a module, so all wiring happens once here.
   */
  private DaggerPaymentsRTRQuoteComponent(Builder builder) {  
    // Checked only when Java assertions are enabled; build always passes its own builder, so the
    // value is non-null anyway.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters: each create call and factory stores the provider objects it
   * is given at that moment, so a provider used before its own assignment would be stored as null.
   * Each AppComponent-backed factory copies builder.connectApplicationComponent into its own field
   * here, so later changes to the builder do not reach this component.
   */
  private void initialize(final Builder builder) {  
    // Like the other anonymous factories below, this keeps no cached value: every get() calls the
    // AppComponent getter again and throws NullPointerException if it returns null, so a missing
    // value shows up when it is first requested rather than at build time.
    this.executorService = new Factory<ExecutorService>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ExecutorService get() {  
        return executorService();
      }
      
        public ExecutorService executorService() {  
    ExecutorService executorService = appComponent.getExecutorService();
    if (executorService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return executorService;
  }
    };
    this.httpClient = new Factory<com.squareup.otto.Bus>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public com.squareup.otto.Bus get() {  
        return eventBus();
      }
      
        public com.squareup.otto.Bus eventBus() {  
    com.squareup.otto.Bus eventBus = appComponent.getBus();
    if (eventBus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return eventBus;
  }
    };
    this.executor = new Factory<Executor>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public Executor get() {  
        return executor();
      }
      
        public Executor executor() {  
    Executor executor = appComponent.getExecutor();
    if (executor == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return executor;
  }
    };
    // Needs httpClient (the otto Bus) and executor, both assigned just above; the result feeds
    // quotePresenterImpl.
    this.schedulers = ErrorEventPublisherFactory.create(httpClient, executor);
    this.session = new Factory<ResourceProvider>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ResourceProvider get() {  
        return resourceProvider();
      }
      
        public ResourceProvider resourceProvider() {  
    ResourceProvider resourceProvider = appComponent.getResourceProvider();
    if (resourceProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return resourceProvider;
  }
    };
    this.paymentsService = new Factory<PaymentsService>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public PaymentsService get() {  
        return paymentsService();
      }
      
        public PaymentsService paymentsService() {  
    PaymentsService paymentsService = appComponent.getPaymentsService();
    if (paymentsService == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return paymentsService;
  }
    };
    // Reads builder.module, which build has already defaulted to a new PaymentsRTRQuoteModule when
    // none was set; each get() yields a new PaymentStatusPoller around the PaymentsService.
    this.quoteRepository = QuoteRepositoryFactory.create(builder.module, paymentsService);
    // All five providers passed here are assigned above this call.
    this.quotePresenterImpl = RtrQuotePresenterFactory.create(
        MembersInjectors.noOp(), 
        executorService,
        schedulers,
        session,
        paymentsService,
        quoteRepository);
    this.quotePresenter = QuotePresenterFactory.create(builder.module, quotePresenterImpl);
    // Each get() runs QuoteNavigatorFactory, which fetches the view through quotePresenter (the
    // object from quotePresenterImpl) and wraps it in a new RtrQuoteStateRenderer.
    this.quoteNavigator = QuoteNavigatorFactory.create(builder.module, quotePresenter);
    this.connectApplication = new Factory<MemoryTrimState>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public MemoryTrimState get() {  
        return memoryTrimState();
      }
      
        public MemoryTrimState memoryTrimState() {  
    MemoryTrimState memoryTrimState = appComponent.getMemoryTrimState();
    if (memoryTrimState == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return memoryTrimState;
  }
    };
    this.accessibilityManager = new Factory<AccessibilityManager>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityManager get() {  
        return accessibilityManager();
      }
      
        public AccessibilityManager accessibilityManager() {  
    AccessibilityManager accessibilityManager = appComponent.getAccessibilityManager();
    if (accessibilityManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return accessibilityManager;
  }
    };
    this.clock = new Factory<AccessibilityAnnouncer>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AccessibilityAnnouncer get() {  
        return accessibilityAnnouncer();
      }
      
        public AccessibilityAnnouncer accessibilityAnnouncer() {  
    AccessibilityAnnouncer accessibilityAnnouncer = appComponent.getAccessibilityAnnouncer();
    if (accessibilityAnnouncer == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return accessibilityAnnouncer;
  }
    };
    this.errorReporter = new Factory<AndroidResources>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public AndroidResources get() {  
        return androidResources();
      }
      
        public AndroidResources androidResources() {  
    AndroidResources androidResources = appComponent.getAndroidResources();
    if (androidResources == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return androidResources;
  }
    };
    this.logger = new Factory<KeyboardHelper>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public KeyboardHelper get() {  
        return keyboardHelper();
      }
      
        public KeyboardHelper keyboardHelper() {  
    KeyboardHelper keyboardHelper = appComponent.getKeyboardHelper();
    if (keyboardHelper == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return keyboardHelper;
  }
    };
    // Covers the BaseActivity level; it takes the five AppComponent-backed providers assigned just
    // above, so those assignments must stay before this call.
    this.commonModule = BaseActivityMembersInjector.create(
        MembersInjectors.noOp(), 
        connectApplication,
        accessibilityManager,
        clock,
        errorReporter,
        logger,
        PageTrackerProvider.instance());
    this.configStore = new Factory<ObjectRegistryContract>(){
      private final AppComponent appComponent = builder.connectApplicationComponent;

      @Override
      public ObjectRegistryContract get() {  
        return objectRegistry();
      }
      
        public ObjectRegistryContract objectRegistry() {  
    ObjectRegistryContract objectRegistry = appComponent.getObjectRegistry();
    if (objectRegistry == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return objectRegistry;
  }
    };
    // Receives the BaseActivity injector as its first argument, chaining the MvpActivity level
    // onto the base level, and reuses the same executor and clock provider objects handed to other
    // consumers.
    this.presenterProvider = MvpActivity_MembersInjector.create(commonModule, configStore, executor, clock);
    // IdleTimeoutActivity gets no injector of its own: Dagger's delegatingTo forwards
    // injectMembers to the MvpActivity injector, cast to the wider type.
    this.membersInjector = MembersInjectors.delegatingTo(presenterProvider);
    // Outermost injector for PaymentsRTRQuoteActivity; it stacks on the IdleTimeoutActivity level
    // and also takes the AccessibilityAnnouncer provider.
    this.activityInjector = RtrQuoteActivityMembersInjector.create(membersInjector, clock);
  }

  @Override
  public RtrQuoteContract.RtrQuotePresenter getNavigator() {  
    return quoteNavigator.get();
  }

  @Override
  public void inject(PaymentsRTRQuoteActivity activity) {  
    activityInjector.injectMembers(activity);
  }

  /**
   * A missing module is replaced with a new default instance in build, but a missing AppComponent
   * is rejected there.
   */
  public static final class Builder {
    private PaymentsRTRQuoteModule module;
    private AppComponent connectApplicationComponent;
  
    private Builder() {  
    }
    
    /**
     * Example: builder().setConnectApplicationComponent(app).build() gets a new
     * PaymentsRTRQuoteModule, while builder().build() alone throws IllegalStateException before
     * any wiring runs.
     */
    public PaymentsRTRQuoteComponent build() {  
      if (module == null) {
        this.module = new PaymentsRTRQuoteModule();
      }
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new DaggerPaymentsRTRQuoteComponent(this);
    }
    
    /**
     * Null is rejected here at once rather than falling back to the default module in build.
     */
    public Builder setModule(PaymentsRTRQuoteModule module) {  
      if (module == null) {
        throw new NullPointerException("paymentsRTRQuoteModule");
      }
      this.module = module;
      return this;
    }
    
    /**
     * Required before build; null throws here instead of waiting for the IllegalStateException in
     * build.
     */
    public Builder setConnectApplicationComponent(AppComponent connectApplicationComponent) {  
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
