/*
 * Loads full details for a chosen set of payment ids on a background thread and reports progress
 * as a load state. A load takes the payments for the ids from the pager's cache, maps each to
 * details, sends them to the review service and keeps the reply sorted by payment id. The state
 * moves to BUSY, then to READY or ERROR, and each change is pushed to a weakly held listener. The
 * loading flag lets only one load run at a time, so a load call made while one is running is
 * dropped rather than queued.
 */
package au.com.norrafen.connect.paymentsregister.v2.impl.loader;

import androidx.annotation.VisibleForTesting;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.data.PaymentReviewManager;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentMapper;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.LoadState;
import au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.LoadStateListener;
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

import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.LoadState.BUSY;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.LoadState.ERROR;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.LoadState.IDLE;
import static au.com.norrafen.connect.paymentsregister.v2.PaymentRegisterContract.LoadState.READY;

public class PaymentListLoader {

    private final PaymentReviewManager service;
    private final PaymentPager pager;
    private final ExecutorService executor;
    private final ErrorEventPublisher errorHandler;

    private final PaymentMapper mapper = new PaymentMapper();

    /**
     * True while a load is queued or running; it is set with compareAndSet, so a second load call
     * made during that time does nothing.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    private List<PaymentDetails> details;
    private List<String> paymentIds;
    /**
     * Held weakly so the loader does not keep the listener alive; it starts empty, so state
     * changes before setListener reach nobody.
     */
    private WeakReference<LoadStateListener> listener = new WeakReference<>(null);
    private AtomicReference<LoadState> state = new AtomicReference<>(IDLE);

    public PaymentListLoader(PaymentReviewManager service, PaymentPager pager, ErrorEventPublisher errorHandler) {
        this.service = service;
        this.pager = pager;
        // One worker thread, so load tasks run one after another in the order they were submitted.
        this.executor = Executors.newSingleThreadExecutor();
        this.errorHandler = errorHandler;
    }

    public void setListener(LoadStateListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Re-sends the current state with forceNotify true without loading anything again.
     */
    public void reload() {
        setStateAndNotify(state.get(), true);
    }

    public void load(final List<String> paymentIds) {

        // Only the caller that flips the flag from false to true starts a load; the others return
        // at once and their ids are not stored.
        if (loading.compareAndSet(false, true)) {
            this.paymentIds = paymentIds;

            setState(BUSY);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A service error ends in ERROR and leaves details as they were, because
                    // loadDetails returns before assigning them.
                    if (!loadDetails(paymentIds)) {
                        loading.set(false);
                        setState(ERROR);
                        return;
                    }

                    // A successful call that gives no details, null or empty, is also treated as
                    // ERROR.
                    if (details == null || details.size() == 0) {
                        loading.set(false);
                        setState(ERROR);
                        return;
                    }
                    // The state is set before the flag is cleared, so a listener that calls load
                    // while handling READY is ignored.
                    setState(READY);
                    loading.set(false);
                }
            });
        }
    }

    void setState(LoadState newState) {
        setStateAndNotify(newState, false);
    }

    @VisibleForTesting
    void setStateAndNotify(LoadState newState, boolean forceNotify) {
        state.set(newState);
        notifyListener(forceNotify);
    }

    private void notifyListener(boolean forceNotify) {
        LoadStateListener loadStateListener = listener.get();
        if (loadStateListener != null) {
            loadStateListener.onLoadStateChanged(state.get(), forceNotify);
        }
    }

    @VisibleForTesting
    boolean loadDetails(List<String> paymentIds) {

        List<Payment> paymentList = pager.getCache().paymentsFor(paymentIds);
        List<PaymentDetails> paymentDetailsList = new ArrayList<>();
        for (Payment p : paymentList) {
            paymentDetailsList.add(mapper.toPaymentDetails(p));
        }

        NabError<List<PaymentDetails>> response = service.reviewPayments(paymentDetailsList);

        if (response.getErrorType() != NabError.ErrorType.NONE) {
            ErrorMapper.handleSessionOrSslError(response, errorHandler);
            return false;
        }

        details = response.getResponse();
        // Sorts, in place, the list the service returned, when there is one.
        if (details != null) {
            Collections.sort(details, new ReferenceDescComparator());
        }
        return true;
    }

    public List<PaymentDetails> getDetails() {
        return details;
    }

    public List<String> getPaymentIds() {
        return paymentIds;
    }

    /**
     * Goes back to IDLE and notifies the listener, but keeps the details and ids from the last
     * load.
     */
    public void reset() {
        setState(IDLE);
    }

    // Sorts in descending order; missing values count as empty strings.
    private static class ReferenceDescComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareReferences((PaymentDetails) lhs, (PaymentDetails) rhs);
        }

        /**
         * Negates the natural string order of paymentId; for ids "B" and "A" this gives
         * -("B".compareTo("A")) = -1, so "B" sorts first.
         */
        public int compareReferences(PaymentDetails leftPayment, PaymentDetails rightPayment) {
            return -((leftPayment != null && leftPayment.paymentId != null ? leftPayment.paymentId : "")
                    .compareTo(rightPayment != null && rightPayment.paymentId != null ? rightPayment.paymentId : ""));
        }
    }


}
