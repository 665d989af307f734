/*
 * Holds the authorisation state for a batch of payments and runs the authorisation flow off the
 * main thread. setPayments stores the list and counts its GREEN entries. authorise, reached
 * through setErrorMessage, turns the mangled PIN into a one-time password and sends every GREEN
 * payment as ACK. It then either reports an RTR partial success or polls the authorisation status
 * on a single-thread scheduler. When polling ends, the summaries are fetched and merged into the
 * same PaymentDetails objects, which are changed in place. Each outcome is published by setting
 * the atomic state and notifying the listener from the worker thread that produced it.
 */
package au.com.norrafen.connect.payments.authorise.impl;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.BillPaymentTracker;
import au.com.norrafen.connect.common.Registry;
import au.com.norrafen.connect.common.ResourceProvider;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.util.StringUtils;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.authorise.AuthoriseContract;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisationSummary;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.network.request.paymentauthorisation.AuthoriseRequestBody;
import au.com.norrafen.connect.sdk.payments.network.response.paymentassessment.PaymentAssessmentIssues;
import au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation.PollingResponse;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;
import au.com.norrafen.mobile.android.nabconnect.R;
import au.com.norrafen.sdk.softtoken.SoftTokenInteractor;
import au.com.norrafen.sdk.softtoken.domain.OneTimePassword;
import au.com.norrafen.securitysdk.PinMangler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Extends BaseModel and implements the model side of the contract, so the background executor and
 * error handler come from the base class.
 */
public class AuthorisePaymentsPresenter extends BaseModel implements AuthoriseContract.AuthoriseModel {

    private final SoftTokenInteractor softTokenInteractor;
    private final PaymentsService paymentsService;
    private final Registry analytics;
    private final ResourceProvider stringProvider;
    /**
     * The first poll runs on the background executor; only the rescheduled polls use this single
     * thread.
     */
    private final ScheduledThreadPoolExecutor pollingScheduler = new ScheduledThreadPoolExecutor(1);
    private final BillPaymentTracker progressView;
    private final PinMangler pinMangler;
    private AuthorisePollingData pollingData;
    /**
     * Number of GREEN payments in the current list, returned by getAttemptCount.
     */
    private int greenCount;
    private ArrayList<PaymentDetails> paymentDetails;
    /**
     * Atomic because it is written from the executor and polling threads and read through getState
     * from other threads.
     */
    private AtomicReference<AuthoriseContract.AuthoriseState> state = new AtomicReference<AuthoriseContract.AuthoriseState>(AuthoriseContract.AuthoriseState.IDLE);
    /**
     * authorise fills this with every payment keyed by id. A later run overwrites entries with the
     * same id, and nothing is ever removed.
     */
    private Map<String, PaymentDetails> paymentDetailsById = new HashMap<String, PaymentDetails>();

    public AuthorisePaymentsPresenter(ExecutorService bgExecutor,
                                      ErrorEventPublisher errorEventPublisher,
                                      SoftTokenInteractor softTokenInteractor,
                                      PaymentsService paymentsService,
                                      Registry analytics,
                                      ResourceProvider stringProvider,
                                      BillPaymentTracker progressView,
                                      PinMangler pinMangler) {
        super(bgExecutor, errorEventPublisher);
        this.softTokenInteractor = softTokenInteractor;
        this.paymentsService = paymentsService;
        this.analytics = analytics;
        this.stringProvider = stringProvider;
        this.progressView = progressView;
        this.pinMangler = pinMangler;
        // The idle polling thread ends after a second, so a presenter dropped with its screen
        // leaves no thread behind; a pending poll keeps it alive.
        pollingScheduler.setKeepAliveTime(1, TimeUnit.SECONDS);
        pollingScheduler.allowCoreThreadTimeOut(true);
    }

    @Override
    public void setPayments(ArrayList<PaymentDetails> payments) {
        // payments must be non-null, since the loop reads each element. The list is kept by
        // reference. Example: statuses GREEN, RED, GREEN give a count of 2.
        this.paymentDetails = payments;
        this.greenCount = 0;
        for (PaymentDetails payment : payments) {
            if (PaymentDetails.AssessmentStatus.GREEN.equals(payment.assessmentStatus)) {
                greenCount++;
            }
        }
    }

    @Override
    public ArrayList<PaymentDetails> getPayments() {
        return paymentDetails;
    }

    @Override
    public int getAttemptCount() {
        return greenCount;
    }

    @Override
    public AuthoriseContract.AuthoriseState getState() {
        return this.state.get();
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        // The string given here goes to authorise, which treats it as the mangled PIN and starts
        // the whole flow.
        authorise(errorMessage);
    }

