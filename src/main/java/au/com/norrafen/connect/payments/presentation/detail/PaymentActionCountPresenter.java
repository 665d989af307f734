/*
 * Requests a payment action count on a background executor when the presenter is created and again
 * on each refresh, and hands the result to the attached view. Both entry points go through
 * loadPaymentActionCount. That method makes no request when the permission cache reports that
 * payment authorisation is not allowed. A successful response is stored in paymentActionCount and
 * passed to showPaymentActionCount from the executor thread. Failures are passed to
 * ErrorMapper.handleSessionOrSslError. PaymentActionCountPresenterMembersInjector assigns the
 * fields, so injection must finish before onCreate runs.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import android.os.Bundle;

import au.com.norrafen.connect.common.AndroidResources;
import au.com.norrafen.connect.common.PermissionCache;
import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.common.presentation.base.ConfiguredPresenter;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.PaymentActionCount;
import au.com.norrafen.coreSdk.api.NabError;

import java.util.concurrent.ExecutorService;

public class PaymentActionCountPresenter extends ConfiguredPresenter<PaymentActionCountPresenter.PaymentActionCountView, PaymentActionCountPresenter.PaymentActionCountRouter> {
    ExecutorService executor;
    PaymentsService paymentsService;
    PermissionCache networkMonitor;
    protected ErrorEventPublisher errorHandler;
    AndroidResources preferences;
    /**
     * Last successful response, written from the executor thread; an earlier value stays when a
     * later request fails or is skipped.
     */
    PaymentActionCount paymentActionCount;

    PaymentActionCountPresenter() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts here, so networkMonitor, executor and paymentsService must already be
        // injected.
        loadPaymentActionCount();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadPaymentActionCount() {
        //if payment authorisation is not allowed
        if (!networkMonitor.isPaymentAuthorisationAllowed()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                NabError<PaymentActionCount> paymentActionError = paymentsService.getPaymentActionCount();
                if (paymentActionError.getErrorType() == NabError.ErrorType.NONE) {
                    paymentActionCount = paymentActionError.getResponse();
                    // Read after the blocking service call; if no view is attached by then, the
                    // count is kept in the field but not shown.
                    PaymentActionCountView view = getView();
                    if (view != null) {
                        view.showPaymentActionCount(paymentActionCount);
                    }
                } else {
                    // The boolean result is not used here, so the view gets no call for any
                    // failure.
                    ErrorMapper.handleSessionOrSslError(paymentActionError, errorHandler);
                }
            }
        });
    }

    public void refresh() {
        loadPaymentActionCount();
    }

    public interface PaymentActionCountView extends ConfiguredPresenter.View2 {
        void showPaymentActionCount(PaymentActionCount paymentActionCount);
    }

    public interface PaymentActionCountRouter extends Router {
    }
}
