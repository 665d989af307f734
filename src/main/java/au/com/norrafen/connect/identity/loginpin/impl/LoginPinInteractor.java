/*
 * Runs the PIN login on a worker thread. submitPin sets the state to BUSY, then logs in through
 * one of two identity services chosen by a feature toggle. After that it records the server date,
 * starts the session, stores the user key and a hashed visitor id, starts mobile-safe security and
 * finally fetches user permissions. Progress is kept in one atomic state value that the bound
 * listener reads through getState; it learns of changes either through render or through one
 * direct callback per outcome. enterPin must supply the username before a PIN is submitted,
 * because both login paths read it.
 */
package au.com.norrafen.connect.identity.loginpin.impl;

import android.util.Base64;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.SessionManager;
import au.com.norrafen.connect.common.SigningTokenHolder;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.FeatureToggles;
import au.com.norrafen.connect.common.DateHolder;
import au.com.norrafen.connect.common.GlobalConfigRepository;
import au.com.norrafen.connect.common.mobilesafe.MobileSafeManager;
import au.com.norrafen.connect.common.mobilesafe.NavigationMessage;
import au.com.norrafen.connect.common.util.NabErrorChecks;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.identity.loginpin.LoginPinContract;
import au.com.norrafen.connect.identity.storage.IdentityStore;
import au.com.norrafen.connect.sdk.identity.IdentityService;
import au.com.norrafen.connect.sdk.identity.domain.AuthenticateException;
import au.com.norrafen.connect.sdk.identity.domain.GlobalConfig;
import au.com.norrafen.connect.sdk.identity.domain.UserPermissions;
import au.com.norrafen.connect.sdk.identity.sessionsigning.SessionSigningService;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.TextUtils;
import au.com.norrafen.identitysdk.model.LoginSuccess;
import au.com.norrafen.identitysdk.network.requests.Credentials;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;
import au.com.norrafen.securitysdk.PinMangler;

import dagger.Lazy;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * BaseModel supplies the executor, the error publisher and the listener used below. The listener
 * is always cast to LoginPinContract.View2, so a listener of another type fails with
 * ClassCastException at its first callback.
 */
public class LoginPinInteractor extends BaseModel implements LoginPinContract.Presenter {

  private final IdentityService identityService;
  private final au.com.norrafen.identitysdk.IdentityService legacyIdentityService;
  private final SessionSigningService sessionSigningService;
  private final IdentityStore visitorStore;
  private final SoftTokenInteractor softTokenInteractor;
  private final SessionManager sessionManager;
  private final PermissionCache userPermissionsStore;
  private final DateHolder serverTimeSync;
  private final MobileSafeManager mobileSafeManager;
  private final SigningTokenHolder signingTokenHolder;
  private final GlobalConfigRepository configProvider;
  private final Lazy<CrashReporter> crashReporterProvider;
  private final PinMangler pinMangler;
  private final FeatureToggles featureToggles;

  /**
   * Starts as IDLE. The AtomicReference lets the worker thread write the state while getState
   * reads it from another thread. setState also notifies the listener, but the outcome methods
   * write the state directly and call one specific callback instead.
   */
  private AtomicReference<LoginPinContract.State> state = new AtomicReference<>(LoginPinContract.State.IDLE);
  /**
   * Set by enterPin and read by both login paths as the login name, the user key and the source of
   * the visitor id; it stays null until enterPin runs.
   */
  private String username;
  /**
   * Cache for isPinLocked with three values: null means not yet computed, otherwise it holds the
   * result of the first call.
   */
  private Boolean usernameSet;

