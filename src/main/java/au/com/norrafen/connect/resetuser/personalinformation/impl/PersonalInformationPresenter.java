/*
 * Holds the reset-user state and runs the two identity-service calls behind it. startReset sends a
 * reset request with no answer. An ApiError that carries an auth challenge is the outcome that
 * lets the flow continue, and its transaction id is kept. submitAnswers then sends the email and
 * date of birth as question-and-answer pairs under that id, and a successful result completes the
 * reset. Two AtomicReferences track the challenge status and the submit state. Each setLoad and
 * setSubmit change is reported to the listener, often from the executor thread.
 */
package au.com.norrafen.connect.resetuser.personalinformation.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.crash.CrashReporter;
import au.com.norrafen.connect.common.util.DateUtils;
import au.com.norrafen.connect.error.ApiResultKt;
import au.com.norrafen.connect.resetuser.personalinformation.PersonalInformationContract;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiError;
import au.com.norrafen.coreSdk.api.v2.apiresult.ApiResult;
import au.com.norrafen.coreSdk.api.v2.challenge.AuthAnswer;
import au.com.norrafen.coreSdk.api.v2.challenge.ChallengeType;
import au.com.norrafen.coreSdk.api.v2.challenge.QANDAAnswer;
import au.com.norrafen.coreSdk.api.v2.challenge.QANDAPairAnswer;
import au.com.norrafen.identitysdk.idpauth.IdpAuthService;
import au.com.norrafen.identitysdk.idpauth.domain.AuthToken;
import au.com.norrafen.identitysdk.idpauth.domain.ResetUserChallenge;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class PersonalInformationPresenter extends BaseModel implements PersonalInformationContract.PersonalInformationModel {
    private final IdpAuthService idpAuthService;
    /**
     * Status of the challenge call. The worker thread sets it while getStatus reads it on the UI
     * thread, which is why it sits in an atomic reference.
     */
    private final AtomicReference<PersonalInformationContract.PersonalInformationStatus> loadState = new AtomicReference<>(PersonalInformationContract.PersonalInformationStatus.IDLE);
    /**
     * State of the answer submission, kept apart from the challenge status so a bind can tell
     * which phase is current.
     */
    private final AtomicReference<PersonalInformationContract.PersonalInformationState> submitState = new AtomicReference<>(PersonalInformationContract.PersonalInformationState.IDLE);
    private AuthToken authToken;
    /**
     * Transaction id taken from the first call's error; submitAnswers fails at once while it is
     * null.
     */
    private String txnId;
    private String emailAddress;
    private String dateOfBirth;

    /**
     * Both values are refreshed from the CrashReporter at the start of each call, and they choose
     * between the two service methods.
     */
    private boolean useSecurityHeader;
    private String deviceId;
    /**
     * Lazy, so the CrashReporter is obtained only when a reset actually starts.
     */
    private final Lazy<CrashReporter> sessionProvider;

    public PersonalInformationPresenter(ExecutorService executor, ErrorEventPublisher service,
                                   IdpAuthService idpAuthService,
                                   Lazy<CrashReporter> sessionProvider) {
        super(executor, service);
        this.idpAuthService = idpAuthService;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void setAuthToken(AuthToken authToken) {
        this.authToken = authToken;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        // Stores the value as the date of birth, after DateUtils.formatIsoDate reformats it;
        // saveDetails passes the validated date of birth here.
        this.dateOfBirth = sanitize(phoneNumber);
    }

    private String sanitize(String input) {
        return DateUtils.formatIsoDate(input);
    }

    @Override
    public void setEmailAddress(String recommendation) {
        // toLowerCase without a locale argument uses the default locale. A null value would throw,
        // but saveDetails only calls this once the email has passed validation.
        emailAddress = recommendation.toLowerCase();
    }

    @Override
    public void startReset() {
        // The listener is notified first, so the loading indicator appears even when the token
        // then turns out to be missing.
        setLoadBusy();
        CrashReporter crashReporter = sessionProvider.get();

        deviceId = crashReporter.getSessionId();
        useSecurityHeader =  crashReporter.isSupported() && crashReporter.isEnabled();

        // The network call runs on the executor; without a token the load fails immediately on the
        // calling thread.
        if (authToken != null) {
            getExecutor().execute(this::resetWithBearerToken);
        } else {
            setLoadError();
        }
    }

    private void resetWithBearerToken() {
        resetUserWithToken(authToken.getBearerToken());
    }

    /**
     * Starts the reset without answers; the error returned carries the challenge's transaction id.
     */
    @WorkerThread
    private void resetUserWithToken(@NonNull String bearerToken) {
        ResetUserChallenge challenge = new ResetUserChallenge(null);

        ApiResult result;

        // Example: isSupported true and isEnabled false gives useSecurityHeader false, so
        // resetUser is called without the device id.
        if (useSecurityHeader && deviceId != null) {
            result =
                    idpAuthService.resetUserWithSecurityHeader(challenge, bearerToken, deviceId);
        } else {
            result =
                    idpAuthService.resetUser(challenge, bearerToken);
        }


        // Here an error result lets the flow continue, because its auth challenge carries the txn
        // id. A successful result is treated as a load failure.
        if (ApiResultKt.hasError(result)) {
            try {
                txnId = ((ApiError) result.getError()).getAuthChallenge().getTxnId();

                this.setLoadSuccess();
            } catch (ClassCastException | NullPointerException e) {
                setLoadError();
            }
        } else {
            this.setLoadError();
        }
    }


    /**
     * Service call to verify security answers
     */
    @Override
    public void submitAnswers() {
        this.setSubmitBusy();
        CrashReporter crashReporter = sessionProvider.get();

        deviceId = crashReporter.getSessionId();
        useSecurityHeader =  crashReporter.isSupported() && crashReporter.isEnabled();

        // Needs the id from the first phase; without it the submission fails at once and the
        // listener gets onSubmitFailed.
        if (authToken != null && txnId != null) {
            getExecutor().execute(this::submitAnswersWithToken);
        } else {
            this.setSubmitError();
        }
    }

    private void submitAnswersWithToken() {
        submitQandA(authToken.getBearerToken(), txnId);
    }

    @WorkerThread
    private void submitQandA(@NonNull String bearerToken, @NonNull String txnId) {


        // Each answer is paired with its question text, and the list holds the email pair first,
        // then the date of birth.
        QANDAPairAnswer answer1 = new QANDAPairAnswer("What is your email address?", emailAddress);
        QANDAPairAnswer answer2 = new QANDAPairAnswer("What is your date of birth?", dateOfBirth);

        List<QANDAPairAnswer> options = new ArrayList<>();
        options.add(answer1);
        options.add(answer2);

        QANDAAnswer qanda = new QANDAAnswer(options);

        AuthAnswer answer = new AuthAnswer(txnId, ChallengeType.QANDA, null, qanda);
        ResetUserChallenge resetUserChallenge = new ResetUserChallenge(answer);

        ApiResult result =
                useSecurityHeader && deviceId != null ?
                        idpAuthService.resetUserWithSecurityHeader(resetUserChallenge, bearerToken, deviceId)
                        : idpAuthService.resetUser(resetUserChallenge, bearerToken);


        // Any result that is not successful counts as a submit failure.
        if (ApiResultKt.isSuccessful(result)) {
            this.setSubmitSuccess();
        } else {
            this.setSubmitError();
        }
    }

    @Override
    public PersonalInformationContract.PersonalInformationStatus getStatus() {
        return loadState.get();
    }

    @Override
    public void resetStatus() {
        // Sends no notification; onChallengeReceived calls it so a later bind does not replay
        // SUCCESS.
        loadState.set(PersonalInformationContract.PersonalInformationStatus.IDLE);
    }

    private void setLoadBusy() {
        loadState.set(PersonalInformationContract.PersonalInformationStatus.BUSY);
        // The cast expects a listener that implements PersonalInformationActions, as
        // PersonalInformationInteractor does; with a null listener the callback is skipped.
        PersonalInformationContract.PersonalInformationActions actions = (PersonalInformationContract.PersonalInformationActions) getListener();
        if (actions != null) {
            actions.showLoading();
        }
    }

    private void setLoadSuccess() {
        loadState.set(PersonalInformationContract.PersonalInformationStatus.SUCCESS);
        PersonalInformationContract.PersonalInformationActions actions = (PersonalInformationContract.PersonalInformationActions) getListener();
        if (actions != null) {
            actions.onChallengeReceived();
        }
    }

    private void setLoadError() {
        loadState.set(PersonalInformationContract.PersonalInformationStatus.ERROR);
        PersonalInformationContract.PersonalInformationActions actions = (PersonalInformationContract.PersonalInformationActions) getListener();
        if (actions != null) {
            actions.onChallengeFailed();
        }
    }

    @Override
    public PersonalInformationContract.PersonalInformationState getState() {
        return submitState.get();
    }

    private void setSubmitBusy() {
        submitState.set(PersonalInformationContract.PersonalInformationState.BUSY);
        PersonalInformationContract.PersonalInformationActions actions = (PersonalInformationContract.PersonalInformationActions) getListener();
        if (actions != null) {
            actions.onSubmitStarted();
        }
    }

    private void setSubmitSuccess() {
        submitState.set(PersonalInformationContract.PersonalInformationState.SUCCESS);
        PersonalInformationContract.PersonalInformationActions actions = (PersonalInformationContract.PersonalInformationActions) getListener();
        if (actions != null) {
            actions.onSubmitSucceeded();
        }
    }

    private void setSubmitError() {
        submitState.set(PersonalInformationContract.PersonalInformationState.ERROR);
        PersonalInformationContract.PersonalInformationActions actions = (PersonalInformationContract.PersonalInformationActions) getListener();
        if (actions != null) {
            actions.onSubmitFailed();
        }
    }
}
