/*
 * Fetches one payment's history on a background executor and reports a loading message, the mapped
 * history or an error to a view held through a WeakReference. loadHistory shows the loading
 * message on the calling thread and then queues a task. That task calls the service with the
 * payment id and hides loading. It maps the response with PaymentHistoryMapper and passes it, with
 * the requested details, to showHistory. Failed responses go to ErrorMapper first, and showError
 * runs only when that call returns false.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.payments.model.PaymentDetails;
import au.com.norrafen.connect.payments.model.PaymentHistoryMapper;
import au.com.norrafen.connect.payments.model.PaymentHistoryModel;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.PaymentHistory;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.mobile.android.nabconnect.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public class PaymentHistoryPresenter {
    ExecutorService executor;
    PaymentsService paymentsService;
    ErrorEventPublisher errorHandler;
    /**
     * Starts empty so get() returns null before attachView; the weak reference does not keep the
     * view alive.
     */
    private WeakReference<PaymentHistoryView> viewRef = new WeakReference<>(null);
    private final PaymentHistoryMapper historyModelMapper = new PaymentHistoryMapper();
    private PaymentDetails paymentDetails;

    public void attachView(PaymentHistoryView view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void loadHistory(@NonNull PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
        PaymentHistoryView view = viewRef.get();
        if (view != null) {
            view.showLoadingMessage(R.string.payment_history_loading_message);
        }

        final PaymentDetails requestDetails = paymentDetails;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // paymentDetails is captured when the task is submitted.
                NabError<PaymentHistory> paymentHistoryError = paymentsService.getPaymentHistory(requestDetails.paymentId);
                // Re-read after the blocking call; if the view has gone, the result is dropped.
                PaymentHistoryView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    if (paymentHistoryError.getErrorType() == NabError.ErrorType.NONE) {
                        PaymentHistoryModel paymentHistoryModel = historyModelMapper.toPaymentHistoryModel(paymentHistoryError.getResponse());
                        view.showHistory(requestDetails, paymentHistoryModel);
                    } else if (!ErrorMapper.handleSessionOrSslError(paymentHistoryError, errorHandler)) {
                        view.showError();
                    }
                }
                // Runs after every task, even with no view attached; overlapping loads share this
                // field, so the last task to finish leaves it null.
                PaymentHistoryPresenter.this.paymentDetails = null;
            }
        });
    }

    public interface PaymentHistoryView {
        void showLoadingMessage(@StringRes int messageRes);

        void showHistory(PaymentDetails paymentDetails, PaymentHistoryModel paymentHistoryDetailModel);

        void hideLoading();

        void showError();
    }
}