  public LoginPinInteractor(ExecutorService executor,
                            ErrorEventPublisher errorHandler,
                            IdentityService identityService,
                            au.com.norrafen.identitysdk.IdentityService legacyIdentityService,
                            SessionSigningService sessionSigningService,
                            IdentityStore visitorStore,
                            SoftTokenInteractor softTokenInteractor,
                            SessionManager sessionManager,
                            PermissionCache userPermissionsStore,
                            DateHolder serverTimeSync,
                            MobileSafeManager mobileSafeManager,
                            SigningTokenHolder signingTokenHolder,
                            GlobalConfigRepository configProvider,
                            Lazy<CrashReporter> crashReporterProvider,
                            PinMangler pinMangler,
                            FeatureToggles featureToggles) {
    super(executor, errorHandler);
    this.identityService = identityService;
    this.legacyIdentityService = legacyIdentityService;
    this.sessionSigningService = sessionSigningService;
    this.visitorStore = visitorStore;
    this.softTokenInteractor = softTokenInteractor;
    this.sessionManager = sessionManager;
    this.userPermissionsStore = userPermissionsStore;
    this.serverTimeSync = serverTimeSync;
    this.mobileSafeManager = mobileSafeManager;
    this.signingTokenHolder = signingTokenHolder;
    this.configProvider = configProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.pinMangler = pinMangler;
    this.featureToggles = featureToggles;
  }

  @Override
  public LoginPinContract.State getState() {
    return state.get();
  }

  @Override
  public void enterPin(String username) {
    this.username = username;
  }

  @Override
  public boolean isPinLocked() {
    // The answer is computed once, from the username as it was at the first call, and a later
    // enterPin does not change it. Example: enterPin("") followed by isPinLocked() gives false,
    // and every later call keeps returning false.
    if (usernameSet == null) {
      usernameSet = TextUtils.isNotEmpty(username);
    }
    return usernameSet;
  }

  @Override
  public void retry() {
    // Repeats only the permissions fetch, not the login. BUSY is set and rendered on the calling
    // thread before the work is queued.
    setState(LoginPinContract.State.BUSY);
    getExecutor().execute(this::loadUserPermissions);
  }