    @Nullable
    @Override
    public AuthorisePollingData getPollingData() {
        // Null until authorise gets a successful response; it is set before any polling starts.
        return pollingData;
    }


    /**
     * One poller per authorisation response. It counts attempts and reschedules itself until the
     * status is complete or the attempts run out.
     */
    private class AuthorisationPoller {
        private final String callIds;
        private final int pollingIntervalMs;
        private final int maxAttempts;
        private int attemptCount = 0;

        private AuthorisationPoller(AuthorisePollingData pollingData) {
            StringBuilder builder = new StringBuilder();
            // Joins the call ids with commas and no spaces: ids a and b become "a,b", and a single
            // id stays as it is.
            for (int i = 0; i < pollingData.pollingCallIds.size(); i++) {
                builder.append(pollingData.pollingCallIds.get(i));
                if (i < pollingData.pollingCallIds.size() - 1) {
                    builder.append(",");
                }
            }
            this.callIds = builder.toString();
            this.pollingIntervalMs = pollingData.pollingInterval;
            this.maxAttempts = pollingData.pollingMaxAttempts;
        }

        void onPollResponse(@Nullable PollingResponse response) {
            attemptCount++;
            // A failed call arrives as null and counts as an incomplete attempt. Completion means
            // the completed and total counts are equal.
            boolean complete = (response != null && response.completedNumber == response.totalNumber);
            // Example: with maxAttempts 3 and no completion, attempts 1 and 2 reschedule after
            // pollingIntervalMs, and attempt 3 stops and fetches the summary anyway.
            if (!complete && attemptCount != maxAttempts) {
                pollingScheduler.schedule(new Runnable() {
                                              @Override
                                              public void run() {
                                                  AuthorisationPoller.this.pollStatus();
                                              }
                                          }, pollingIntervalMs, TimeUnit.MILLISECONDS
                );
            } else {
                // Resetting the counter lets the same poller start over if pollStatus is called
                // again.
                attemptCount = 0;
                fetchAuthorisationSummary(callIds);
            }
        }

        void pollStatus() {
            // A blocking call on whichever thread runs the poll: the executor for the first poll,
            // the scheduler for the rest.
            NabError<PollingResponse> response = paymentsService.pollAuthorisationStatus(callIds);
            onPollResponse(response.getErrorType() == NabError.ErrorType.NONE ? response.getResponse() : null);
        }
    }

