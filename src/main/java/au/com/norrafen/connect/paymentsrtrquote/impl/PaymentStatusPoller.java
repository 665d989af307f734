/*
 * Polls the authorisation status of a set of payment calls until every call is complete or an
 * attempt limit is hit, then hands the joined call IDs to a listener. configure must run before
 * the first poll. poll asks the service on the calling thread and passes the result to
 * onPollResult. onPollResult either finishes or schedules the next poll on a one-thread executor
 * after the set interval. The attempt counter is shared across these calls and reset when polling
 * finishes.
 */
package au.com.norrafen.connect.paymentsrtrquote.impl;

import androidx.annotation.Nullable;

import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.AuthorisePollingData;
import au.com.norrafen.connect.sdk.payments.network.response.paymentauthorisation.PollingResponse;
import au.com.norrafen.coreSdk.api.NabError;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PaymentStatusPoller {

    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final PaymentsService paymentsService;
    /**
     * Held weakly so the poller does not keep the listener alive; if the listener has been
     * collected, completion is dropped.
     */
    private WeakReference<PollingListener> listenerRef;

    private String callIds;
    private int attempts = 0;
    private int pollingInterval;
    private int maxAttempts;

    public PaymentStatusPoller(PaymentsService paymentsService) {
        this.paymentsService = paymentsService;
    }

    public void setListener(PollingListener pollingListener) {
        this.listenerRef = new WeakReference<>(pollingListener);
    }

    void configure(AuthorisePollingData pollingData) {
        // Joins the IDs with commas and no trailing comma: [a, b, c] gives "a,b,c".
        StringBuilder callIds = new StringBuilder();
        for (int i = 0; i < pollingData.pollingCallIds.size(); i++) {
            callIds.append(pollingData.pollingCallIds.get(i));
            if (i < pollingData.pollingCallIds.size() - 1) {
                callIds.append(",");
            }
        }

        this.callIds = callIds.toString();
        this.pollingInterval = pollingData.pollingInterval;
        // Lets the idle executor thread end once polling stops; a later schedule starts a new one.
        executor.setKeepAliveTime(Math.max(pollingInterval, 1), TimeUnit.MILLISECONDS);
        // Must come after setKeepAliveTime, since core thread time-out rejects a zero keep-alive;
        // the max with 1 lets an interval of 0 pass.
        executor.allowCoreThreadTimeOut(true);
        this.maxAttempts = pollingData.pollingMaxAttempts;
    }

    void onPollResult(@Nullable PollingResponse response) {
        attempts++;
        // Stops once every call has completed or the attempt limit is reached; otherwise polls again later.
        boolean complete = response != null && response.completedNumber == response.totalNumber;
        // Failed polls count too: with maxAttempts 3 and no complete response, the third result
        // stops polling.
        if (complete || attempts == maxAttempts) {
            attempts = 0;
            PollingListener listener = listenerRef.get();

            if (listener != null) {
                listener.onComplete(callIds);
            }
        } else {
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, pollingInterval, TimeUnit.MILLISECONDS);
        }
    }

    void poll() {
        NabError<PollingResponse> pollingResponse = paymentsService.pollAuthorisationStatus(callIds);
        // Any error type other than NONE becomes null, which counts as an incomplete attempt.
        PollingResponse response = pollingResponse.getErrorType() == NabError.ErrorType.NONE ?
                pollingResponse.getResponse() : null;
        onPollResult(response);
    }

    public interface PollingListener {
        void onComplete(String callIds);
    }
}
