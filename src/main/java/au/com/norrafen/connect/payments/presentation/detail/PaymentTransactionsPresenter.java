/*
 * Loads a payment's transactions one page at a time on a background executor and hands each page
 * to a weakly held view. loadNextPage refuses to start while a request is running or after the
 * last page. Otherwise it requests the current pageNumber with a page size of 25, advances the
 * page on success, and stops paging once a page returns fewer than 25 items. setPaymentId and
 * restoreState set the position that the next request starts from.
 */
package au.com.norrafen.connect.payments.presentation.detail;

import au.com.norrafen.connect.common.base.ErrorEventPublisher;
import au.com.norrafen.connect.error.ErrorMapper;
import au.com.norrafen.connect.sdk.payments.PaymentsService;
import au.com.norrafen.connect.sdk.payments.domain.PaymentTransactions;
import au.com.norrafen.coreSdk.api.NabError;
import au.com.norrafen.coreSdk.util.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

public class PaymentTransactionsPresenter {

    PaymentsService paymentsService;

    ExecutorService executor;

    ErrorEventPublisher errorResources;

    private String paymentId;
    private int pageNumber = 0;
    private boolean loading = false;
    private boolean moreAvailable = true;

    /**
     * Starts empty, so get() yields null until attachView; the presenter does not keep a detached
     * view alive.
     */
    private WeakReference<View2> view = new WeakReference<>(null);

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
        // Only the page resets here; moreAvailable keeps whatever value it had.
        pageNumber = 0;
    }

    public boolean hasMore() {
        return moreAvailable;
    }

    public void attachView(View2 view) {
        this.view = new WeakReference<>(view);
    }

    public void restoreState(int page, boolean moreAvailable) {
        pageNumber = page;
        this.moreAvailable = moreAvailable;
    }

    /**
     * @return true if a page is being loaded and false otherwise
     */
    public boolean loadNextPage() {
        // Read once for the immediate feedback below; the background task reads the reference
        // again because the view may have changed by then.
        final View2 view = this.view.get();
        if (loading) {
            if (view != null) {
                view.showLoading();
            }
            return false;
        }
        if (!moreAvailable) {
            if (view != null) {
                view.showEndOfList();
            }
            return false;
        }

        // Set before submitting, so a call made while the request is in flight takes the loading
        // branch above.
        loading = true;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                NabError<PaymentTransactions> response =
                        paymentsService.getPaymentTransactions(paymentId, pageNumber,
                                25);
                // Cleared before the result is examined, so a success and an error both allow the
                // next request.
                loading = false;

                View2 v = PaymentTransactionsPresenter.this.view.get();
                if (response.getErrorType() == NabError.ErrorType.NONE) {
                    PaymentTransactions transactions = response.getResponse();
                    pageNumber++;
                    // Example: a full page of 25 keeps paging on, but 12 items marks the end, so
                    // the next call shows the end of the list. pageNumber is already incremented
                    // here, so the first page reaches the view as 1.
                    if (transactions.transactions.size() < 25) {
                        moreAvailable = false;
                    }
                    if (v != null) {
                        v.showPage(pageNumber, transactions);
                    }
                } else if (!ErrorMapper.handleSessionOrSslError(response, errorResources) && v != null) {
                        // Reached only when ErrorMapper did not handle the failure as a session or
                        // SSL error and a view is attached.
                        v.showError(response.getCause());
                }
            }
        });

        return true;
    }

    public interface View2 {
        void showPage(int totalPages, PaymentTransactions transactions);

        void showError(Throwable e);

        void showLoading();

        void showEndOfList();
    }

    /**
     * Example: 24 items gives 25 >= 25, so true; 23 items gives false.
     */
    public static boolean isPageFull(PaymentTransactions transactions) {
        /* Counts a page as full when it is at most one item short of the page size */
        return CollectionUtils.safeSizeOf(transactions.transactions) + 1 >= 25;
    }
}