    @VisibleForTesting
    void authorise(final String mangledPin) {
        // BUSY is set and announced on the calling thread before any background work starts.
        updateState(AuthoriseContract.AuthoriseState.BUSY);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The PIN is unmangled only inside the background task. Any token error ends the
                // run with AUTHORISE_PAYMENTS_ERROR, and no payments request is sent.
                NabError<OneTimePassword> otpError = softTokenInteractor.getOneTimePassword(pinMangler.unMangle(mangledPin), null);
                if (otpError.getErrorType() != NabError.ErrorType.NONE) {
                    updateState(AuthoriseContract.AuthoriseState.AUTHORISE_PAYMENTS_ERROR);
                    return;
                }
                OneTimePassword otp = otpError.getResponse();

                ArrayList<AuthoriseRequestBody.AuthoriseDetail> authoriseDetails = new ArrayList<>();

                // Only GREEN payments are sent, each with the fixed value ACK; the other payments
                // are only recorded in the id map.
                for (PaymentDetails payment : paymentDetails) {
                    paymentDetailsById.put(payment.paymentId, payment);
                    if (payment.assessmentStatus == PaymentDetails.AssessmentStatus.GREEN) {
                        authoriseDetails.add(new AuthoriseRequestBody.AuthoriseDetail(payment.paymentId, "ACK"));
                    }
                }

                NabError<AuthorisePollingData> pollingError = paymentsService.authorisePayments(otp.passcode, authoriseDetails);

                if (pollingError.getErrorType() != NabError.ErrorType.NONE) {
                    // If the session or SSL handler takes the error, no state change is made here;
                    // otherwise the error state is set.
                    if (!ErrorMapper.handleSessionOrSslError(pollingError, getErrorHandler())) {
                        updateState(AuthoriseContract.AuthoriseState.AUTHORISE_PAYMENTS_ERROR);
                    }
                } else {
                    pollingData = pollingError.getResponse();
                    // A non-null RTR instructed amount skips polling and reports a partial
                    // success. Otherwise status polling starts on this executor thread.
                    if (pollingData.rtrInstructedAmount == null) {
                        new AuthorisationPoller(pollingError.getResponse()).pollStatus();
                    } else {
                        updateState(AuthoriseContract.AuthoriseState.AUTHORISE_PAYMENTS_RTR_PARTIAL_SUCCESS);
                    }
                }
            }
        });
        // Recorded right after the task is queued, so it is set even when the background work
        // later fails.
        analytics.put("PAYMENT_AUTHORISATION_TRIGGERED", true);
    }

    @VisibleForTesting
    void updateState(AuthoriseContract.AuthoriseState newState) {
        // The state is stored before the listener is told, so a listener that reads getState sees
        // the new value.
        this.state.set(newState);
        notifyStateChanged();
    }


    private void notifyStateChanged() {
        // The listener is cast to the state listener type; with no listener, the change is only
        // stored.
        AuthoriseContract.AuthoriseStateListener listener = (AuthoriseContract.AuthoriseStateListener) getListener();
        if (listener != null) {
            listener.onStateChanged(this.state.get());
        }
    }

    @VisibleForTesting
    void applySummaries(List<AuthorisationSummary> summaries) {
        // Summaries are keyed by payment id; if two share an id, the later one wins.
        Map<String, AuthorisationSummary> summaryMap = new HashMap<>();
        for (AuthorisationSummary summary : summaries) {
            summaryMap.put(summary.paymentId, summary);
        }
        for (PaymentDetails payment : paymentDetails) {
            // Only GREEN payments are updated; RED and any other entries keep their values.
            if (PaymentDetails.AssessmentStatus.GREEN.equals(payment.assessmentStatus)) {
                AuthorisationSummary summary = summaryMap.get(payment.paymentId);
                if (summary != null) {
                    payment.paymentStatus = summary.status;
                    payment.currency = summary.currency;
                    payment.valueDate = summary.valueDate;
                    payment.paymentType = summary.paymentType;
                    payment.amount = summary.totalAmount;
                    payment.issues = summary.issues;
                    // The first ERROR-severity issue turns the payment RED and marks it as having
                    // errors. Other severities leave it GREEN.
                    if (CollectionUtils.isNotEmpty(payment.issues)) {
                        for (PaymentAssessmentIssues issue : payment.issues) {
                            if ("ERROR".equals(issue.severity)) {
                                payment.assessmentStatus = PaymentDetails.AssessmentStatus.RED;
                                payment.hasErrors = true;
                                break;
                            }
                        }
                    }
                } else {
                    // A GREEN payment without a summary is marked as failed: its status text comes
                    // from the UNKNOWN code, lowercased and then capitalised, and it gets a single
                    // ERROR issue with the generic unknown-error text.
                    payment.paymentStatus = StringUtils.capitalize(Payment.PaymentStatusCode.UNKNOWN.getValue().toLowerCase());
                    payment.assessmentStatus = PaymentDetails.AssessmentStatus.RED;
                    List<PaymentAssessmentIssues> paymentIssues = new ArrayList<>();
                    PaymentAssessmentIssues paymentAssessmentIssues = new PaymentAssessmentIssues();
                    paymentAssessmentIssues.severity = "ERROR";
                    paymentAssessmentIssues.message = stringProvider.getString(R.string.payment_authorisation_summary_error_unknown);
                    paymentIssues.add(paymentAssessmentIssues);
                    payment.issues = paymentIssues;
                    payment.hasErrors = true;
                }
            }
        }
        // Success is reported even when some or all payments turned RED; the per-payment fields
        // carry the real outcome.
        updateState(AuthoriseContract.AuthoriseState.AUTHORISE_PAYMENTS_SUCCESS);
    }

    @VisibleForTesting
    void fetchAuthorisationSummary(String callIds) {
        // Runs synchronously on the executor or polling thread that finished polling.
        NabError<List<AuthorisationSummary>> summaryError = paymentsService.getAuthorisationSummary(callIds);
        if (summaryError.getErrorType() != NabError.ErrorType.NONE) {
            // Session or SSL errors are left to their handler; any other failure sets the error
            // state.
            if (ErrorMapper.handleSessionOrSslError(summaryError, getErrorHandler())) {
                return;
            }
            updateState(AuthoriseContract.AuthoriseState.AUTHORISE_PAYMENTS_ERROR);
        } else {
            applySummaries(summaryError.getResponse());
        }
    }

    /**
     * The partial payments went to the RTR quote screen: back to IDLE, so a later bind does not
     * open that screen again.
     */
    @Override
    public void clearPartialPayments() {
        state.set(AuthoriseContract.AuthoriseState.IDLE);
    }

    /**
     * MvpActivity calls this as the screen is created, before any poll, so the scheduler is only
     * purged here, not shut down.
     */
    @Override
    public void release() {
        pollingScheduler.purge();
    }

    @Override
    public void trackView() {
        // Both tracking calls forward directly to the bill payment tracker.
        progressView.trackBillPaymentView();
    }

    @Override
    public void trackSubmit() {
        progressView.trackBillPaymentSubmit();
    }
}
