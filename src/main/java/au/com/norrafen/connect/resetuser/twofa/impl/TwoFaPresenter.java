/*
 * Holds the two-factor state for resetting a user and runs two network flows on the executor that
 * BaseModel provides. Code submission starts in setErrorMessage, marks the submit result BUSY, and
 * on a worker thread exchanges the user id, transaction id and code for an AuthToken, recording
 * the outcome as a SubmitResult. The resend flow starts in submit, fetches an anonymous token,
 * asks for a new OTP challenge for userId, then stores the challenge's transaction id, expiry and
 * first destination, tracking progress as a Status. Both flows use the security-header service
 * variants when the crash reporter is supported, enabled and has a session id. Each change
 * notifies the listener from getListener when one is set.
 */
package au.com.norrafen.connect.resetuser.twofa.impl;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import dagger.Lazy;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.error.ApiResultKt;
import au.com.norrafen.connect.resetuser.twofa.TwoFaContract;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.identitysdk.idpauth.domain.AuthChallenge;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class TwoFaPresenter extends BaseModel implements TwoFaContract.State {

    private final IdpAuthService authService;
    private final Configuration configuration;
    /**
     * Resolved only when a network flow calls get(), on the worker thread; it supplies the session
     * id and the checks that decide which service variant to call.
     */
    private final Lazy<CrashReporter> sessionProvider;
    /**
     * Outcome of the last code submission. It starts IDLE, is written from the worker thread and
     * read through getResult, and reset() returns it to IDLE.
     */
    private final AtomicReference<TwoFaContract.SubmitResult> state = new AtomicReference<>(TwoFaContract.SubmitResult.IDLE);

    /**
     * Holds either the value passed to setCode or, after a successful resend, the challenge's
     * first destination; getCode returns it.
     */
    private String destination;
    private String userId;
    private String txnId;
    /**
     * Set by setExpiresAt or by a new challenge, and read only by getPhoneNumber, which turns it
     * into minutes.
     */
    private long expirySeconds;
    private AuthToken authToken;
    private boolean resendCodeOnLoad;
    /**
     * Progress of the resend flow. It is separate from state, so a resend does not change the last
     * submit result.
     */
    private final AtomicReference<TwoFaContract.Status> requestState = new AtomicReference<>(TwoFaContract.Status.IDLE);

    public TwoFaPresenter(ExecutorService executor, ErrorEventPublisher errorEventPublisher, IdpAuthService authService, Configuration configuration, Lazy<CrashReporter> sessionProvider) {
        super(executor, errorEventPublisher);
        this.authService = authService;
        this.configuration = configuration;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void setCode(String code) {
        destination = code;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        userId = phoneNumber;
    }

    @Override
    public void setDeviceId(String txnId) {
        this.txnId = txnId;
    }

    @Override
    public void setExpiresAt(long expiresAt) {
        expirySeconds = expiresAt;
    }

    @Override
    public String getCode() {
        return destination;
    }

    @Override
    public String getPhoneNumber() {
        // Integer division truncates, so 300 gives "5", 119 gives "1" and the default 0 gives "0".
        return String.valueOf(expirySeconds / 60);
    }

    @Override
    public AuthToken getAuthToken() {
        return authToken;
    }

    @Override
    public void setCodeValid(boolean resendCodeOnLoad) {
        this.resendCodeOnLoad = resendCodeOnLoad;
    }

    @Override
    public boolean isLocked() {
        // Returns the flag stored through setCodeValid.
        return resendCodeOnLoad;
    }

    /**
     * BUSY is set, and the listener's showLoading runs, on the calling thread before any work is
     * queued. A null code goes straight to GENERIC_ERROR with no network call.
     */
    @Override
    public void setErrorMessage(String code) {
        markStateBusy();
        if (code != null) {
            getExecutor().execute(() -> submitOtpAsync(code));
        } else {
            markStateGenericError();
        }
    }

    private void submitOtpAsync(String code) {
        fetchOtpToken(code);
    }

    @WorkerThread
    private void fetchOtpToken(String code)  {
        CrashReporter crashReporter = sessionProvider.get();
        String sessionId = crashReporter.getSessionId();
        ApiResult<AuthToken> apiResult;
        // Both service variants take the same arguments, except that the header variant also gets
        // the session id, which is used only when the reporter is supported, enabled and has a
        // non-null session id.
        if (crashReporter.isSupported() && crashReporter.isEnabled() && (sessionId != null)) {
            apiResult = authService.getUsernameOTPTokenWithSecurityHeader(
                    configuration.getDafClientId(),
                    "example",
                    userId,
                    txnId,
                    code,
                    true,
                    sessionId);
        } else {
            apiResult = authService.getUsernameOTPToken(
                    configuration.getDafClientId(),
                    "example",
                    userId,
                    txnId,
                    code,
                    true
            );
        }

        // On success, the token is stored for getAuthToken before SUCCESS is published. Error ids
        // map as follows: "invalid_grant" gives INVALID_GRANT_ERROR, "credentials_expired" gives
        // THIRD_INCORRECT_CODE_ERROR, and any other id gives GENERIC_ERROR. If the result carries
        // no error object, the state stays BUSY and the listener is not called.
        if (ApiResultKt.isSuccessful(apiResult)) {
            authToken = apiResult.getResponse();
            markStateSuccess();
        } else {
            au.com.norrafen.coreSdk.api.v2.apiresult.Error error = apiResult.getError();
            if (error != null) {
                switch (error.getErrorId()) {
                    case "invalid_grant":
                        markStateInvalidGrant();
                        break;
                    case "credentials_expired":
                        markStateThirdIncorrect();
                        break;
                    default: markStateGenericError();
                }
            }
        }
    }

    @Override
    public TwoFaContract.SubmitResult getResult() {
        return state.get();
    }

    @Override
    public void reset() {
        this.state.set(TwoFaContract.SubmitResult.IDLE);
    }

    /**
     * Each mark method below sets the submit result first and then calls a single listener method;
     * a missing listener only skips that call.
     */
    private void markStateBusy() {
        state.set(TwoFaContract.SubmitResult.BUSY);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.showLoading();
        }
    }

    private void markStateSuccess() {
        state.set(TwoFaContract.SubmitResult.SUCCESS);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.hideLoading();
        }
    }

    private void markStateGenericError() {
        state.set(TwoFaContract.SubmitResult.GENERIC_ERROR);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.showInvalidGrantError();
        }
    }

    private void markStateInvalidGrant() {
        state.set(TwoFaContract.SubmitResult.INVALID_GRANT_ERROR);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.showThirdIncorrectCodeError();
        }
    }

    private void markStateThirdIncorrect() {
        state.set(TwoFaContract.SubmitResult.THIRD_INCORRECT_CODE_ERROR);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.showSuccess();
        }
    }

    @Override
    public TwoFaContract.Status getStatus() {
        return requestState.get();
    }

    /**
     * BUSY is set, and navigateBack runs on the listener, on the calling thread; the token and
     * challenge calls then run on the executor.
     */
    @Override
    public void submit() {
        markRequestBusy();
        getExecutor().execute(() -> fetchAnonymousToken());
    }

    @WorkerThread
    private void fetchAnonymousToken() {
        ApiResult<AuthToken> result = authService.
                getAnonymousToken(configuration.getDafClientId());

        // A failed anonymous-token call ends the flow with ERROR. A successful one passes its
        // response on, even if that response is null.
        if (ApiResultKt.isSuccessful(result)) {
            generateChallenge(result.getResponse());
        } else {
            markRequestError();
        }
    }

    private void generateChallenge(@Nullable AuthToken authToken) {
        // Every failure path falls through to ERROR_UNRECOVERABLE: a null token, an unsuccessful
        // call, a null challenge, or null or empty destinations. txnId and expirySeconds are
        // overwritten as soon as a challenge arrives, even when its destinations later prove
        // empty. Only the first destination is kept.
        if (authToken != null) {
            CrashReporter crashReporter = sessionProvider.get();
            String sessionId = crashReporter.getSessionId();
            ApiResult<AuthChallenge> result;

            if (crashReporter.isSupported() && crashReporter.isEnabled() && (sessionId != null)) {
                result = authService.generateOAuthOTPChallengeWithSecurityHeader(
                        "example",
                        userId,
                        authToken.getAccessToken(),
                        sessionId);
            } else {
                result = authService.generateOAuthOTPChallenge(
                        "example",
                        userId,
                        authToken.getAccessToken());
            }

            if (ApiResultKt.isSuccessful(result)) {
                AuthChallenge authChallenge = result.getResponse();
                if ((authChallenge != null)) {
                    this.txnId = authChallenge.getTxnId();
                    this.expirySeconds = authChallenge.getExpires();

                    final List<String> destinations = authChallenge.getDestinations();
                    if (destinations != null && !destinations.isEmpty()) {
                        this.destination = destinations.get(0);
                        markRequestSuccess();
                        return;
                    }
                }
            }
        }
        markRequestUnrecoverable();
    }

    @Override
    public void resend() {
        // Only returns the resend status to IDLE; no request is made here.
        requestState.set(TwoFaContract.Status.IDLE);
    }

    private void markRequestBusy() {
        requestState.set(TwoFaContract.Status.BUSY);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.navigateBack();
        }
    }

    private void markRequestSuccess() {
        requestState.set(TwoFaContract.Status.SUCCESS);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.showCodeResent();
        }
    }

    private void markRequestError() {
        requestState.set(TwoFaContract.Status.ERROR);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.clearCode();
        }
    }

    private void markRequestUnrecoverable() {
        requestState.set(TwoFaContract.Status.ERROR_UNRECOVERABLE);
        TwoFaContract.View2 view = getListener();
        if (view != null) {
            view.showGenericError();
        }
    }
}
