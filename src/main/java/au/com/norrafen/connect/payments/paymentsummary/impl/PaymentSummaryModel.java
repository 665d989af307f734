/*
 * A caller stores the payment with setPaymentDetails and then calls onReady, which renders READY.
 * When this user can authorise a still-pending payment, onReady also starts a PaymentStatusPoller:
 * the first check runs on the base executor and up to four more are scheduled on executor4. Each
 * action method first sets a BUSY_ state on the calling thread, then finishes on a background
 * thread or through the loader's listener with a result or error state. Every setState pushes the
 * new state to the attached SummaryView, while handleDeleteError and resetState store it without
 * that push. The view pulls loaded data through the getters after each state change.
 */
package au.com.norrafen.connect.payments.paymentsummary.impl;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.analytics.ServicesTracker;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.BaseModel;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.configuration.Configuration;
import au.com.norrafen.connect.common.data.PaymentReviewManager;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryMapper;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.LoadState;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryState;
import au.com.norrafen.connect.payments.paymentsummary.PaymentSummaryContract.SummaryView;
import au.com.norrafen.connect.payments.presentation.detail.PaymentInformationLoader;
import au.com.norrafen.connect.sdk.core.NabConnectApiThrowable;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.connect.sdk.payments.domain.PaymentHistory;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.connect.sdk.payments.domain.paymentinfo.PaymentInformation;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Model for the payment summary screen. It holds the payment shown and runs authorise, delete and
 * history calls on the base executor. It polls the status of pending authorisable payments and
 * reports every change as a SummaryState to the attached SummaryView.
 */
public class PaymentSummaryModel extends BaseModel implements PaymentSummaryContract.SummaryModel {