  @Override
  public void submitPin(String pin, OneTimePassword oneTimePassword) {
    // BUSY is set and rendered synchronously, so the view shows its loading state before the
    // worker starts.
    setState(LoginPinContract.State.BUSY);
    getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        // The toggle is read on the worker on every submit, so a change takes effect at the next
        // submit. oneTimePassword must be non-null, because its passcode is read on the worker
        // thread.
        final boolean useMobilePersonCommonLogin = featureToggles.getDafLogin().getEnabled();
        if (useMobilePersonCommonLogin) {
          loginWithCredentials(pin, oneTimePassword.passcode);
        } else {
          //noinspection deprecation
          loginWithLegacyCredentials(pin, oneTimePassword.passcode);
        }
      }
    });
  }

  @Override
  public void cancel() {
    sessionManager.logout();
  }

  /**
   * @deprecated use {@link #loginWithCredentials(String, String)} instead,
   * this method remains as the fallback when the DAF login feature toggle is disabled
   */
  @Deprecated
  @VisibleForTesting
  @WorkerThread
  void loginWithLegacyCredentials(String pin, String passcode) {
    // Called only so that usernameSet is cached before the login runs.
    isPinLocked();

    final CrashReporter crashReporter = crashReporterProvider.get();

    final NabError<Void> loginSession;
    // The crash reporter session id is sent only when the reporter is both supported and enabled;
    // otherwise the call without it is used.
    if (crashReporter.isSupported() && crashReporter.isEnabled()) {
      loginSession = identityService.login(username, passcode, crashReporter.getSessionId());
    } else {
      loginSession = identityService.login(username, passcode);
    }
    // The server date is stored before the error check, so it is kept even when the login fails.
    serverTimeSync.setDate(loginSession.getServerDate());

    if (loginSession.getErrorType() != NabError.ErrorType.NONE) {
      handleLegacyLoginError(loginSession);
      return;
    }

    // After a successful login the steps run in this order: start the session, store the user key
    // and visitor id, start security, set the signing token, then load permissions. A later
    // permissions failure leaves the session already started.
    sessionManager.startConnectSession("loggedInToken");
    visitorStore.setUserKey(username);
    visitorStore.setVisitorId(createVisitorId(username));

    mobileSafeManager.startSecurity(new NavigationMessage(mobileSafeManager, username));

    signingTokenHolder.setSessionSigningToken("fake_token");
    // Runs on this same worker thread and sets the final state.
    loadUserPermissions();
  }

  @VisibleForTesting
  @WorkerThread
  void loginWithCredentials(String pin, String passcode) {
    isPinLocked();

    final CrashReporter crashReporter = crashReporterProvider.get();

    final NabError<LoginSuccess> loginSession;
    if (crashReporter.isSupported() && crashReporter.isEnabled()) {
      loginSession = legacyIdentityService.loginWithCredentialsWithSecurityHeader(
          Credentials.forUsernameTokenCode(username, passcode),
          crashReporter.getSessionId());
    } else {
      loginSession = legacyIdentityService.loginWithCredentials(
          Credentials.forUsernameTokenCode(username, passcode));
    }
    serverTimeSync.setDate(loginSession.getServerDate());

    if (loginSession.getErrorType() != NabError.ErrorType.NONE) {
      handleLoginError(loginSession);
      return;
    }

    // The authentication token from the response starts both the Connect and the ESG sessions. The
    // other path passes a fixed string and starts only the Connect session.
    String userToken = loginSession.getResponse().authenticationToken;
    sessionManager.startConnectSession(userToken);
    sessionManager.startEsgSession(userToken);
    visitorStore.setUserKey(username);
    visitorStore.setVisitorId(createVisitorId(username));

    mobileSafeManager.startSecurity(new NavigationMessage(mobileSafeManager, username));

    signingTokenHolder.setSessionSigningToken("fake_token");
    loadUserPermissions();
  }

  /**
   * @deprecated use {{@link #handleLoginError(NabError)}} instead
   */
  @Deprecated
  @VisibleForTesting
  void handleLegacyLoginError(NabError<Void> error) {
    // The AuthenticateException is looked for on the error's cause and on that cause's own cause,
    // no deeper. An exception wrapped three levels deep falls through to the generic error.
    AuthenticateException authenticateException = null;
    Throwable cause = error.getCause();
    if (cause instanceof AuthenticateException) {
      authenticateException = (AuthenticateException) cause;
    } else if (cause != null && cause.getCause() instanceof AuthenticateException) {
      authenticateException = (AuthenticateException) cause.getCause();
    }
    // A required secret-question setup goes to showSecretQuestionRequired and ERROR_STEP_2 goes to
    // showLoginError. Anything else, including a missing exception, goes to the generic error.
    if (authenticateException != null &&
        authenticateException.getErrorCode() == AuthenticateException.ERROR_SETUP_SECRET_QUESTION_REQUIRED) {
      showSecretQuestionRequired();
    } else if (authenticateException != null && authenticateException.getErrorCode() == AuthenticateException.ERROR_STEP_2) {
      showLoginError();
    } else {
      showGenericError();
    }
  }

  @VisibleForTesting
  void handleLoginError(NabError<LoginSuccess> error) {
    // The checks run in order, so an error that matches both the 442 check and the
    // alternate-status check is treated as a login error.
    if (NabErrorChecks.hasStatusApi442(error)) {
      showLoginError();
    } else if (NabErrorChecks.hasAlternateStatus(error)) {
      showUserAccessError();
    } else {
      showGenericError();
    }
  }

  @Deprecated
  @VisibleForTesting
  void showSecretQuestionRequired() {
    // Each outcome method sets its state and then calls the matching View2 callback directly.
    // LoginPinPresenter.renderState maps the same state to the same callback, so binding a view
    // later replays the same outcome.
    state.set(LoginPinContract.State.SECRET_QUESTION_REQUIRED_ERROR);
    LoginPinContract.View2 listener = (LoginPinContract.View2) getListener();
    if (listener != null) {
      listener.showLockedOut();
    }
  }

  @VisibleForTesting
  void showGenericError() {
    state.set(LoginPinContract.State.GENERIC_ERROR);
    LoginPinContract.View2 listener = (LoginPinContract.View2) getListener();
    if (listener != null) {
      listener.navigateBack();
    }
  }

  @VisibleForTesting
  void showLoginError() {
    state.set(LoginPinContract.State.LOGIN_ERROR);
    LoginPinContract.View2 listener = (LoginPinContract.View2) getListener();
    if (listener != null) {
      listener.hideLoading();
    }
  }

  @VisibleForTesting
  void showUserAccessError() {
    state.set(LoginPinContract.State.USER_ACCESS_ERROR);
    LoginPinContract.View2 listener = (LoginPinContract.View2) getListener();
    if (listener != null) {
      listener.clearPin();
    }
  }

  @VisibleForTesting
  void applySecurityCheckInterval() {
    // A null config or a null interval leaves the mobile-safe background time unchanged.
    GlobalConfig config = configProvider.fetchGlobalConfig();
    if (config != null) {
      Integer configSecurityCheckInterval = config.mobileSafeSecurityCheckInterval;
      if (configSecurityCheckInterval != null) {
        mobileSafeManager.setBackgroundTime(configSecurityCheckInterval);
      }
    }
  }

  /**
   * visible/package private for test
   */
  @VisibleForTesting
  void loadUserPermissions() {
    // Runs on a worker thread, either at the end of a login or from retry.
    NabError<UserPermissions> result = identityService.getUserPermissions();

    if (result.getErrorType() != NabError.ErrorType.NONE) {

      // When the mapper handles a session or SSL error, this returns without touching the state,
      // which stays BUSY from the submit or retry.
      if (ErrorMapper.handleSessionOrSslError(result, getErrorHandler())) {
        return;
      }

      state.set(LoginPinContract.State.USER_PROFILE_ERROR);
      LoginPinContract.View2 listener = (LoginPinContract.View2) getListener();
      if (listener != null) {
        listener.showPinError();
      }
      return;
    }

    UserPermissions response = result.getResponse();
    // Permissions are stored before the security interval and the completion hook run. The state
    // becomes LOGIN_SUCCESS only after both have run.
    userPermissionsStore.loadPermissions(response);

    applySecurityCheckInterval();
    onLoginComplete();

    state.set(LoginPinContract.State.LOGIN_SUCCESS);
    LoginPinContract.View2 listener = (LoginPinContract.View2) getListener();
    if (listener != null) {
      listener.showLoading();
    }
  }

  /**
   * Does nothing here. It is called after permissions are stored and before the state becomes
   * LOGIN_SUCCESS, and it is package-private and non-final, so a subclass in this package can
   * override it.
   */
  @VisibleForTesting
  void onLoginComplete() {
  }

  private void setState(LoginPinContract.State state) {
    this.state.set(state);
    notifyStateChanged();
  }

  private void notifyStateChanged() {
    // With no listener bound the change is only stored; the presenter's onBindView renders it
    // later from getState.
    LoginPinContract.View2 listener = (LoginPinContract.View2) getListener();
    if (listener != null) {
      listener.render(state.get());
    }
  }

  @VisibleForTesting
  String createVisitorId(String userId) {
    // Stays null, and is returned as null, if SHA-256 is unavailable. A null userId throws
    // NullPointerException.
    String base64Encoded = null;
    try {
      Charset charset = Charset.forName("UTF-8");
      byte[] hashedBytes = MessageDigest.getInstance("SHA-256").digest(userId.getBytes(charset));
      // URL-safe Base64 of the SHA-256 hash, without line wrapping
      byte[] encode = Base64.encode(hashedBytes, Base64.URL_SAFE | Base64.NO_WRAP);
      // A SHA-256 digest is 32 bytes, which encodes to 44 characters ending in one '=', because
      // padding is kept. The same username always gives the same id.
      base64Encoded = new String(encode, charset);
    } catch (NoSuchAlgorithmException e) {
      timber.log.Timber.e(e, "Failed to generate visitorId");
    }
    return base64Encoded;
  }
}
