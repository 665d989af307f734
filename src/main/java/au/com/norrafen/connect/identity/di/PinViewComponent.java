/*
 * Dagger component that injects an IdentityPinView using only values exposed by the AppComponent:
 * a SoftTokenInteractor, an IdentityStore, an ExecutorService and FeatureToggles. initialize wraps
 * each AppComponent getter in a provider. injectIdentityPinView then hands the view to the
 * generated IdentityPinView injector built from those providers. There is no module and no scoped
 * provider here, so every injection asks the AppComponent for each value again.
 */
package au.com.norrafen.connect.identity.di;

import au.com.norrafen.connect.application.component.AppComponent;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView;
import au.com.norrafen.connect.identity.presentation.widget.IdentityPinView_MembersInjector;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class PinViewComponent implements IdentityPinViewInjector {
  private Provider<SoftTokenInteractor> softTokenInteractorProvider;
  private Provider<IdentityStore> identityStoreProvider;
  private Provider<ExecutorService> executorServiceProvider;
  private Provider<FeatureToggles> featureTogglesProvider;
  private MembersInjector<IdentityPinView> pinViewInjector;

  /**
   * Called only from build(), after the AppComponent has been checked for null.
   */
  private PinViewComponent(PinViewComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static PinViewComponentBuilder builder() {
    return new PinViewComponentBuilder();
  }

  /**
   * The four providers must exist before the view injector is created, because create receives
   * their current values.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PinViewComponentBuilder builder) {
    // Copies the AppComponent when created and calls its getter on each get(), with no caching
    // here. A null result is turned into a NullPointerException instead of being injected.
    this.softTokenInteractorProvider = new Factory<SoftTokenInteractor>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public SoftTokenInteractor get() {
        SoftTokenInteractor _instance = component.getSoftTokenInteractor();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.identityStoreProvider = new Factory<IdentityStore>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public IdentityStore get() {
        IdentityStore _instance = component.getIdentityStore();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.executorServiceProvider = new Factory<ExecutorService>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public ExecutorService get() {
        ExecutorService _instance = component.getExecutorService();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    this.featureTogglesProvider = new Factory<FeatureToggles>() {
      private final AppComponent component = builder.connectApplicationComponent;

      @Override
      public FeatureToggles get() {
        FeatureToggles _instance = component.getFeatureToggles();
        if (_instance == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return _instance;
      }
    };
    // noOp fills the supertype slot, so nothing above IdentityPinView is injected. The providers
    // follow the create signature's order: interactor, store, executor service, toggles.
    this.pinViewInjector = IdentityPinView_MembersInjector.create(
        MembersInjectors.noOp(),
        softTokenInteractorProvider,
        identityStoreProvider,
        executorServiceProvider,
        featureTogglesProvider);
  }

  @Override
  public void injectIdentityPinView(IdentityPinView pinView) {
    pinViewInjector.injectMembers(pinView);
  }

  /**
   * The only input is the AppComponent, and there is no module to supply.
   */
  public static final class PinViewComponentBuilder {
    private AppComponent connectApplicationComponent;

    private PinViewComponentBuilder() {
    }

    /**
     * Fails with IllegalStateException if the setter was never called.
     */
    public IdentityPinViewInjector build() {
      if (connectApplicationComponent == null) {
        throw new IllegalStateException("connectApplicationComponent must be set");
      }
      return new PinViewComponent(this);
    }

    /**
     * Rejects null immediately rather than waiting for build().
     */
    public PinViewComponentBuilder setConnectApplicationComponent(AppComponent connectApplicationComponent) {
      if (connectApplicationComponent == null) {
        throw new NullPointerException("connectApplicationComponent");
      }
      this.connectApplicationComponent = connectApplicationComponent;
      return this;
    }
  }
}
