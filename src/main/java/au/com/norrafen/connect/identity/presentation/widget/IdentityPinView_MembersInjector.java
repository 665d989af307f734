/*
 * Fills the four package-level dependency fields of an IdentityPinView. injectMembers first runs
 * the PinView injector for the inherited members. It then sets the soft-token interactor, the
 * IdentityStore kept as pinAttemptTracker, the executor and the feature toggles, each from its own
 * provider. The view's request and lockout paths read all four fields, so injection has to finish
 * before a PIN is completed. create is a static factory that builds the same injector as the
 * constructor.
 */
package au.com.norrafen.connect.identity.presentation.widget;

import dagger.MembersInjector;

import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.registration.presentation.widget.PinView;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class IdentityPinView_MembersInjector implements MembersInjector<IdentityPinView> {
  private final MembersInjector<PinView> pinViewMembersInjector;
  private final Provider<SoftTokenInteractor> softTokenInteractorProvider;
  private final Provider<IdentityStore> pinAttemptTrackerProvider;
  private final Provider<ExecutorService> executorProvider;
  private final Provider<FeatureToggles> featureTogglesProvider;

  public IdentityPinView_MembersInjector(
      MembersInjector<PinView> pinViewMembersInjector, 
      Provider<SoftTokenInteractor> softTokenInteractorProvider, 
      Provider<IdentityStore> pinAttemptTrackerProvider, 
      Provider<ExecutorService> executorProvider, 
      Provider<FeatureToggles> featureTogglesProvider) {
    // Each assert rejects a null argument only when assertions are enabled; otherwise a null
    // provider fails later, when injectMembers calls get on it.
    assert pinViewMembersInjector != null;
    this.pinViewMembersInjector = pinViewMembersInjector;
    assert softTokenInteractorProvider != null;
    this.softTokenInteractorProvider = softTokenInteractorProvider;
    assert pinAttemptTrackerProvider != null;
    this.pinAttemptTrackerProvider = pinAttemptTrackerProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert featureTogglesProvider != null;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  @Override
  public void injectMembers(IdentityPinView instance) {
    // A null instance throws before any injector or provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited PinView members are injected before the four fields below.
    pinViewMembersInjector.injectMembers(instance);
    // Each provider is asked once per injectMembers call, so injecting the same view again asks
    // every provider again and overwrites the earlier values.
    instance.softTokenInteractor = softTokenInteractorProvider.get();
    instance.pinAttemptTracker = pinAttemptTrackerProvider.get();
    instance.executor = executorProvider.get();
    instance.featureToggles = featureTogglesProvider.get();
  }

  public static MembersInjector<IdentityPinView> create(
      MembersInjector<PinView> pinViewMembersInjector, 
      Provider<SoftTokenInteractor> softTokenInteractorProvider, 
      Provider<IdentityStore> pinAttemptTrackerProvider, 
      Provider<ExecutorService> executorProvider, 
      Provider<FeatureToggles> featureTogglesProvider) {
    return new IdentityPinView_MembersInjector(pinViewMembersInjector, softTokenInteractorProvider, pinAttemptTrackerProvider, executorProvider, featureTogglesProvider);
  }
}
