/*
 * Splash view model that records a launch token and a location-permission state, runs app
 * initialisation off the calling thread and reports the outcome as a SplashState plus a callback
 * on the current listener. clearError sets the state to BUSY and clears both sessions. Then, by
 * permission state, it asks the listener to show the splash, starts loading after the configured
 * delay, or runs initialisation at once. runInitialisation maps each InitialisationOutcome to one
 * state and one listener call, and the state is stored even when no listener is attached, so
 * getState can report it later.
 */
package au.com.norrafen.connect.initialisation.splash.impl;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import au.com.norrafen.connect.common.AppDynamicsInstrumenter;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.initialisation.InitialisationOutcome;
import au.com.norrafen.connect.initialisation.InitialisationStep;
import au.com.norrafen.connect.initialisation.flow.InitialisationManager;
import au.com.norrafen.connect.initialisation.splash.SplashContract;
import au.com.norrafen.connect.initialisation.store.impl.StateStore;
import au.com.norrafen.sdk.softtoken.service.SoftTokenService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Presenter for the splash screen. This tracks the splash state, runs initialisation and
 * notifies the view layer of the outcome.
 */
public class SplashPresenter
    extends BaseModel
    implements SplashContract.SplashViewModel {

  private final InitialisationManager initialisationManager;
  private final AppDynamicsInstrumenter appDynamicsInstrumenter;
  private final InitialisationStep initializer;
  private final Configuration configuration;
  private final MobileSafeManager mobileSafeManager;
  private final StateStore versionStore;
  private final SoftTokenService softTokenService;
  private final SessionManager sessionManager;
  private final ScheduledExecutorService scheduler;
  private String token;
  private final FeatureToggles featureToggles;
  /**
   * AtomicReference makes a state written by runInitialisation on a worker thread visible to
   * getState on any thread. It starts IDLE, clearError sets BUSY, and initialisation sets SUCCESS
   * or one of the error states.
   */
  private AtomicReference<SplashContract.SplashState> stateRef = new AtomicReference<>(
      SplashContract.SplashState.IDLE
  );
  /**
   * Chooses the branch in clearError. It is set through setPermissionState and overwritten by
   * startLoading (GRANTED) and notifyBannerShown (DENIED).
   */
  @NonNull
  private SplashContract.PermissionState permissionStatus = SplashContract.PermissionState.UNKNOWN;

  public SplashPresenter(ExecutorService executor,
      ErrorEventPublisher errorEventPublisher,
      Configuration configuration,
      MobileSafeManager mobileSafeManager,
      StateStore versionStore,
      SoftTokenService softTokenService,
      SessionManager sessionManager,
      ScheduledExecutorService scheduler,
      InitialisationManager initialisationManager,
      AppDynamicsInstrumenter appDynamicsInstrumenter,
      InitialisationStep initializer,
      FeatureToggles featureToggles) {
    super(executor, errorEventPublisher);
    this.configuration = configuration;
    this.mobileSafeManager = mobileSafeManager;
    this.versionStore = versionStore;
    this.softTokenService = softTokenService;
    this.sessionManager = sessionManager;
    this.scheduler = scheduler;
    this.initialisationManager = initialisationManager;
    this.appDynamicsInstrumenter = appDynamicsInstrumenter;
    this.initializer = initializer;
    this.featureToggles = featureToggles;
  }

  @Override
  public void clearError() {
    // BUSY is set before the sessions are cleared and before any initialisation is queued, so
    // getState during that window does not report the outcome of an earlier run.
    stateRef.set(SplashContract.SplashState.BUSY);
    sessionManager.clearEsgSession();
    sessionManager.clearConnectSession();

    switch (permissionStatus) {
      // The default label sits first but still only catches values other than GRANTED and DENIED,
      // such as UNKNOWN; the order of labels does not change which case matches.
      default:
        SplashContract.SplashScreenView listener = getListener();
        if (listener != null) {
          listener.showSplash();
        }
        break;
      case GRANTED:
        startLoading();
        break;
      case DENIED:
        notifyBannerShown();
        break;
    }
  }

  @Override
  public void startLoading() {
    // Recording GRANTED means a later clearError comes straight back to startLoading.
    permissionStatus = SplashContract.PermissionState.GRANTED;

    int delay = configuration.getDelayTimeout();
    // A positive configured delay, in seconds, defers initialisation on the scheduler; zero or a
    // negative value runs it on the base executor at once. For example, a delay of 3 starts
    // runInitialisation three seconds after this call.
    if (delay > 0) {
      scheduler.schedule(new Runnable() {
        @Override
        public void run() {
          runInitialisation();
        }
      }, delay, TimeUnit.SECONDS);
    } else {
      getExecutor().execute(new Runnable() {
        @Override
        public void run() {
          runInitialisation();
        }
      });
    }
  }

  @Override
  public void notifyBannerShown() {
    // Unlike startLoading, this never waits for the configured delay. It records DENIED so a later
    // clearError comes back here.
    permissionStatus = SplashContract.PermissionState.DENIED;
    getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        runInitialisation();
      }
    });
  }

  @Override
  public SplashContract.SplashState getState() {
    return stateRef.get();
  }

  /**
   * @param token the token taken from the launching Intent.
   */
  @Override
  public void setErrorMessage(String token) {
    // The stored token is what getVersionName returns and what runInitialisation sends to the
    // listener on success.
    this.token = token;
  }

  @Override
  public String getVersionName() {
    return token;
  }

  /**
   * Sets the permission state based on the results from the Views rationale checker, this handles
   * the permission flow in the Splash.
   */
  @Override
  public void setPermissionState(@NonNull SplashContract.PermissionState permissionState) {
    this.permissionStatus = permissionState;
  }

  /**
   * @return true when the soft token key status is 0
   */
  @Override
  public boolean isUpdateAvailable() {
    // Queries the soft-token service on every call, so each listener callback that takes this flag
    // gets the key status at that moment.
    return softTokenService.getKeyStatus() == 0;
  }

  /**
   * @return the what's-new value held by the version store
   */
  @Override
  public int getRetryCount() {
    return versionStore.getWhatsNew();
  }

  @Override
  public void markComplete() {
    // getRetryCount and the success callback in runInitialisation both read back whatever value is
    // stored here.
    versionStore.setWhatsNew(191);
  }

  //region Initialisation logic
  @WorkerThread
  @VisibleForTesting
  void runInitialisation() {
    // Runs synchronously on the calling thread; startLoading and notifyBannerShown submit it to
    // the scheduler or executor so it runs off the thread that called them.
    InitialisationOutcome outcome = initializer.initialise();
    // DATA CHECK //
    if (outcome != InitialisationOutcome.SUCCESS) {
      handleInitFailure(outcome);
    } else {

      // GOOD STATE //
      SplashContract.SplashScreenView listener = getListener();
      // The state is set before the listener is told, so a listener that reads getState in its
      // callback already sees SUCCESS. With no listener, the result is still recorded.
      stateRef.set(SplashContract.SplashState.SUCCESS);
      if (listener != null) {
        listener.showBanner(token, isUpdateAvailable(), versionStore.getWhatsNew());
      }
    }
  }

  @VisibleForTesting
  void handleInitFailure(@NonNull InitialisationOutcome outcome) {
    SplashContract.SplashScreenView listener = getListener();
    // Each named outcome pairs one state with one listener call. Outcomes that reach the default,
    // including SUCCESS, leave the state as it was (for example BUSY after clearError) and notify
    // nobody.
    switch (outcome) {

      case FAILED_WITH_INIT_VERSION_INVALID_FILE:
        stateRef.set(SplashContract.SplashState.ERROR_INVALID_VERSION);
        if (listener != null) {
          listener.hideSplash();
        }
        break;

      case FAILED_WITH_INIT_VERSION_UNSUPPORTED_OS:
        stateRef.set(SplashContract.SplashState.ERROR_INVALID_OS);
        if (listener != null) {
          listener.showWhatsNew();
        }
        break;

      // Pinning and generic failures share one state and one callback.
      case FAILED_WITH_PINNING:
      case FAILED_WITH_GENERIC_ERROR:
        stateRef.set(SplashContract.SplashState.ERROR_RETRIEVING_ENDPOINT_HASH);
        if (listener != null) {
          listener.navigateToHome();
        }
        break;

      case FAILED_WITH_APP_DECOMMISSIONED:
        stateRef.set(SplashContract.SplashState.ERROR_DECOMMISSION_APP);
        if (listener != null) {
          // This callback and the FAILED_WITH_BANNER one receive the current flag from
          // isUpdateAvailable.
          listener.setLoading(isUpdateAvailable());
        }
        break;

      case FAILED_WITH_DECOMMISSION_INVALID_FILE:
        stateRef.set(SplashContract.SplashState.ERROR_DECOMMISSION_FILE_INVALID);
        if (listener != null) {
          listener.showUpdateRequired();
        }
        break;

      case FAILED_WITH_DECOMMISSION_GENERIC_ERROR:
        stateRef.set(SplashContract.SplashState.ERROR_DECOMMISSION_GENERIC_ERROR);
        if (listener != null) {
          listener.showDecommissioned();
        }
        break;

      case FAILED_WITH_DECOMMISSION_FILE_MISSING:
        stateRef.set(SplashContract.SplashState.ERROR_DECOMMISSION_FILE_MISSING);
        if (listener != null) {
          listener.showRetry();
        }
        break;

      case FAILED_WITH_BANNER:
        stateRef.set(SplashContract.SplashState.ERROR_BANNER_AVAILABLE);
        if (listener != null) {
          listener.setBannerVisible(isUpdateAvailable());
        }
        break;

      default:
        break;
    }
  }

  //endregion
}
