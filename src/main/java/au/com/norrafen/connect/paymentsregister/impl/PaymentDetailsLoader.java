/*
 * Loads reviewed details for a chosen set of payments on a private single-thread executor and
 * reports progress as ResultViewState values to a weakly held listener. load stores the ids and
 * moves the state to BUSY. On the worker, fetchDetails looks the payments up in the
 * PaymentPageLoader's current page list, maps them, sends them to the review manager and keeps the
 * sorted result, and the state then becomes READY or ERROR. The loading flag allows one load at a
 * time, and getDetails and getPaymentIds expose the last results.
 */
package au.com.norrafen.connect.paymentsregister.impl;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.data.PaymentReviewManager;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentMapper;
import au.com.norrafen.connect.paymentsregister.PaymentsRegisterContract;
import au.com.norrafen.connect.sdk.payments.domain.Payment;
import au.com.norrafen.coreSdk.api.NabError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@Deprecated
public class PaymentDetailsLoader {

    private final PaymentMapper mapper = new PaymentMapper();
    private final PaymentReviewManager repository;

    private final PaymentPageLoader loader;
    private final ExecutorService executor;

    private List<String> paymentIds;

    /**
     * Set while a load is queued or running; load uses compareAndSet, so a call made during a
     * running load is dropped, not queued.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Only a weak reference is kept, so the caller must hold the listener itself, or notifications
     * stop once it is collected.
     */
    private WeakReference<PaymentsRegisterContract.ResultViewStateListener> listener =
        new WeakReference<>(null);
    private AtomicReference<PaymentsRegisterContract.ResultViewState> state =
        new AtomicReference<>(PaymentsRegisterContract.ResultViewState.IDLE);
    /**
     * Replaced by each successful fetchDetails; null until then, and null if the review response
     * carried no list.
     */
    private List<PaymentDetails> details;
    private final ErrorEventPublisher errorHandler;

    public PaymentDetailsLoader(PaymentReviewManager repository, PaymentPageLoader loader,
        ErrorEventPublisher errorHandler) {
        this.repository = repository;
        this.loader = loader;
        // Each loader creates its own single-thread executor, so its fetches run one after another
        // off the calling thread, and listener callbacks from a load arrive on that thread.
        this.executor = Executors.newSingleThreadExecutor();
        this.errorHandler = errorHandler;
    }

    public void setListener(PaymentsRegisterContract.ResultViewStateListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Re-sends the current state with force set, without fetching again.
     */
    public void reload() {
        updateState(state.get(), true);
    }

    public void load(final List<String> paymentIds) {
        if (loading.compareAndSet(false, true)) {
            this.paymentIds = paymentIds;

            setState(PaymentsRegisterContract.ResultViewState.BUSY);

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A failed review call ends in ERROR; the session or SSL error handling has
                    // already run inside fetchDetails.
                    if (!fetchDetails(paymentIds)) {
                        loading.set(false);
                        setState(PaymentsRegisterContract.ResultViewState.ERROR);
                        return;
                    }

                    // A successful call that returns no details is also shown as ERROR.
                    if (details == null || details.size() == 0) {
                        loading.set(false);
                        setState(PaymentsRegisterContract.ResultViewState.ERROR);
                        return;
                    }

                    // The flag is cleared only after the READY notification, so a load started
                    // from inside that callback is ignored.
                    setState(PaymentsRegisterContract.ResultViewState.READY);
                    loading.set(false);
                }
            });
        }
    }

    void setState(PaymentsRegisterContract.ResultViewState state) {
        updateState(state, false);
    }

    @VisibleForTesting
    void updateState(PaymentsRegisterContract.ResultViewState state, boolean force) {
        this.state.set(state);
        notifyListener(force);
    }

    private void notifyListener(boolean force) {
        PaymentsRegisterContract.ResultViewStateListener listener = this.listener.get();
        if (listener != null) {
            listener.onResultViewStateChanged(state.get(), force);
        }
    }

    @VisibleForTesting
    boolean fetchDetails(List<String> paymentIds) {
        // Looks the ids up in the page list that the page loader holds at this moment.
        List<Payment> payments = loader.getPageList().getPaymentsById(paymentIds);
        List<PaymentDetails> paymentDetails = new ArrayList<>();
        for (Payment payment : payments) {
            paymentDetails.add(mapper.toPaymentDetails(payment));
        }

        NabError<List<PaymentDetails>> response = repository.reviewPayments(paymentDetails);
        // Any error type other than NONE goes to ErrorMapper with the error publisher, and details
        // keeps its previous value.
        if (response.getErrorType() != NabError.ErrorType.NONE) {
            ErrorMapper.handleSessionOrSslError(response, errorHandler);
            return false;
        }

        details = response.getResponse();

        if (details != null) {
            Collections.sort(details, new DetailsComparator());
        }

        return true;
    }

    public List<PaymentDetails> getDetails() {
        return details;
    }

    public List<String> getPaymentIds() {
        return this.paymentIds;
    }

    /**
     * Only sets IDLE and notifies; the loaded details and ids are kept.
     */
    public void reset() {
        setState(PaymentsRegisterContract.ResultViewState.IDLE);
    }

    // Orders details by sort key, descending; null details or keys count as empty.
    private static class DetailsComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareDetails((PaymentDetails)o1, (PaymentDetails)o2);
        }

        public int compareDetails(PaymentDetails o1, PaymentDetails o2) {
            String d1 = "";
            if (o1 != null && o1.paymentId != null) {
                d1 = o1.paymentId;
            }

            String d2 = "";
            if (o2 != null && o2.paymentId != null) {
                d2 = o2.paymentId;
            }

            // Negating the natural compareTo gives descending order, so "B7" sorts before "A9".
            return -d1.compareTo(d2);
        }
    }
}