    /**
     * A null status is also treated as pending (see isPendingStatus).
     */
    private static final Set<Payment.PaymentStatusCode> PENDING_STATUSES =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(Payment.PaymentStatusCode.PROCESSING, Payment.PaymentStatusCode.VALIDATING,
                    Payment.PaymentStatusCode.PENDING, Payment.PaymentStatusCode.CREATED)));

    /**
     * Checked only for payments this user cannot authorise (authorisable is false).
     */
    private static final Set<Payment.PaymentStatusCode> AUTHORISATION_STATUSES =
            Collections.unmodifiableSet(
                    new HashSet<>(Arrays.asList(Payment.PaymentStatusCode.REQUIRES_AUTHORISATION,
                            Payment.PaymentStatusCode.REQUIRES_REPAIR,
                            Payment.PaymentStatusCode.SUSPENDED)));

    /**
     * Replaced by each onReady that starts polling; null until then.
     */
    private PaymentStatusPoller statusPoller;
    /**
     * Set by setPaymentDetails, replaced by the assessment result or the loader's result, and
     * changed in place by status polling; background threads read and write it without locking.
     */
    private PaymentDetails paymentDetails;
    /**
     * Null until a history load succeeds; a failed load leaves the previous value.
     */
    private PaymentHistoryModel paymentHistoryModel;
    /**
     * Set only by a successful information load, together with paymentDetails and
     * paymentTransactions.
     */
    private PaymentInformation paymentInformation;
    private PaymentTransactions paymentTransactions;
    /**
     * Null from the start of each delete until an HTTP error brings business errors from a
     * NabConnectApiThrowable.
     */
    private String[] businessErrors;
    /**
     * Atomic because executor threads set the state while other threads read it through getState.
     */
    private AtomicReference<SummaryState> state = new AtomicReference<>(SummaryState.IDLE);
    // Executor for repetitive tasks (i.e. status polling)
    private final ScheduledThreadPoolExecutor executor4 = new ScheduledThreadPoolExecutor(1);
    /**
     * IDLE before any polling, IN_PROGRESS once polling starts, COMPLETE when it ends.
     */
    private LoadState progress = LoadState.IDLE;

    private final PaymentsService paymentsService;
    private final PaymentInformationLoader paymentInformationLoader;
    /**
     * Answers the general authorisation switch and the per-type authorise and delete checks.
     */
    private final PermissionCache paymentCapabilities;
    private final Configuration configuration;
    /**
     * Runs the review that authorisePayment waits for on a background thread.
     */
    private final PaymentReviewManager paymentAssessor;
    /**
     * Used only to record a services view in onAssessmentComplete.
     */
    private final ServicesTracker sessionManager;

    /**
     * Receives results from paymentInformationLoader. The loading callbacks do nothing, because
     * viewPaymentInformation already sets a busy state.
     */
    private PaymentInformationLoader.View2 paymentInformationListener = new PaymentInformationLoader.View2() {

        @Override
        public void showLoadingMessage(@StringRes int messageRes) {

        }

        @Override
        public void hideLoading() {

        }

        // Each loader failure maps to its own error state, so the view can tell a general failure
        // from a missing payment or missing transactions.
        @Override
        public void showError() {
            setState(SummaryState.PAYMENT_INFORMATION_ERROR);
        }

        @Override
        public void showPaymentNotFound() {
            setState(SummaryState.PAYMENT_INFORMATION_ID_ERROR);
        }

        @Override
        public void showTransactionsNotFound() {
            setState(SummaryState.PAYMENT_TRANSACTIONS_ID_ERROR);
        }

        @Override
        public void showPaymentDetails(PaymentDetails paymentDetails, PaymentInformation paymentInformation, PaymentTransactions paymentTransactions) {
            // All three are stored before the state changes, so the view can read them through the
            // getters when it renders PAYMENT_INFORMATION.
            PaymentSummaryModel.this.paymentDetails = paymentDetails;
            PaymentSummaryModel.this.paymentInformation = paymentInformation;
            PaymentSummaryModel.this.paymentTransactions = paymentTransactions;
            setState(SummaryState.PAYMENT_INFORMATION);
        }
    };

    /**
     * Configuration must already answer getPaymentStatusPollingInterval here, because the
     * keep-alive time is read once during construction.
     */
    public PaymentSummaryModel(ExecutorService executorService,
                                   ErrorEventPublisher errorEventPublisher, PaymentsService paymentsService,
                                   PaymentInformationLoader paymentInformationLoader, PermissionCache paymentCapabilities,
                                   Configuration configuration, PaymentReviewManager paymentAssessor,
                                   ServicesTracker sessionManager) {
        super(executorService, errorEventPublisher);
        this.paymentsService = paymentsService;
        this.paymentInformationLoader = paymentInformationLoader;
        this.paymentCapabilities = paymentCapabilities;
        this.configuration = configuration;
        this.paymentAssessor = paymentAssessor;
        this.sessionManager = sessionManager;
        // Lets the idle polling thread end once polling stops; a later schedule starts a new one.
        executor4.setKeepAliveTime(Math.max(configuration.getPaymentStatusPollingInterval(), 1), TimeUnit.MILLISECONDS);
        // Called after setKeepAliveTime because allowCoreThreadTimeOut(true) throws
        // IllegalArgumentException while the keep-alive time is zero; the Math.max above keeps it
        // at least 1 ms, so an interval of 0 becomes 1 ms.
        executor4.allowCoreThreadTimeOut(true);

        // Attached in the constructor so every loadPaymentDetails result comes back to this
        // presenter.
        this.paymentInformationLoader.attachView(paymentInformationListener);

    }

    @VisibleForTesting(otherwise = 2)
    boolean isPendingStatus(Payment.PaymentStatusCode status) {
        // An unknown (null) status counts as pending and keeps polling going.
        return status == null || PENDING_STATUSES.contains(status);
    }

    @Override
    public void onReady() {
        // Requires setPaymentDetails to have been called first. READY is rendered before any
        // polling starts.
        setState(SummaryState.READY);
        // An authorisable payment that is still pending gets its status polled.
        if (canAuthorise() && isPendingStatus(paymentDetails.paymentStatusCode)) {
            // A new poller starts its count at 0, so every onReady that passes the check allows up
            // to five more status requests.
            statusPoller = new PaymentStatusPoller(paymentDetails.paymentId);
            // Progress is shown on the calling thread. The first poll runs on getExecutor() and
            // any later polls run on executor4.
            showProgress();
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    statusPoller.pollPaymentStatus();
                }
            });
        }
    }

    @Override
    public boolean isAuthorisable() {
        // Returns false while no payment has been set.
        return paymentDetails != null && canAuthorise();
    }

    @Override
    public SummaryState getState() {
        return state.get();
    }

    @VisibleForTesting(otherwise = 2)
    void setState(SummaryState state1) {
        // The state is stored before notifying. With no listener attached it is only stored.
        state.set(state1);
        notifyStateChanged();
    }

    /**
     * Reads the current state at notify time, so when two threads set states close together the
     * view may receive the newer state twice instead of each in turn.
     */
    void notifyStateChanged() {
        // The attached listener must be a SummaryView, or this cast throws ClassCastException; the
        // same cast is made wherever the view is told something.
        SummaryView summaryView = (SummaryView) getListener();
        if (summaryView != null) {
            summaryView.onStateChanged(state.get());
        }
    }

    /**
     * Dereferences paymentDetails, so calling it before setPaymentDetails throws
     * NullPointerException; isAuthorisable guards against that, but onReady and
     * requiresAuthorisation do not.
     */
    @Override
    public boolean canAuthorise() {
        // Both must hold: authorisation allowed in general, and allowed for this payment type.
        return paymentCapabilities.isPaymentAuthorisationAllowed(
        ) && paymentCapabilities.canAuthorisePayment(PaymentInformation.PaymentType.getEnum(paymentDetails.paymentType));
    }

    /**
     * Checks only the per-type delete permission, without the general switch that canAuthorise
     * also needs, and likewise needs paymentDetails set.
     */
    @Override
    public boolean canDelete() {
        return paymentCapabilities.canDeletePayment(
                PaymentInformation.PaymentType.getEnum(paymentDetails.paymentType));
    }

    /**
     * The permission part reads the stored payment through canAuthorise, while the status part
     * reads the argument; the two differ when another payment is passed.
     */
    @Override
    public boolean requiresAuthorisation(PaymentDetails paymentDetails) {
        // True only for a payment this user can't authorise that sits in one of
        // AUTHORISATION_STATUSES.
        return !canAuthorise() && AUTHORISATION_STATUSES.contains(paymentDetails.paymentStatusCode);

    }

    /**
     * True only for a payment the create flows marked newlyCreated; false while none is set.
     */
    @Override
    public boolean isModified() {
        return paymentDetails != null && paymentDetails.newlyCreated;
    }

    /**
     * Stores the reference as given; onReady and every action method read it, and status polling
     * later changes fields on this same object.
     */
    @Override
    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    @Override
    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    @Override
    public PaymentHistoryModel getPaymentHistory() {
        return paymentHistoryModel;
    }

    @Override
    public PaymentInformation getPaymentInformation() {
        return paymentInformation;
    }

    @Override
    public PaymentTransactions getPaymentTransactions() {
        return paymentTransactions;
    }

    @Override
    public String[] getBusinessErrors() {
        return businessErrors;
    }

    @Override
    public void authorisePayment() {
        // The busy state is rendered before the review starts in the background.
        setState(SummaryState.BUSY_ASSESSMENT);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Trigger payment assessment.
                NabError<List<PaymentDetails>> assessed = paymentAssessor.reviewPayments(
                        Collections.singletonList(paymentDetails));
                List<PaymentDetails> assessedPayments = assessed.getResponse();
                // Success needs no error and a non-empty list. One payment was sent, so only the
                // first result replaces paymentDetails.
                if (assessed.getErrorType() == NabError.ErrorType.NONE && !CollectionUtils.isEmpty(assessedPayments)) {
                    // The replacement carries the assessment fields, and the object passed to
                    // setPaymentDetails is no longer held.
                    paymentDetails = assessedPayments.get(0);
                    setState(SummaryState.PAYMENT_AUTH);
                } else if (!ErrorMapper.handleSessionOrSslError(assessed, getErrorHandler())) {
                    setState(SummaryState.ASSESSMENT_ERROR);
                }
            }
        });

    }

    @Override
    public void deletePayment() {
        // Cleared so errors from an earlier delete can't show for this one.
        businessErrors = null;
        setState(SummaryState.BUSY_DELETE_PAYMENT);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The call runs on the executor thread and returns its result directly; the reason
                // argument is always the fixed text "Reasons".
                NabError<Void> result = paymentsService.deletePayment(paymentDetails.paymentId, "Reasons");
                // Any error type other than NONE, HTTP included, goes through handleDeleteError.
                if (result.getErrorType() != NabError.ErrorType.NONE) {
                    handleDeleteError(result);
                } else {
                    setState(SummaryState.DELETE_PAYMENT_SUCCESS);
                }
            }
        });
    }

    /**
     * Uses no executor itself; results come back only through paymentInformationListener, attached
     * in the constructor.
     */
    @Override
    public void viewPaymentInformation() {
        setState(SummaryState.BUSY_PAYMENT_INFORMATION);
        paymentInformationLoader.loadPaymentDetails(paymentDetails);
    }

    @Override
    public void viewPaymentHistory() {
        setState(SummaryState.BUSY_HISTORY);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                NabError<PaymentHistory> paymentHistory = paymentsService.getPaymentHistory(paymentDetails.paymentId);
                if (paymentHistory.getErrorType() == NabError.ErrorType.NONE) {
                    // A fresh PaymentHistoryMapper per load; the model is stored before
                    // PAYMENT_HISTORY is set, so the view can read it on that change.
                    paymentHistoryModel = new PaymentHistoryMapper().toPaymentHistoryModel(paymentHistory.getResponse());
                    setState(SummaryState.PAYMENT_HISTORY);
                } else if (!ErrorMapper.handleSessionOrSslError(paymentHistory, getErrorHandler())) {
                    setState(SummaryState.PAYMENT_HISTORY_ERROR);
                }
            }
        });
    }

    @Override
    public void resetState() {
        // Unlike setState, this does not notify the view.
        state.set(SummaryState.IDLE);
    }

    @VisibleForTesting
    void handleDeleteError(NabError<Void> deleteError) {
        // Errors that are not HTTP are reported as a delete timeout. HTTP errors show the business
        // errors carried by a NabConnectApiThrowable cause. The state is set without renderState;
        // the view learns of it through the show calls.
        if (!ErrorMapper.handleSessionOrSslError(deleteError, getErrorHandler())) {
            SummaryView summaryView = (SummaryView) getListener();
            //check if there was a http error
            if (deleteError.getErrorType() != NabError.ErrorType.HTTP) {
                state.set(SummaryState.DELETE_PAYMENT_TIMEOUT_ERROR);
                if (summaryView != null) {
                    summaryView.onDeletePaymentTimeout();
                }
            } else {
                if (deleteError.getCause() instanceof NabConnectApiThrowable) {
                    NabConnectApiThrowable cause = (NabConnectApiThrowable) deleteError.getCause();
                    businessErrors = cause.businessErrors;
                }
                //if it was a http error we display the errors
                state.set(SummaryState.DELETE_PAYMENT_ERROR);
                if (summaryView != null) {
                    // This may pass null when the cause is not a NabConnectApiThrowable, since
                    // deletePayment cleared the field.
                    summaryView.onDeletePaymentError(businessErrors);
                }
            }
        }
    }

    private void updatePaymentStatus(Payment payment) {
        // Only a changed status code updates the payment. A null payment, a null code or the same
        // code leaves paymentDetails and the view as they are.
        if (payment != null && payment.paymentStatusCode != null
                && !payment.paymentStatusCode.equals(paymentDetails.paymentStatusCode)) {
            // All four fields change together so the text and counts match the new code, and the
            // view is told only after the last write; this runs on the polling thread, so
            // onPaymentDetailsChanged arrives there.
            paymentDetails.paymentStatusCode = payment.paymentStatusCode;
            paymentDetails.paymentStatus = payment.paymentStatus;
            paymentDetails.authorisationsDone = payment.nbrAuthsDone;
            paymentDetails.authorisationsRemaining = payment.nbrAuthsRemaining;

            SummaryView summaryView = (SummaryView) getListener();
            if (summaryView != null) {
                summaryView.onPaymentDetailsChanged();
            }
        }
    }

    /**
     * Called on onReady's thread before the first poll is queued, so the view shows progress
     * before any result can arrive.
     */
    @VisibleForTesting(otherwise = 2)
    void showProgress() {
        progress = LoadState.IN_PROGRESS;
        SummaryView summaryView = (SummaryView) getListener();
        if (summaryView != null) {
            summaryView.onStatusChanged();
        }
    }

    /**
     * Called from the polling thread once polling stops, before that poll's status update is
     * applied.
     */
    private void showComplete() {
        progress = LoadState.COMPLETE;
        SummaryView summaryView = (SummaryView) getListener();
        if (summaryView != null) {
            summaryView.onStatusPollingComplete();
        }
    }

    /**
     * Records only an analytics view; the state and the payment are left untouched.
     */
    @Override
    public void onAssessmentComplete() {
        sessionManager.trackServicesView();
    }


    /**
     * Polls one payment's status up to maxPolls times. The first poll is immediate and each later
     * one waits the configured interval. With a 3000 ms interval, a payment that stays pending is
     * checked 5 times across about 12 s plus request time.
     */
    private class PaymentStatusPoller {
        /**
         * Total requests per poller, the immediate one included.
         */
        private final int maxPolls = 5;
        /**
         * Captured when the poller is built, so replacing paymentDetails afterwards does not
         * change which payment is polled.
         */
        private final String paymentCode;
        private int pollCount = 0;
        /**
         * Holds the most recently scheduled poll.
         */
        private ScheduledFuture<?> pollTask;


        private PaymentStatusPoller(String paymentCode) {
            this.paymentCode = paymentCode;
            this.pollCount = 0;
        }

        /**
         * Example: a payment stays PENDING. Calls 1 to 4 raise pollCount to 1 through 4, each
         * below 5, so each schedules the next. Call 5 makes it 5, fails the check and shows
         * completion. If call 2 returns a status outside the pending set, completion is shown at
         * count 2. Completion or the next schedule always comes before updatePaymentStatus, so on
         * the last poll the view hears onStatusPollingComplete before onPaymentDetailsChanged.
         */
        void onPaymentPolled(@Nullable Payment payment) {
            // The count rises before the check, so the fifth poll schedules no sixth.
            pollCount++;
            Payment.PaymentStatusCode currentStatus =
                    payment != null ? payment.paymentStatusCode : null;
            // A null payment counts as pending, so a missing response is retried until the limit.
            if (isPendingStatus(currentStatus) && pollCount < maxPolls) {
                // The delay is read from configuration each time a poll is scheduled, so an
                // interval change applies to the next poll.
                pollTask = executor4.schedule(new Runnable() {
                    @Override
                    public void run() {
                        pollPaymentStatus();
                    }
                }, configuration.getPaymentStatusPollingInterval(), TimeUnit.MILLISECONDS);
            } else {
                // Reached when the status leaves the pending set or the limit is hit.
                showComplete();
            }
            // Update the payment.
            updatePaymentStatus(payment);
        }

        /**
         * Runs on the base executor for the first poll and on executor4 afterwards; the error type
         * is not examined, only the response is passed on.
         */
        void pollPaymentStatus() {
            // A null response goes through as a null payment and is handled as pending.
            onPaymentPolled(paymentsService.getPaymentStatus(paymentCode).getResponse());
        }
    }
}
