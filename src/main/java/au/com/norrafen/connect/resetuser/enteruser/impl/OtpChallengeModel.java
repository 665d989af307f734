/*
 * Runs the OTP challenge request for an entered user id and tracks its progress as an
 * EnterUserState. onNextClicked marks the state BUSY, then, on the executor, fetches an anonymous
 * token and uses it to ask IdpAuthService for an OTP challenge for userId. A usable challenge is
 * kept as a transaction id, an expiry and its first destination, and the state becomes SUCCESS; a
 * failure at any step ends in ERROR. Each state change is reported to the listener on the thread
 * that made it, so SUCCESS and ERROR arrive on the executor thread.
 */
package au.com.norrafen.connect.resetuser.enteruser.impl;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.error.ApiResultKt;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserListener;
import au.com.norrafen.connect.resetuser.enteruser.EnterUserContract.EnterUserState;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.identitysdk.idpauth.domain.AuthChallenge;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;

import dagger.Lazy;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class OtpChallengeModel extends BaseModel implements EnterUserContract.EnterUserViewModel {

    private final IdpAuthService idpAuthService;
    private final Configuration configuration;
    /**
     * The CrashReporter is only obtained when a challenge is first requested, and Lazy keeps that
     * same instance afterwards.
     */
    private final Lazy<CrashReporter> sessionProvider;

    /**
     * Starts as IDLE; it is written from both the UI and executor threads and read by the
     * presenter on bind.
     */
    private final AtomicReference<EnterUserState> state = new AtomicReference<>(EnterUserState.IDLE);

    /**
     * These four are written by the executor task before SUCCESS is announced, and the presenter
     * reads them through the getters.
     */
    private String userId;
    private String destination;
    private String txnId;
    private long expiresAt;

    public OtpChallengeModel(
            ExecutorService executor,
            ErrorEventPublisher dispatcher,
            IdpAuthService idpAuthService,
            Configuration configuration,
            Lazy<CrashReporter> sessionProvider) {
        super(executor, dispatcher);
        this.idpAuthService = idpAuthService;
        this.configuration = configuration;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public EnterUserState getState() {
        return state.get();
    }

    @Override
    public void onNextClicked() {
        // BUSY is set and announced before the task is queued, so the listener always sees BUSY
        // before SUCCESS or ERROR. setUsername must already have been called.
        setStateBusy();
        getExecutor().execute(() -> requestAnonymousToken());
    }

    @WorkerThread
    private void requestAnonymousToken() {
        // The token request uses the client id from Configuration; an unsuccessful result goes
        // straight to ERROR without asking for a challenge.
        final ApiResult<AuthToken> result = idpAuthService.getAnonymousToken(configuration.getDafClientId());
        if (ApiResultKt.isSuccessful(result)) {
            requestOtpChallenge(result.getResponse());
        } else {
            setStateError();
        }
    }

    private void requestOtpChallenge(AuthToken authToken) {
        ApiResult<AuthChallenge> otpResult = null;

        // With a null token no challenge call is made and otpResult stays null, so the method ends
        // in ERROR.
        if (authToken != null) {
            final String sessionChannel = "nabc";

            final CrashReporter crashReporter = sessionProvider.get();
            final String deviceSessionId = crashReporter.getSessionId();

            // the security header is only sent when a device session id is available
            if (crashReporter.isSupported() && crashReporter.isEnabled() && deviceSessionId != null) {
                otpResult = idpAuthService.generateOAuthOTPChallengeWithSecurityHeader(sessionChannel, userId, authToken.getAccessToken(), deviceSessionId);
            } else {
                otpResult = idpAuthService.generateOAuthOTPChallenge(sessionChannel, userId, authToken.getAccessToken());
            }
        }

        // SUCCESS needs a token, a successful result, a non-null challenge and at least one
        // destination; everything else falls through to ERROR.
        if (authToken != null && ApiResultKt.isSuccessful(otpResult)) {
            AuthChallenge authChallenge = otpResult.getResponse();

            if (authChallenge != null) {
                txnId = authChallenge.getTxnId();
                expiresAt = authChallenge.getExpires();

                List<String> destinations = authChallenge.getDestinations();

                if (destinations != null && !destinations.isEmpty()) {
                    // Only the first destination is used; for destinations [a, b], a is kept.
                    destination = destinations.get(0);

                    setStateSuccess();
                    return;
                }
            }
        }

        setStateError();
    }

    @Override
    public String getHelpUrl() {
        return destination;
    }

    @Override
    public String getTitle() {
        return txnId;
    }

    @Override
    public long getTimeout() {
        return expiresAt;
    }

    @Override
    public void onBackClicked() {
        // Resets the state without notifying the listener, and the stored challenge fields are
        // left as they are.
        state.set(EnterUserState.IDLE);
    }

    @Override
    public void setUsername(@Nullable String username) {
        userId = username;
    }

    @Override
    @Nullable
    public String getUsername() {
        return userId;
    }

    private void setStateBusy() {
        state.set(EnterUserState.BUSY);
        // The state is set before the listener is called, so a getState call inside the callback
        // already sees the new value.
        final EnterUserListener listener = (EnterUserListener) getListener();
        if (listener != null) {
            listener.onNext();
        }
    }

    private void setStateSuccess() {
        state.set(EnterUserState.SUCCESS);
        final EnterUserListener listener = (EnterUserListener) getListener();
        if (listener != null) {
            listener.onBack();
        }
    }

    private void setStateError() {
        state.set(EnterUserState.ERROR);
        final EnterUserListener listener = (EnterUserListener) getListener();
        if (listener != null) {
            listener.onHelp();
        }
    }
}
